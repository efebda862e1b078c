/*
 * Domain object for a subsystem whose deletion goes to SubSystemRepository.
 */
package com.lc.ibps.org.auth.domain;

import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.org.auth.persistence.entity.SubSystemPo;
import com.lc.ibps.org.auth.repository.SubSystemRepository;

/**
 * 子系统领域对象
 *
 */
public class SubSystem extends AbstractDomain<SubSystemPo, SubSystemRepository> {

	public SubSystem(SubSystemRepository repository, SubSystemPo data) {
		super(repository, data);
	}

	/**
	 * 删除子系统；cascade时连同全部下级。
	 */
	public void deleteByIds(String[] ids, boolean cascade) {
		// ids is passed as given, with no use of this object's own data.
		repository.deleteByIds(ids, cascade);
	}

}
