/*
 * Data access for geographic areas in CAT_AREA, sorted by key. It offers lookup by key and a key
 * check that leaves out the row being edited. Each loaded row is wrapped in an Area domain object
 * bound to this repository.
 */
package com.lc.ibps.common.cat.repository;

import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.common.cat.domain.Area;
import com.lc.ibps.common.cat.persistence.entity.AreaPo;

import org.springframework.stereotype.Repository;

/**
 * 地理区域仓库
 *
 */
@Repository
public class AreaRepository extends AbstractRepository<AreaPo, Area> {

	public AreaRepository() {
		super(AreaPo.class, "CAT_AREA");
	}

	@Override
	public Area newInstance(AreaPo po) {
		return new Area(this, po);
	}

	@Override
	protected String orderBy() {
		return " ORDER BY KEY_";
	}

	public AreaPo getByAKey(String key) {
		return getOne("KEY_ = ?", key);
	}

	/**
	 * 另一个区域（id不同）已用该key时为true。
	 */
	public boolean isKeyExist(String id, String key) {
		return countOthers(id, "KEY_ = ?", key) > 0;
	}

}
