/*
 * Bean for one geographic region: its code key, display name and the id of its parent region, with
 * identity coming from AbstractPo.
 */
package com.lc.ibps.common.cat.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 地理区域：区域代码（key）、名称，上级区域id（顶级为0）。
 *
 */
public class AreaPo extends AbstractPo {

	private String key;
	private String name;
	/**
	 * Holds an id, not a key; AreaBuilder converts it to the parent's key when grouping areas for
	 * the pickers.
	 */
	private String parentId;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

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

}
