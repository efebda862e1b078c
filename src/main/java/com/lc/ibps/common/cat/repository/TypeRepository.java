/*
 * Data access for categories in CAT_TYPE, organised as trees under a category key. The top of each
 * tree is not stored here: root() builds it from the CAT_CATEGORY row, taking that row's id and
 * name. Because of this, getNode accepts either a category id or a category key's id, and parent
 * chains end there. On that basis the repository builds nested trees, fills the edit form and
 * checks key uniqueness within a category key. It also exports and imports nested XML, and the
 * import merges by key under a chosen parent.
 */
package com.lc.ibps.common.cat.repository;

import com.lc.ibps.base.core.util.Dom4jUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.framework.persistence.entity.TreeType;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.base.web.context.ContextUtil;
import com.lc.ibps.common.cat.domain.Type;
import com.lc.ibps.common.cat.persistence.entity.CategoryPo;
import com.lc.ibps.common.cat.persistence.entity.TypePo;
import com.lc.ibps.common.cat.persistence.model.TypeVo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

/**
 * 分类仓库：分类标识下的分类树，树根是分类标识本身（id与名称是分类标识的）。
 *
 */
@Repository
public class TypeRepository extends AbstractRepository<TypePo, Type> {

	@Resource
	private CategoryRepository categoryRepository;

	public TypeRepository() {
		super(TypePo.class, "CAT_TYPE");
	}

	@Override
	public Type newInstance(TypePo po) {
		return new Type(this, po);
	}

	@Override
	protected String orderBy() {
		// Sibling order in findTree follows this order.
		return " ORDER BY SN_, NAME_";
	}

	public List<TypePo> findByCategoryKey(String categoryKey) {
		return find("CATEGORY_KEY_ = ?", categoryKey);
	}

	public TypePo getRootByCategoryKey(String categoryKey) {
		// Null when the key has no CAT_CATEGORY row.
		return root(categoryRepository.getByKey(categoryKey));
	}

	public TypePo getByCategoryKeyAndTypeKey(String categoryKey, String typeKey) {
		return getOne("CATEGORY_KEY_ = ? AND TYPE_KEY_ = ?", categoryKey, typeKey);
	}

	public List<TypePo> findByParentId(String parentId) {
		return find("PARENT_ID_ = ?", parentId);
	}

	/**
	 * 直接下级中公开的，与当前用户的私有分类。
	 */
	public List<TypePo> getOwnerByParentId(String typeId) {
		// COALESCE makes a null IS_PRIVATE_ count as public; private children appear only to the
		// user who created them.
		return find("PARENT_ID_ = ? AND (COALESCE(IS_PRIVATE_, FALSE) = FALSE OR CREATE_BY_ = ?)", typeId, ContextUtil.getCurrentUserId());
	}

	/**
	 * id的分类，或id为分类标识的id时它的根节点。
	 */
	public TypePo getNode(String id) {
		TypePo po = get(id);
		// Falls back to the category key's row, so a top-level category's parentId resolves to the
		// synthetic root.
		return po != null ? po : root(categoryRepository.get(id));
	}

	/**
	 * 分类的分类标识key：自带的，否则已存的，否则上级的。
	 */
	public String getCategoryKey(TypePo po) {
		// Sources are tried in this order: the object's own key when it is non-empty, then the
		// stored row by id, then the parent node, which may be the synthetic root carrying the key
		// itself. For example, a vo whose id matches no row and whose parentId is a category key's
		// id gets that key through root().
		TypePo node = StringUtil.isNotEmpty(po.getCategoryKey()) ? po : get(po.getId());
		if (node == null) {
			node = getNode(po.getParentId());
		}
		return node == null ? null : node.getCategoryKey();
	}

	/**
	 * 编辑表单：已有分类的内容，上级名称与分类标识key。
	 */
	public void dealTypeVo(TypeVo vo) {
		TypePo po = get(vo.getId());
		if (po != null) {
			// Every property of the stored row, nulls included, overwrites what the form sent,
			// including the parentId used next.
			BeanUtils.copyProperties(po, vo);
		}
		TypePo parent = getNode(vo.getParentId());
		if (parent != null) {
			vo.setParentName(parent.getName());
		}
		// Resolved after the copy, so a stored row's own key wins; for a new category the key
		// comes from the parent.
		vo.setCategoryKey(getCategoryKey(vo));
	}

	/**
	 * 同一分类标识下另一个分类（id不同）已用该key时为true。
	 */
	public boolean isKeyExistByVo(TypeVo vo) {
		// The key scope comes from getCategoryKey, so a new category is checked against its
		// parent's category key.
		return countOthers(vo.getId(), "CATEGORY_KEY_ = ? AND TYPE_KEY_ = ?", getCategoryKey(vo), vo.getTypeKey()) > 0;
	}

	/**
	 * 分类标识的树：根节点，分类按上级嵌套在children中。
	 */
	public List<TreeType> findTree(String categoryKey) {
		List<TypePo> types = findByCategoryKey(categoryKey);
		TypePo root = getRootByCategoryKey(categoryKey);
		if (root != null) {
			types.add(0, root);
		}
		// Nodes are keyed by id in list order, root first, so the second pass can find any parent
		// wherever it appears.
		Map<String, TreeType> nodes = new LinkedHashMap<String, TreeType>();
		for (TypePo po : types) {
			nodes.put(po.getId(), new TreeType(po.getId(), po.getParentId(), po.getName()));
		}
		List<TreeType> tree = new ArrayList<TreeType>();
		for (TreeType node : nodes.values()) {
			// A node whose parent id is not in the map goes to the top level. That covers the
			// root, whose parentId is null, and any category whose parent is missing. For example,
			// root R with A under R and B under A gives one top entry R, with A under it and B
			// under A.
			TreeType parent = nodes.get(node.getParentId());
			(parent == null ? tree : parent.getChildren()).add(node);
		}
		return tree;
	}

	/**
	 * 分类连同其下级的XML；id为分类标识的id时是它的全部分类。
	 */
	public String exportXml(String typeId) {
		TypePo type = get(typeId);
		Element root = DocumentHelper.createElement("types");
		// A stored category is exported with its subtree. An id with no CAT_TYPE row is taken as a
		// category key's id, and its direct children are exported.
		for (TypePo po : type != null ? Collections.singletonList(type) : findByParentId(typeId)) {
			writeXml(root, po);
		}
		return DocumentHelper.createDocument(root).asXML();
	}

	private void writeXml(Element parent, TypePo po) {
		// Only key, name and struType are written; isPrivate, createBy and sn stay out of the XML.
		Element element = parent.addElement("type").addAttribute("key", po.getTypeKey()).addAttribute("name", po.getName())
				.addAttribute("struType", po.getStruType());
		for (TypePo child : findByParentId(po.getId())) {
			writeXml(element, child);
		}
	}

	/**
	 * 把exportXml的XML导入到parentId下，新的id；分类标识内key已有的分类保留，其下级导入到它下面。
	 */
	@Transactional
	public void importXml(InputStream in, String parentId, String userId) throws DocumentException {
		// getNode lets the target be either a category or a category key's root.
		TypePo parent = getNode(parentId);
		Assert.notNull(parent, "父分类不存在: " + parentId);
		for (Element element : Dom4jUtil.loadXml(in).getRootElement().elements()) {
			readXml(element, parent, userId);
		}
	}

	private void readXml(Element element, TypePo parent, String userId) {
		// Lookups use the parent's category key, so an existing key anywhere under that category
		// key is reused, even if it sits under a different parent.
		TypePo po = getByCategoryKeyAndTypeKey(parent.getCategoryKey(), element.attributeValue("key"));
		// A matched category is left unchanged; only missing ones are created, and they are owned
		// by userId.
		if (po == null) {
			po = new TypePo();
			po.setCategoryKey(parent.getCategoryKey());
			po.setParentId(parent.getId());
			po.setTypeKey(element.attributeValue("key"));
			po.setName(element.attributeValue("name"));
			po.setStruType(element.attributeValue("struType"));
			po.setCreateBy(userId);
			create(po);
		}
		// Children hang under the matched or new node, so an existing subtree gains only keys that
		// the category key lacks.
		for (Element child : element.elements()) {
			readXml(child, po, userId);
		}
	}

	/**
	 * The synthetic root also takes the category key as its typeKey, and leaves parentId null so
	 * findTree places it at the top.
	 */
	private static TypePo root(CategoryPo category) {
		if (category == null) {
			return null;
		}
		TypePo root = new TypePo();
		root.setId(category.getId());
		root.setName(category.getName());
		root.setTypeKey(category.getCategoryKey());
		root.setCategoryKey(category.getCategoryKey());
		return root;
	}

}
