/*
 * Bean for a subsystem row. parentName is filled from outside by SubSytemBuilder. Equality and
 * hashing use only the id, so two instances with the same id count as the same subsystem in sets
 * and maps.
 */
package com.lc.ibps.org.auth.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

import java.util.Objects;

/**
 * 子系统：名称、上级子系统id（顶级为0）、是否本地、图标；上级名称仅用于展示。按id相等。
 *
 */
public class SubSystemPo extends AbstractPo {

	private String name;
	private String parentId;
	/**
	 * Boxed, so an unset value is null rather than false.
	 */
	private Boolean isLocal;
	private String logo;
	/**
	 * Not derived from parentId here: SubSytemBuilder sets it, and it stays null until then.
	 */
	private String parentName;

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

	public Boolean getIsLocal() {
		return isLocal;
	}

	public void setIsLocal(Boolean isLocal) {
		this.isLocal = isLocal;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	@Override
	public boolean equals(Object o) {
		// Names and parents are ignored. Two instances that both have a null id are also equal.
		return o instanceof SubSystemPo && Objects.equals(id, ((SubSystemPo) o).id);
	}

	@Override
	public int hashCode() {
		// Matches equals by hashing only the id. A null id hashes to 0.
		return Objects.hashCode(id);
	}

	@Override
	public String toString() {
		return "SubSystemPo[id=" + id + ", name=" + name + ", parentId=" + parentId + "]";
	}

}
