/*
 * Access scopes a client may hold, each with its stored code and Chinese label.
 */
package com.lc.ibps.auth.constants;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * 第三方客户端的授权作用域。
 *
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum Scope {

	READ("read", "读"),
	WRITE("write", "写"),
	ALL("all", "全部");

	private final String value;
	private final String label;

	Scope(String value, String label) {
		this.value = value;
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Returns all three scopes in declaration order as a fixed-size list.
	 */
	public static List<Scope> getValidStatuses() {
		return Arrays.asList(values());
	}

}
