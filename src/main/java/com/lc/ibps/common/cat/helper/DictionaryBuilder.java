/*
 * Helpers that fill the display fields of data dictionary VOs. setPathName resolves each item's
 * ancestors within the given list only. buildVoByParam copies an entity and then overrides its
 * placement fields.
 */
package com.lc.ibps.common.cat.helper;

import com.lc.ibps.common.cat.persistence.entity.DictionaryPo;
import com.lc.ibps.common.cat.persistence.model.DictionaryVo;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;

/**
 * 数据字典项的展示对象。
 *
 */
public final class DictionaryBuilder {

	private DictionaryBuilder() {
	}

	/**
	 * 每项的路径名称：列表中自顶向下的名称，以split相连。
	 */
	public static void setPathName(List<DictionaryVo> list, String split) {
		Map<String, DictionaryVo> byId = new HashMap<String, DictionaryVo>();
		for (DictionaryVo vo : list) {
			byId.put(vo.getId(), vo);
		}
		for (DictionaryVo vo : list) {
			LinkedList<String> names = new LinkedList<String>();
			// Walks up through parent ids until it reaches a parent that is not in the list. The
			// size check caps the walk at list.size()+1 names, so a parent cycle cannot loop
			// forever. For example, A ← B ← C with split "/" gives "A/B/C" for C.
			for (DictionaryVo node = vo; node != null && names.size() <= list.size(); node = byId.get(node.getParentId())) {
				names.addFirst(node.getName());
			}
			vo.setPathName(String.join(split, names));
		}
	}

	public static DictionaryVo buildVoByParam(DictionaryPo po, String parentId, String parentName, String typeId) {
		DictionaryVo vo = new DictionaryVo();
		// Properties are copied first, so the three values set after it override whatever the
		// entity held.
		BeanUtils.copyProperties(po, vo);
		vo.setParentId(parentId);
		vo.setParentName(parentName);
		vo.setTypeId(typeId);
		return vo;
	}

}
