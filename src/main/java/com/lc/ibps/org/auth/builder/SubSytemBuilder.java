/*
 * Fills the display-only parentName of SubSystemPo rows. The list overload resolves parents from
 * within the given list. The single overload looks the parent up through SubSystemRepository.
 */
package com.lc.ibps.org.auth.builder;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.org.auth.persistence.entity.SubSystemPo;
import com.lc.ibps.org.auth.repository.SubSystemRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 子系统的上级名称。
 *
 */
public final class SubSytemBuilder {

	private SubSytemBuilder() {
	}

	/**
	 * 各子系统的上级名称取自列表中的上级。
	 */
	public static void build(List<SubSystemPo> list) {
		// The first pass indexes names by id so the second pass resolves parents without queries.
		// With A (id "1") and B (parentId "1"), B gets A's name, while a parent outside the list
		// yields null.
		Map<String, String> names = new HashMap<String, String>();
		for (SubSystemPo po : list) {
			names.put(po.getId(), po.getName());
		}
		for (SubSystemPo po : list) {
			po.setParentName(names.get(po.getParentId()));
		}
	}

	public static void build(SubSystemPo po) {
		if (po != null) {
			// Costs one repository lookup per call, and a parent that is not found sets the name
			// to null.
			SubSystemPo parent = AppUtil.getBean(SubSystemRepository.class).get(po.getParentId());
			po.setParentName(parent == null ? null : parent.getName());
		}
	}

}
