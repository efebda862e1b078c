/*
 * Pairs one page of rows with its paging data; both are set once in the constructor and have no
 * setters.
 */
package com.lc.ibps.cloud.entity;

import com.lc.ibps.api.base.query.Page;

import java.util.List;

/**
 * 分页列表：当前页的数据与分页信息。
 *
 */
public class APIPageList<T> {

	private List<T> rows;
	private Page page;

	public APIPageList(List<T> rows, Page page) {
		this.rows = rows;
		this.page = page;
	}

	public List<T> getRows() {
		return rows;
	}

	public Page getPage() {
		return page;
	}

}
