/*
 * Bean holding a classification identifier's key and display name, with identity coming from
 * AbstractPo.
 */
package com.lc.ibps.common.cat.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 分类标识：key与名称；其分类以它为根（根节点的id即它的id）。
 *
 */
public class CategoryPo extends AbstractPo {

	private String categoryKey;
	private String name;

	public String getCategoryKey() {
		return categoryKey;
	}

	public void setCategoryKey(String categoryKey) {
		this.categoryKey = categoryKey;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
