/*
 * Plain bean read by RightsConfigRepository.findRightsTypeByKey. That method splits ownRights on
 * commas and keeps the RightsType constants whose keys appear in it.
 */
package com.lc.ibps.common.rights.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 权限配置：实体类型（key）与它可用的权限类型（RightsType的key，逗号分隔）。
 *
 */
public class RightsConfigPo extends AbstractPo {

	private String entityType;
	private String ownRights;

	public String getEntityType() {
		return entityType;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}

	public String getOwnRights() {
		return ownRights;
	}

	public void setOwnRights(String ownRights) {
		this.ownRights = ownRights;
	}

	@Override
	public String toString() {
		// Includes the inherited id so log lines can tell rows apart.
		return "RightsConfigPo[id=" + getId() + ", entityType=" + entityType + ", ownRights=" + ownRights + "]";
	}

}
