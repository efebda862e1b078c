/*
 * Bean naming one resource granted to a role within one subsystem. RoleResource takes its role and
 * subsystem from here when replacing resources.
 */
package com.lc.ibps.org.auth.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 角色在某子系统中的一个资源。
 *
 */
public class RoleResourcePo extends AbstractPo {

	private String roleId;
	private String systemId;
	private String resId;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public String getResId() {
		return resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

}
