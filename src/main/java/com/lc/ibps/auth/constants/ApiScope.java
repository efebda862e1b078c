/*
 * Two call scopes for an API, each with a lower-case value code and a Chinese label.
 */
package com.lc.ibps.auth.constants;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * API的调用范围：公开，或须经授权。
 *
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum ApiScope {

	PUBLIC("public", "公开"),
	PRIVATE("private", "授权调用");

	private final String value;
	private final String label;

	ApiScope(String value, String label) {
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
	 * Returns the constants in declaration order as a fixed-size list backed by a fresh values()
	 * array.
	 */
	public static List<ApiScope> list() {
		return Arrays.asList(values());
	}

}
