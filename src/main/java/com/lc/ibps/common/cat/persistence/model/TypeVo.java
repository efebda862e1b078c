/*
 * Adds the parent's name and a root flag to a category for the edit form.
 * TypeRepository.dealTypeVo copies stored fields into it, fills parentName and resolves the
 * category key.
 */
package com.lc.ibps.common.cat.persistence.model;

import com.lc.ibps.common.cat.persistence.entity.TypePo;

/**
 * 分类的编辑表单：分类本身，加上级名称与是否根节点。
 *
 */
public class TypeVo extends TypePo {

	private Boolean isRoot;
	private String parentName;

	public Boolean getIsRoot() {
		return isRoot;
	}

	public void setIsRoot(Boolean isRoot) {
		this.isRoot = isRoot;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

}
