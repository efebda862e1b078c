/*
 * Turns subsystems into role-tree nodes so that they can act as parent nodes in the role tree.
 */
package com.lc.ibps.org.party.builder;

import com.lc.ibps.org.auth.persistence.entity.SubSystemPo;
import com.lc.ibps.org.party.persistence.entity.PartyRoleTreePo;

import java.util.ArrayList;
import java.util.List;

/**
 * 角色树的构建。
 *
 */
public final class PartyRoleBaseBuilder {

	private PartyRoleBaseBuilder() {
	}

	/**
	 * 子系统作为角色树的上级节点。
	 */
	public static List<PartyRoleTreePo> buildParentTreePo(List<SubSystemPo> subSystems) {
		// Makes one node per subsystem, in input order, copying the id, name and parent id and
		// flagging every node as a parent. An empty input list gives an empty result.
		List<PartyRoleTreePo> nodes = new ArrayList<PartyRoleTreePo>();
		for (SubSystemPo system : subSystems) {
			PartyRoleTreePo node = new PartyRoleTreePo();
			node.setId(system.getId());
			node.setName(system.getName());
			node.setParentId(system.getParentId());
			node.setIsParent(true);
			nodes.add(node);
		}
		return nodes;
	}

}
