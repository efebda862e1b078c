/*
 * Exposes every RightsType constant, in enum declaration order, either as a JSON array for display
 * or as a plain list.
 */
package com.lc.ibps.common.rights.helper;

import com.lc.ibps.api.common.rights.constants.RightsType;

import java.util.Arrays;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 权限类型列表。
 *
 */
public final class RightsUtil {

	private RightsUtil() {
	}

	/**
	 * [{key, label}]
	 */
	public static JSONArray getRightsTypeJSON() {
		// Builds one object per constant, for example {"key": type key, "label": type label}.
		JSONArray array = new JSONArray();
		for (RightsType type : RightsType.values()) {
			JSONObject json = new JSONObject();
			json.put("key", type.getKey());
			json.put("label", type.getLabel());
			array.add(json);
		}
		return array;
	}

	public static List<RightsType> getRightsTypeList() {
		// Arrays.asList returns a fixed-size view of a fresh values() array, so add or remove
		// throws UnsupportedOperationException.
		return Arrays.asList(RightsType.values());
	}

}
