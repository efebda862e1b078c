/*
 * Domain object whose data names a role and a subsystem. updateRoleRes passes both, with the new
 * resource ids, to RoleResourceRepository.
 */
package com.lc.ibps.org.auth.domain;

import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.org.auth.persistence.entity.RoleResourcePo;
import com.lc.ibps.org.auth.repository.RoleResourceRepository;

/**
 * 角色资源领域对象：数据为角色与子系统。
 *
 */
public class RoleResource extends AbstractDomain<RoleResourcePo, RoleResourceRepository> {

	public RoleResource(RoleResourceRepository repository, RoleResourcePo data) {
		super(repository, data);
	}

	/**
	 * 角色在该子系统中的资源改为resIds。
	 */
	public void updateRoleRes(String[] resIds) {
		// data must carry roleId and systemId before this is called.
		repository.updateRoleRes(data.getRoleId(), data.getSystemId(), resIds);
	}

}
