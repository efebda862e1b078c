/*
 * Base persistence object holding only the string id, which the repository maps to ID_.
 */
package com.lc.ibps.base.framework.persistence.entity;

/**
 * 持久化对象基类：id在首次保存时生成。
 *
 */
public abstract class AbstractPo {

	protected String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
