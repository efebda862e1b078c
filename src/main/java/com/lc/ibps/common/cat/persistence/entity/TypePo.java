/*
 * Holds one category node as a plain bean. Nodes under the same categoryKey form a tree through
 * parentId, and TypeRepository reads and writes these fields when it builds trees, checks key
 * uniqueness and exports or imports XML.
 */
package com.lc.ibps.common.cat.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 分类：属于一个分类标识（categoryKey），以parentId成树，顶级分类的上级是分类标识的根节点；
 * 私有分类（isPrivate）只属于创建它的用户（createBy）。
 *
 */
public class TypePo extends AbstractPo {

	private String categoryKey;
	private String typeKey;
	private String name;
	private String parentId;
	/**
	 * Structure kind as a string; StruType defines the values flat and tree. TypeRepository copies
	 * this field into and out of exported XML unchanged.
	 */
	private String struType;
	/**
	 * Boxed, so it may be null; TypeRepository.getOwnerByParentId treats a null column as not
	 * private through COALESCE.
	 */
	private Boolean isPrivate;
	private String createBy;
	/**
	 * Sort number; TypeRepository orders results by SN_ first and NAME_ second.
	 */
	private Integer sn;

	public String getCategoryKey() {
		return categoryKey;
	}

	public void setCategoryKey(String categoryKey) {
		this.categoryKey = categoryKey;
	}

	public String getTypeKey() {
		return typeKey;
	}

	public void setTypeKey(String typeKey) {
		this.typeKey = typeKey;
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

	public String getStruType() {
		return struType;
	}

	public void setStruType(String struType) {
		this.struType = struType;
	}

	public Boolean getIsPrivate() {
		return isPrivate;
	}

	public void setIsPrivate(Boolean isPrivate) {
		this.isPrivate = isPrivate;
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public Integer getSn() {
		return sn;
	}

	public void setSn(Integer sn) {
		this.sn = sn;
	}

}
