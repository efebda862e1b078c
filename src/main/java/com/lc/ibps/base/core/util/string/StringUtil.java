/*
 * Null-aware string checks; only null and the zero-length string count as empty, and whitespace
 * does not.
 */
package com.lc.ibps.base.core.util.string;

/**
 * 字符串工具。
 *
 */
public final class StringUtil {

	private StringUtil() {
	}

	public static boolean isEmpty(String str) {
		return str == null || str.isEmpty();
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

}
