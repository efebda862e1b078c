/*
 * Immutable condition on one column; the repository checks the column name and binds the value as
 * a parameter.
 */
package com.lc.ibps.api.base.query;

/**
 * 一个字段条件：列名、值、比较方式。
 *
 */
public class QueryField {

	private final String column;
	private final Object value;
	private final QueryOP op;

	public QueryField(String column, Object value, QueryOP op) {
		this.column = column;
		this.value = value;
		this.op = op;
	}

	public String getColumn() {
		return column;
	}

	public Object getValue() {
		return value;
	}

	public QueryOP getOp() {
		return op;
	}

}
