/*
 * Adds two display strings to a dictionary item: the parent's name and a top-down path of names.
 * DictionaryRepository returns items in this shape from its list queries.
 */
package com.lc.ibps.common.cat.persistence.model;

import com.lc.ibps.common.cat.persistence.entity.DictionaryPo;

/**
 * 数据字典项的展示：上级名称与路径名称（自顶向下的名称）。
 *
 */
public class DictionaryVo extends DictionaryPo {

	private String parentName;
	private String pathName;

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String getPathName() {
		return pathName;
	}

	public void setPathName(String pathName) {
		this.pathName = pathName;
	}

}
