/*
 * Paging request and result: limit and offset go in, and the total row count is set only through
 * the full constructor.
 */
package com.lc.ibps.api.base.query;

/**
 * 分页：每页条数、起始位置，查询后带上总条数。
 *
 */
public class Page {

	private int limit = 20;
	private int offset;
	private int totalCount;

	public Page() {
	}

	public Page(int limit, int offset, int totalCount) {
		this.limit = limit;
		this.offset = offset;
		this.totalCount = totalCount;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getTotalPages() {
		// Rounds up: 45 rows at limit 20 give (45 + 19) / 20 = 3 pages; a limit of zero or less
		// counts as one page.
		return limit > 0 ? (totalCount + limit - 1) / limit : 1;
	}

}
