/*
 * Holds each subsystem's menu tree in AUTH_RESOURCES and answers tree, menu and alias queries. A
 * user's menu comes from their role ids, looked up through IPartyUserService, joined against
 * AUTH_ROLE_RESOURCE. loadXml and importRes move subtrees as XML. Export writes each non-null
 * field as an attribute of a nested resource element. Import recreates the elements under a chosen
 * parent, matching existing resources by alias within the subsystem.
 */
package com.lc.ibps.org.auth.repository;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lc.ibps.api.org.service.IPartyUserService;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.auth.domain.Resources;
import com.lc.ibps.org.auth.persistence.entity.ResourcesPo;
import com.lc.ibps.org.auth.persistence.entity.SubSystemPo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 菜单资源仓库：每个子系统一棵树，顶级资源的上级id为0。
 *
 */
@Repository
public class ResourcesRepository extends AbstractRepository<ResourcesPo, Resources> {

	private static final String ROOT_ID = "0";
	/**
	 * Default Jackson settings fail on unknown properties. An XML attribute that matches no
	 * ResourcesPo property therefore makes the import throw IllegalArgumentException and roll
	 * back.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();

	@Resource
	private IPartyUserService partyUserService;
	@Resource
	private SubSystemRepository subSystemRepository;

	public ResourcesRepository() {
		super(ResourcesPo.class, "AUTH_RESOURCES");
	}

	@Override
	public Resources newInstance(ResourcesPo po) {
		return new Resources(this, po);
	}

	@Override
	protected String orderBy() {
		// Applies to every find here, so children and menus come back in ascending SN_.
		return " ORDER BY SN_";
	}

	public Resources load(String id) {
		// A missing id still returns a Resources, wrapping null data.
		return newInstance(get(id));
	}

	public List<ResourcesPo> getBySystemId(String systemId) {
		return find("SYSTEM_ID_ = ?", systemId);
	}

	public List<ResourcesPo> getByParentIdAndSystemId(String parentId, String systemId) {
		return find("PARENT_ID_ = ? AND SYSTEM_ID_ = ?", parentId, systemId);
	}

	public ResourcesPo getByUrl(String url) {
		return getOne("DEFAULT_URL_ = ?", url);
	}

	/**
	 * 上级资源；上级为0时是子系统的根节点（不存储），以子系统命名。
	 */
	public ResourcesPo getParentResourcesByParentId(String systemId, String parentId) {
		// The synthetic root is built fresh on each call and never saved. A missing subsystem
		// leaves its name null.
		if (!ROOT_ID.equals(parentId)) {
			return get(parentId);
		}
		SubSystemPo system = subSystemRepository.get(systemId);
		ResourcesPo root = new ResourcesPo();
		root.setId(ROOT_ID);
		root.setSystemId(systemId);
		root.setName(system == null ? null : system.getName());
		root.setIsFolder(true);
		return root;
	}

	/**
	 * 用户在子系统中的菜单：超级用户为全部菜单资源，其他用户为其角色的。
	 */
	public List<ResourcesPo> getByUserIdSystemId(String userId, boolean isSuper, String systemId) {
		// Only resources flagged for menu display are returned, for both kinds of user.
		String where = "SYSTEM_ID_ = ? AND DISPLAY_IN_MENU_ = TRUE";
		if (isSuper) {
			return find(where, systemId);
		}
		List<Object> args = new ArrayList<Object>(partyUserService.findRoleIdsByUserId(userId));
		// Returning early avoids building an empty "IN ()" clause.
		if (args.isEmpty()) {
			return new ArrayList<ResourcesPo>();
		}
		String marks = String.join(", ", Collections.nCopies(args.size(), "?"));
		// systemId goes first because the WHERE text starts with SYSTEM_ID_ = ?. Roles r1 and r2
		// give marks "?, ?" and args [systemId, r1, r2].
		args.add(0, systemId);
		return find(where + " AND ID_ IN (SELECT RES_ID_ FROM AUTH_ROLE_RESOURCE WHERE ROLE_ID_ IN (" + marks + "))", args.toArray());
	}

	/**
	 * 子系统中其他资源（id不同）使用该别名的个数。
	 */
	public int isAliasExists(ResourcesPo po) {
		// countOthers leaves out the resource's own id, so editing a resource without changing its
		// alias gives 0.
		return countOthers(po.getId(), "SYSTEM_ID_ = ? AND ALIAS_ = ?", po.getSystemId(), po.getAlias());
	}

	/**
	 * 删除资源；cascade时连同全部下级。
	 */
	public void deleteByIds(String[] ids, boolean cascade) {
		if (cascade) {
			deleteWithChildren(ids);
		} else {
			// Calls the varargs overload from the base class, which deletes only the listed rows.
			deleteByIds(ids);
		}
	}

	/**
	 * 资源及其下级的XML：每个资源一个resource元素，属性为其字段（不含id、上级与子系统）；资源id为0时是子系统的全部顶级资源。
	 */
	public String loadXml(String systemId, String resourceId) {
		Document doc = DocumentHelper.createDocument();
		Element root = doc.addElement("resources");
		// An id other than "0" exports that one resource and its subtree. If the id is not found,
		// get's null reaches addXml, which throws NullPointerException.
		List<ResourcesPo> tops = ROOT_ID.equals(resourceId) ? getByParentIdAndSystemId(ROOT_ID, systemId) : Collections.singletonList(get(resourceId));
		for (ResourcesPo po : tops) {
			addXml(root, systemId, po);
		}
		return doc.asXML();
	}

	private void addXml(Element parent, String systemId, ResourcesPo po) {
		Element element = parent.addElement("resource");
		// Jackson reads the properties through getters, so attribute names are property names such
		// as isFolder. Removing id, parentId and systemId lets an import place the subtree
		// anywhere.
		Map<String, Object> fields = MAPPER.convertValue(po, Map.class);
		fields.keySet().removeAll(Arrays.asList("id", "parentId", "systemId"));
		fields.forEach((name, value) -> {
			if (value != null) {
				element.addAttribute(name, value.toString());
			}
		});
		// Recursion goes one level per tree depth and issues one query per exported resource.
		for (ResourcesPo child : getByParentIdAndSystemId(po.getId(), systemId)) {
			addXml(element, systemId, child);
		}
	}

	/**
	 * 把XML中的资源以新id导入到子系统的parentId下；别名已存在时cover则以导入的覆盖该资源（位置不变），否则保留它。
	 */
	@Transactional
	public void importRes(String xml, String systemId, String parentId, boolean cover) throws DocumentException {
		// One transaction spans the whole recursive import, so a failure in any element undoes the
		// resources already created or updated.
		importElements(DocumentHelper.parseText(xml).getRootElement(), systemId, parentId, cover);
	}

	private void importElements(Element parent, String systemId, String parentId, boolean cover) {
		for (Element element : parent.elements("resource")) {
			Map<String, String> fields = new LinkedHashMap<String, String>();
			// Attributes arrive as strings. Jackson then coerces values like "true" and "3" to the
			// Boolean and Integer properties.
			for (Attribute attribute : element.attributes()) {
				fields.put(attribute.getName(), attribute.getValue());
			}
			ResourcesPo po = MAPPER.convertValue(fields, ResourcesPo.class);
			po.setSystemId(systemId);
			po.setParentId(parentId);
			// A resource without an alias is always created new, because there is nothing to match
			// it on.
			ResourcesPo old = po.getAlias() == null ? null : getOne("SYSTEM_ID_ = ? AND ALIAS_ = ?", systemId, po.getAlias());
			if (old == null) {
				create(po);
			} else if (cover) {
				// The existing id and parent are kept, so the matched resource stays in place
				// while its other fields are overwritten.
				po.setId(old.getId());
				po.setParentId(old.getParentId());
				update(po);
			} else {
				// Without cover the existing resource is kept as is. Its imported children are
				// still added beneath it.
				po = old;
			}
			// Children go under whichever id po now holds: the one assigned on create, or the
			// existing resource's id.
			importElements(element, systemId, po.getId(), cover);
		}
	}

}
