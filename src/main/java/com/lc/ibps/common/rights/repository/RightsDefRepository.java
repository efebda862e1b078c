/*
 * Stores the rights held on entities in RIGHTS_DEF, keyed by entity type and id. replace rewrites
 * the whole set for one entity, delete first and then insert.
 */
package com.lc.ibps.common.rights.repository;

import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.common.rights.domain.RightsDef;
import com.lc.ibps.common.rights.persistence.entity.RightsDefPo;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 权限定义仓库
 *
 */
@Repository
public class RightsDefRepository extends AbstractRepository<RightsDefPo, RightsDef> {

	public RightsDefRepository() {
		super(RightsDefPo.class, "RIGHTS_DEF");
	}

	@Override
	public RightsDef newInstance(RightsDefPo po) {
		return new RightsDef(this, po);
	}

	/**
	 * 某实体的全部权限定义。
	 */
	public List<RightsDefPo> getByTypeId(String entityType, String entityId) {
		// Returns every holder row for the entity, in the order the base find yields.
		return find("ENTITY_TYPE_ = ? AND ENTITY_ID_ = ?", entityType, entityId);
	}

	/**
	 * 以list替换该实体的全部权限定义。
	 */
	@Transactional
	public void replace(String entityType, String entityId, List<RightsDefPo> list) {
		// The delete and the inserts share one transaction when called through the Spring proxy,
		// so a failed create also restores the deleted rows. An empty list just clears the
		// entity's rights.
		jdbcTemplate.update("DELETE FROM RIGHTS_DEF WHERE ENTITY_TYPE_ = ? AND ENTITY_ID_ = ?", entityType, entityId);
		for (RightsDefPo po : list) {
			// Ids carried in the input are cleared before create, so every row is created as new.
			po.setId(null);
			po.setEntityType(entityType);
			po.setEntityId(entityId);
			create(po);
		}
	}

}
