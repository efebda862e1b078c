/*
 * Reads the subsystem alias from the request, falling back to the built-in one.
 */
package com.lc.ibps.auth.common.utils;

import com.lc.ibps.base.core.util.string.StringUtil;

import javax.servlet.http.HttpServletRequest;

/**
 * 当前子系统。
 *
 */
public final class SubSystemUtil {

	/** 请求未指明时的子系统：内置的子系统1 */
	public static final String DEFAULT_ALIAS = "1";

	private SubSystemUtil() {
	}

	/**
	 * 请求参数systemAlias指明的子系统别名，没有时为内置子系统。
	 */
	public static String getCurrentSystemAlias(HttpServletRequest request) {
		// An absent or empty systemAlias parameter both give DEFAULT_ALIAS, so this never returns
		// null.
		String alias = request.getParameter("systemAlias");
		return StringUtil.isEmpty(alias) ? DEFAULT_ALIAS : alias;
	}

}
