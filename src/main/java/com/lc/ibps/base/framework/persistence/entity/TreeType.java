/*
 * Tree node built with id, parent id and name; children starts empty and has no setter, so it is
 * filled through the returned list.
 */
package com.lc.ibps.base.framework.persistence.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的节点：id、上级id、名称与下级节点。
 *
 */
public class TreeType extends AbstractPo {

	private String parentId;
	private String name;
	private final List<TreeType> children = new ArrayList<TreeType>();

	public TreeType(String id, String parentId, String name) {
		this.id = id;
		this.parentId = parentId;
		this.name = name;
	}

	public String getParentId() {
		return parentId;
	}

	public String getName() {
		return name;
	}

	public List<TreeType> getChildren() {
		return children;
	}

}
