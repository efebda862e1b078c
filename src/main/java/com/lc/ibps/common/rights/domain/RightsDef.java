/*
 * Domain object for the rights held on an entity. save turns the JSON text into RightsDefPo rows
 * with RightsDefBuilder.parse and hands them to RightsDefRepository.replace.
 */
package com.lc.ibps.common.rights.domain;

import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.common.rights.helper.RightsDefBuilder;
import com.lc.ibps.common.rights.persistence.entity.RightsDefPo;
import com.lc.ibps.common.rights.repository.RightsDefRepository;

/**
 * 权限定义领域对象
 *
 */
public class RightsDef extends AbstractDomain<RightsDefPo, RightsDefRepository> {

	public RightsDef(RightsDefRepository repository, RightsDefPo data) {
		super(repository, data);
	}

	/**
	 * 该实体的权限换为rights（RightsDefBuilder.build的JSON形式）所列的。
	 */
	public void save(String entityType, String entityId, String rights) throws Exception {
		// Invalid JSON throws before the repository deletes anything. Any entityType or entityId
		// inside the JSON items is overwritten by the arguments.
		repository.replace(entityType, entityId, RightsDefBuilder.parse(rights));
	}

}
