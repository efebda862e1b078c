/*
 * Builds two data shapes for region pickers from a flat AreaPo list, plus a flat node list that
 * hangs under a synthetic root. Both picker formats share groupByParentKey, which turns parent ids
 * into parent keys and keeps the groups in first-seen order. buildTree does not add the root
 * itself; buildRoot supplies it, with id and key ROOT_ID.
 */
package com.lc.ibps.common.cat.helper;

import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.common.cat.persistence.entity.AreaPo;
import com.lc.ibps.common.cat.persistence.model.AreaVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 地理区域控件数据与树的构建。
 *
 */
public final class AreaBuilder {

	/**
	 * 根节点的id与key；顶级区域的上级id为它。
	 */
	public static final String ROOT_ID = "0";

	private AreaBuilder() {
	}

	/**
	 * 旧格式：上级区域key → {区域key: 区域名称}，顶级区域归在根key "0" 下。
	 */
	public static Map<String, Object> buildPickerData(List<AreaPo> list) {
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		// Groups come out in the order their parent key first appears in the list. If two areas in
		// one group share a key, the later name replaces the earlier one in the map.
		for (Map.Entry<String, List<AreaPo>> group : groupByParentKey(list).entrySet()) {
			Map<String, String> children = new LinkedHashMap<String, String>();
			for (AreaPo po : group.getValue()) {
				children.put(po.getKey(), po.getName());
			}
			data.put(group.getKey(), children);
		}
		return data;
	}

	/**
	 * 新格式：上级区域key → [{key, name}]，顶级区域归在根key "0" 下。
	 */
	public static Map<String, Object> buildData(List<AreaPo> list) {
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, List<AreaPo>> group : groupByParentKey(list).entrySet()) {
			List<Map<String, String>> children = new ArrayList<Map<String, String>>();
			for (AreaPo po : group.getValue()) {
				Map<String, String> item = new LinkedHashMap<String, String>();
				item.put("key", po.getKey());
				item.put("name", po.getName());
				children.add(item);
			}
			data.put(group.getKey(), children);
		}
		return data;
	}

	/**
	 * Its id is ROOT_ID, the same value that buildTree writes into parentless nodes, so those
	 * nodes point at this root.
	 */
	public static AreaVo buildRoot() {
		AreaVo root = new AreaVo();
		root.setId(ROOT_ID);
		root.setKey(ROOT_ID);
		root.setName("地理区域");
		return root;
	}

	/**
	 * 区域作为根下的节点；没有上级的区域挂在根下。
	 */
	public static List<AreaVo> buildTree(List<AreaPo> list) {
		List<AreaVo> nodes = new ArrayList<AreaVo>();
		for (AreaPo po : list) {
			AreaVo vo = new AreaVo();
			org.springframework.beans.BeanUtils.copyProperties(po, vo);
			// Only an empty parentId is replaced. A parentId that names an area missing from the
			// list is kept as it is.
			if (StringUtil.isEmpty(vo.getParentId())) {
				vo.setParentId(ROOT_ID);
			}
			nodes.add(vo);
		}
		return nodes;
	}

	/**
	 * First maps every id to its key, so each area can be filed under its parent's key. Any parent
	 * id not found among the ids (for example "0" or null) files the area under ROOT_ID. For
	 * example, {id 1, key 110000, parent 0} and {id 2, key 110100, parent 1} give {"0": [area 1],
	 * "110000": [area 2]}.
	 */
	private static Map<String, List<AreaPo>> groupByParentKey(List<AreaPo> list) {
		Map<String, String> keys = new HashMap<String, String>();
		for (AreaPo po : list) {
			keys.put(po.getId(), po.getKey());
		}
		Map<String, List<AreaPo>> groups = new LinkedHashMap<String, List<AreaPo>>();
		for (AreaPo po : list) {
			groups.computeIfAbsent(keys.getOrDefault(po.getParentId(), ROOT_ID), k -> new ArrayList<AreaPo>()).add(po);
		}
		return groups;
	}

}
