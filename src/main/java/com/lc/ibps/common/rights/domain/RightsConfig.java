/*
 * Pairs a RightsConfigPo row with RightsConfigRepository through AbstractDomain and adds no
 * behaviour of its own.
 */
package com.lc.ibps.common.rights.domain;

import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.common.rights.persistence.entity.RightsConfigPo;
import com.lc.ibps.common.rights.repository.RightsConfigRepository;

/**
 * 权限配置领域对象
 *
 */
public class RightsConfig extends AbstractDomain<RightsConfigPo, RightsConfigRepository> {

	public RightsConfig(RightsConfigRepository repository, RightsConfigPo data) {
		super(repository, data);
	}

}
