/*
 * A plain node of the role tree holding a name, a parent id and a parent flag;
 * PartyRoleBaseBuilder fills it from subsystems.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 角色树的节点：名称、上级id，是否为上级节点。
 *
 */
public class PartyRoleTreePo extends AbstractPo {

	private String name;
	private String parentId;
	/**
	 * Boxed, so it stays null until it is set; the builder always sets it to true.
	 */
	private Boolean isParent;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public Boolean getIsParent() {
		return isParent;
	}

	public void setIsParent(Boolean isParent) {
		this.isParent = isParent;
	}

}
