/*
 * One holder row for an entity. RightsDefBuilder serializes only rightsType, holderId and
 * holderName. RightsDefRepository.replace stamps entityType and entityId onto each row before
 * creating it, so JSON input need not carry them.
 */
package com.lc.ibps.common.rights.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 权限定义：某实体（类型+id）的一条权限，给一个持有者。
 *
 */
public class RightsDefPo extends AbstractPo {

	/** 实体类型，即权限配置的key */
	private String entityType;
	/** 实体id */
	private String entityId;
	/** 持有者类型：RightsType的key */
	private String rightsType;
	/** 持有者id（用户、角色或组织的id；everyone、none时为空） */
	private String holderId;
	/** 持有者名称，仅供显示 */
	private String holderName;

	/**
	 * entityType and entityId are not written by RightsDefBuilder.build, and replace overwrites
	 * whatever parse put here.
	 */
	public String getEntityType() {
		return entityType;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public String getRightsType() {
		return rightsType;
	}

	public void setRightsType(String rightsType) {
		this.rightsType = rightsType;
	}

	public String getHolderId() {
		return holderId;
	}

	public void setHolderId(String holderId) {
		this.holderId = holderId;
	}

	public String getHolderName() {
		return holderName;
	}

	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}

}
