/*
 * Keeps the links between a role and the resources it holds in one subsystem, in the table
 * AUTH_ROLE_RESOURCE. One method reads the ids a role already holds and marks the matching entries
 * of the subsystem's full resource list as checked. The other method replaces all of a role's
 * links in a subsystem with a new set, deleting before inserting inside one transaction.
 */
package com.lc.ibps.org.auth.repository;

import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.auth.domain.RoleResource;
import com.lc.ibps.org.auth.persistence.entity.ResourcesPo;
import com.lc.ibps.org.auth.persistence.entity.RoleResourcePo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 角色资源仓库
 *
 */
@Repository
public class RoleResourceRepository extends AbstractRepository<RoleResourcePo, RoleResource> {

	/**
	 * Supplies the subsystem's full resource list that getRoleResTreeChecked marks.
	 */
	@Resource
	private ResourcesRepository resourcesRepository;

	public RoleResourceRepository() {
		super(RoleResourcePo.class, "AUTH_ROLE_RESOURCE");
	}

	@Override
	public RoleResource newInstance(RoleResourcePo po) {
		return new RoleResource(this, po);
	}

	/**
	 * 子系统的全部资源，角色拥有的标为选中。
	 */
	public List<ResourcesPo> getRoleResTreeChecked(String roleId, String systemId) {
		// The ids the role already holds in this subsystem. The contains check below scans this
		// list once per resource, so n resources against m held ids cost n times m comparisons.
		List<String> own = jdbcTemplate.queryForList("SELECT RES_ID_ FROM " + table + " WHERE ROLE_ID_ = ? AND SYSTEM_ID_ = ?", String.class, roleId, systemId);
		List<ResourcesPo> list = resourcesRepository.getBySystemId(systemId);
		for (ResourcesPo po : list) {
			// Every resource gets its flag set, true for a held id and false otherwise.
			po.setChecked(own.contains(po.getId()));
		}
		return list;
	}

	/**
	 * 角色在子系统中的资源改为resIds。
	 */
	@Transactional
	public void updateRoleRes(String roleId, String systemId, String[] resIds) {
		// Clearing first makes the call a full replacement: an id missing from resIds loses its
		// link, and an empty array leaves the role with no resources in this subsystem. Under
		// @Transactional, a runtime failure during the inserts rolls the delete back as well.
		jdbcTemplate.update("DELETE FROM " + table + " WHERE ROLE_ID_ = ? AND SYSTEM_ID_ = ?", roleId, systemId);
		for (String resId : resIds) {
			RoleResourcePo po = new RoleResourcePo();
			po.setRoleId(roleId);
			po.setSystemId(systemId);
			po.setResId(resId);
			create(po);
		}
	}

}
