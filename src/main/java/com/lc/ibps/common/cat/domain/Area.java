/*
 * Pairs an AreaPo with its AreaRepository so that the inherited AbstractDomain operations act on
 * one region record; it adds no behaviour of its own.
 */
package com.lc.ibps.common.cat.domain;

import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.common.cat.persistence.entity.AreaPo;
import com.lc.ibps.common.cat.repository.AreaRepository;

/**
 * 地理区域领域对象
 *
 */
public class Area extends AbstractDomain<AreaPo, AreaRepository> {

	public Area(AreaRepository repository, AreaPo data) {
		super(repository, data);
	}

}
