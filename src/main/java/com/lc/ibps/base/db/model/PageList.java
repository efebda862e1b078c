/*
 * A list of one page of rows that also carries the Page with the counted total.
 */
package com.lc.ibps.base.db.model;

import com.lc.ibps.api.base.query.Page;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 一页查询结果，带着它的分页信息。
 *
 */
public class PageList<T> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;

	private final Page page;

	public PageList(Collection<T> rows, Page page) {
		super(rows);
		this.page = page;
	}

	public Page getPage() {
		return page;
	}

}
