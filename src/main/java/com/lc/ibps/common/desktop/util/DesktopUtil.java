/*
 * Copies servlet request parameters into a new mutable map for desktop code.
 */
package com.lc.ibps.common.desktop.util;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 桌面工具。
 *
 */
public final class DesktopUtil {

	private DesktopUtil() {
	}

	/**
	 * 请求的参数（各取第一个值）。
	 */
	public static Map<String, Object> getParameterValueMap(HttpServletRequest request) {
		Map<String, Object> map = new HashMap<String, Object>();
		// Only the first value of a repeated parameter is kept: ?a=1&a=2 yields a → "1".
		request.getParameterMap().forEach((name, values) -> map.put(name, values[0]));
		return map;
	}

}
