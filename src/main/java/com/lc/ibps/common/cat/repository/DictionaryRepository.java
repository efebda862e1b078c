/*
 * Data access for dictionary items in CAT_DICTIONARY, where each item belongs to a category row
 * and top-level items name that category's id as their parent. It asks TypeRepository for category
 * details for three jobs: resolving a dictionary category key under CAT_DIC into an id, adding the
 * category as a synthetic root node, and naming a top-level item's parent. Items can be listed,
 * looked up by key and checked for key clashes. They can also be exported to nested XML, where the
 * export walks parents recursively, and imported from it, where the import rebuilds the same
 * nesting.
 */
package com.lc.ibps.common.cat.repository;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.common.cat.constants.CategoryConstants;
import com.lc.ibps.base.core.util.Dom4jUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.db.model.PageList;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.common.cat.domain.Dictionary;
import com.lc.ibps.common.cat.helper.DictionaryBuilder;
import com.lc.ibps.common.cat.persistence.entity.DictionaryPo;
import com.lc.ibps.common.cat.persistence.entity.TypePo;
import com.lc.ibps.common.cat.persistence.model.DictionaryVo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 数据字典仓库：项属于分类（typeId），顶级项的上级id是分类的id。
 *
 */
@Repository
public class DictionaryRepository extends AbstractRepository<DictionaryPo, Dictionary> {

	@Resource
	private TypeRepository typeRepository;

	public DictionaryRepository() {
		super(DictionaryPo.class, "CAT_DICTIONARY");
	}

	@Override
	public Dictionary newInstance(DictionaryPo po) {
		return new Dictionary(this, po);
	}

	@Override
	protected String orderBy() {
		return " ORDER BY KEY_";
	}

	/**
	 * 数据字典项（按过滤器分页），typeId不为空时限于该分类。
	 */
	public List<DictionaryVo> queryStruType(QueryFilter filter, String typeId) {
		// Without a typeId only the filter applies; with one, rows are also limited to that
		// category.
		List<DictionaryPo> list = StringUtil.isEmpty(typeId) ? query(filter) : query(filter, "TYPE_ID_ = ?", typeId);
		List<DictionaryVo> vos = toVos(list);
		// When the query came back paged, the views are rewrapped with the same page info so
		// callers still see totals; otherwise the plain list is returned.
		return list instanceof PageList ? new PageList<DictionaryVo>(vos, ((PageList<DictionaryPo>) list).getPage()) : vos;
	}

	/**
	 * 数据字典分类（分类标识CAT_DIC下key为typeKey的分类）的项。
	 */
	public List<DictionaryPo> findByTypeKey(String typeKey) {
		// If no category under CAT_DIC has this key, the id passed to the query is null.
		return find("TYPE_ID_ = ?", getDicTypeId(typeKey));
	}

	public DictionaryPo getByTypeKey(String typeKey, String key) {
		return getOne("TYPE_ID_ = ? AND KEY_ = ?", getDicTypeId(typeKey), key);
	}

	/**
	 * 分类的项；isRoot时分类本身作为根节点在最前。
	 */
	public List<DictionaryVo> getByTypeId(String typeId, boolean isRoot) {
		// Items are turned into views first; the category is loaded separately so its key and name
		// can form a root node.
		List<DictionaryVo> list = toVos(find("TYPE_ID_ = ?", typeId));
		TypePo type = typeRepository.get(typeId);
		if (isRoot && type != null) {
			// The root uses the category id as its own id, which matches the parentId of top-level
			// items, so a client tree can hang those items beneath it.
			DictionaryVo root = new DictionaryVo();
			root.setId(typeId);
			root.setTypeId(typeId);
			root.setKey(type.getTypeKey());
			root.setName(type.getName());
			list.add(0, root);
		}
		return list;
	}

	/**
	 * 上级的名称：上级项的，顶级项则是分类的。
	 */
	public String getParentName(String parentId) {
		// The id is tried as an item first and only otherwise as a category, since top-level items
		// use the category id as their parent. The result is null when neither exists.
		DictionaryPo po = get(parentId);
		TypePo type = po == null ? typeRepository.get(parentId) : null;
		return po != null ? po.getName() : type != null ? type.getName() : null;
	}

	/**
	 * 同一分类中另一项（id不同）已用该key时为true。
	 */
	public boolean isKeyExist(String id, String typeId, String key) {
		return countOthers(id, "TYPE_ID_ = ? AND KEY_ = ?", typeId, key) > 0;
	}

	public List<DictionaryPo> findByParentId(String parentId) {
		return find("PARENT_ID_ = ?", parentId);
	}

	/**
	 * 分类的项按上级嵌套的XML；isRoot时根元素带着分类的key与名称。
	 */
	public String loadXml(String typeId, boolean isRoot) {
		// The root element carries a key and a name only when isRoot is set and the category
		// exists; otherwise it is bare.
		Element root = DocumentHelper.createElement("dictionaries");
		TypePo type = typeRepository.get(typeId);
		if (isRoot && type != null) {
			root.addAttribute("key", type.getTypeKey()).addAttribute("name", type.getName());
		}
		// Starting from children whose parent is the category id picks out the top-level items.
		// writeXml then recurses, making one query per item.
		for (DictionaryPo po : findByParentId(typeId)) {
			writeXml(root, po);
		}
		return DocumentHelper.createDocument(root).asXML();
	}

	private void writeXml(Element parent, DictionaryPo po) {
		// For example, an item A with a child B gives <dictionary key="A" ...><dictionary key="B"
		// .../></dictionary>.
		Element element = parent.addElement("dictionary").addAttribute("key", po.getKey()).addAttribute("name", po.getName());
		for (DictionaryPo child : findByParentId(po.getId())) {
			writeXml(element, child);
		}
	}

	/**
	 * 把loadXml的XML导入到分类typeId，新的id；key已有的项cover时被替换，否则保留。
	 */
	@Transactional
	public void importXml(InputStream in, String typeId, boolean cover) throws DocumentException {
		// Only the root's direct children start the walk, each with the category id as its parent,
		// which mirrors how loadXml wrote top-level items. The root's own attributes are ignored.
		for (Element element : Dom4jUtil.loadXml(in).getRootElement().elements()) {
			readXml(element, typeId, typeId, cover);
		}
	}

	private void readXml(Element element, String typeId, String parentId, boolean cover) {
		// Keys are matched within the target category, not by id, so the imported tree merges into
		// existing items that have the same key.
		DictionaryPo po = getOne("TYPE_ID_ = ? AND KEY_ = ?", typeId, element.attributeValue("key"));
		// A new item is made when none matches. With cover, an existing item is overwritten in
		// place: it keeps its id but takes the XML's parent and name.
		if (po == null || cover) {
			po = po == null ? new DictionaryPo() : po;
			po.setTypeId(typeId);
			po.setParentId(parentId);
			po.setKey(element.attributeValue("key"));
			po.setName(element.attributeValue("name"));
			save(po);
		}
		// Children are walked even when the item was kept, so with cover false a kept item still
		// receives any children missing under its key; po's id becomes their parent.
		for (Element child : element.elements()) {
			readXml(child, typeId, po.getId(), cover);
		}
	}

	private String getDicTypeId(String typeKey) {
		// Only categories under the CAT_DIC category key count as dictionary categories.
		TypePo type = typeRepository.getByCategoryKeyAndTypeKey(CategoryConstants.CAT_DIC.key(), typeKey);
		return type == null ? null : type.getId();
	}

	private static List<DictionaryVo> toVos(List<DictionaryPo> list) {
		List<DictionaryVo> vos = new ArrayList<DictionaryVo>();
		for (DictionaryPo po : list) {
			vos.add(DictionaryBuilder.buildVoByParam(po, po.getParentId(), null, po.getTypeId()));
		}
		return vos;
	}

}
