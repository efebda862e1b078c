/*
 * Converts a flat list into nested JSON. Each element is turned into a node by the supplied
 * converter, the nodes are grouped by parentId, and then every node whose parent is absent from
 * the list is nested recursively. The roots keep the input order, and so do the children under
 * each parent.
 */
package com.lc.ibps.common.cat.helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 列表转树：转换后的节点按id与parentId嵌套，下级在children里；上级不在列表中的节点为顶级。
 *
 */
public class ListToTree<T> {

	private final ListToTreeConvert<T> convert;

	public ListToTree(ListToTreeConvert<T> convert) {
		this.convert = convert;
	}

	public JSONArray toTree(List<T> list) {
		List<JSONObject> nodes = new ArrayList<JSONObject>();
		Set<Object> ids = new HashSet<Object>();
		Map<Object, List<JSONObject>> byParent = new HashMap<Object, List<JSONObject>>();
		for (T obj : list) {
			JSONObject node = convert.convert(obj);
			nodes.add(node);
			ids.add(node.get("id"));
			// A HashMap accepts a null key, so nodes without a parentId are grouped together under
			// null.
			byParent.computeIfAbsent(node.get("parentId"), k -> new ArrayList<JSONObject>()).add(node);
		}
		JSONArray tree = new JSONArray();
		for (JSONObject node : nodes) {
			// A node whose parentId is not one of the ids becomes a root. Nodes whose parent chain
			// loops back within the list are never reached and are left out.
			if (!ids.contains(node.get("parentId"))) {
				tree.add(nest(node, byParent));
			}
		}
		return tree;
	}

	// json-lib copies a node when it is added, so the children are complete before that
	private JSONObject nest(JSONObject node, Map<Object, List<JSONObject>> byParent) {
		List<JSONObject> children = byParent.get(node.get("id"));
		if (children != null) {
			JSONArray array = new JSONArray();
			for (JSONObject child : children) {
				array.add(nest(child, byParent));
			}
			// The key is set only when children exist, so leaf nodes carry no children entry.
			node.put("children", array);
		}
		return node;
	}

}
