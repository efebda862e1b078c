/*
 * Reads, per entity type, which RightsType constants may be used. It turns the comma-separated
 * ownRights text of a RIGHTS_CONFIG row into enum constants.
 */
package com.lc.ibps.common.rights.repository;

import com.lc.ibps.api.common.rights.constants.RightsType;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.common.rights.domain.RightsConfig;
import com.lc.ibps.common.rights.persistence.entity.RightsConfigPo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 权限配置仓库
 *
 */
@Repository
public class RightsConfigRepository extends AbstractRepository<RightsConfigPo, RightsConfig> {

	public RightsConfigRepository() {
		super(RightsConfigPo.class, "RIGHTS_CONFIG");
	}

	@Override
	public RightsConfig newInstance(RightsConfigPo po) {
		return new RightsConfig(this, po);
	}

	/**
	 * 该实体类型的配置所列的权限类型；没有配置时为空。
	 */
	public List<RightsType> findRightsTypeByKey(String entityType) {
		// getOne expects at most one configuration row per entity type.
		RightsConfigPo po = getOne("ENTITY_TYPE_ = ?", entityType);
		List<RightsType> list = new ArrayList<RightsType>();
		if (po != null && po.getOwnRights() != null) {
			// The regex also strips spaces around commas, so "b , a" gives ["b", "a"]. The result
			// follows enum order rather than the text order, repeated keys add a type once, and
			// unknown keys are dropped.
			List<String> keys = Arrays.asList(po.getOwnRights().split("\\s*,\\s*"));
			for (RightsType type : RightsType.values()) {
				if (keys.contains(type.getKey())) {
					list.add(type);
				}
			}
		}
		return list;
	}

}
