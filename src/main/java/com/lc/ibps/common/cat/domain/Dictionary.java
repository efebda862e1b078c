/*
 * Domain object for one data dictionary item. Saving fills in a default parent before handing over
 * to the inherited save. Cascade deletion and XML import are passed to DictionaryRepository
 * unchanged.
 */
package com.lc.ibps.common.cat.domain;

import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.common.cat.persistence.entity.DictionaryPo;
import com.lc.ibps.common.cat.repository.DictionaryRepository;

import java.io.InputStream;

import org.dom4j.DocumentException;

/**
 * 数据字典领域对象
 *
 */
public class Dictionary extends AbstractDomain<DictionaryPo, DictionaryRepository> {

	public Dictionary(DictionaryRepository repository, DictionaryPo data) {
		super(repository, data);
	}

	/**
	 * 保存；没有上级的新项是分类的顶级项。
	 */
	@Override
	public void save() {
		// Only an unsaved item (empty id) with no parent is changed. For example, id "", parentId
		// "" and typeId "T1" gives parentId "T1". An existing item keeps its parentId as sent,
		// even if that is empty.
		if (StringUtil.isEmpty(data.getId()) && StringUtil.isEmpty(data.getParentId())) {
			data.setParentId(data.getTypeId());
		}
		super.save();
	}

	/**
	 * 删除项及其全部下级。
	 */
	public void delCascadeById(String id) {
		repository.deleteWithChildren(id);
	}

	/**
	 * The stream, target type id and cover flag go to the repository as given; a dom4j
	 * DocumentException from parsing propagates to the caller.
	 */
	public void importDict(InputStream in, String typeId, boolean cover) throws DocumentException {
		repository.importXml(in, typeId, cover);
	}

}
