/*
 * Holds one data dictionary item as a plain bean: the category it belongs to, its key and display
 * name, and the id of its parent. toString includes the inherited id.
 */
package com.lc.ibps.common.cat.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 数据字典项：属于一个分类（typeId），key在分类内唯一；顶级项的上级id是分类的id。
 *
 */
public class DictionaryPo extends AbstractPo {

	private String typeId;
	private String key;
	private String name;
	/**
	 * Either another item's id or, for a top-level item, the typeId itself.
	 * DictionaryRepository.loadXml relies on this when it starts its walk from the children of
	 * typeId.
	 */
	private String parentId;

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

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

	@Override
	public String toString() {
		return "DictionaryPo[id=" + id + ", typeId=" + typeId + ", key=" + key + ", name=" + name + ", parentId=" + parentId + "]";
	}

}
