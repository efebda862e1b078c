/*
 * Comparison operators, each carrying the SQL text placed between the column and the bound value.
 */
package com.lc.ibps.api.base.query;

/**
 * 查询条件的比较方式。
 *
 */
public enum QueryOP {

	EQUAL("="),
	LIKE("LIKE");

	private final String sql;

	QueryOP(String sql) {
		this.sql = sql;
	}

	public String getSql() {
		return sql;
	}

}
