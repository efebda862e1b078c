/*
 * Domain object for a classification node. saveType prepares a TypeVo and saves it, then returns a
 * message telling whether it was added or updated. Deletion, sorting and XML import go directly to
 * TypeRepository.
 */
package com.lc.ibps.common.cat.domain;

import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.web.context.ContextUtil;
import com.lc.ibps.common.cat.persistence.entity.TypePo;
import com.lc.ibps.common.cat.persistence.model.TypeVo;
import com.lc.ibps.common.cat.repository.TypeRepository;

import java.io.InputStream;

import org.dom4j.DocumentException;

/**
 * 分类领域对象
 *
 */
public class Type extends AbstractDomain<TypePo, TypeRepository> {

	public Type(TypeRepository repository, TypePo data) {
		super(repository, data);
	}

	/**
	 * 保存分类（新分类的创建人是当前用户），返回提示。
	 */
	public String saveType(TypeVo vo) {
		// Read before repository.save so that the message and the createBy step reflect whether
		// the caller sent an id.
		boolean isNew = StringUtil.isEmpty(vo.getId());
		// The category key is taken from the repository on every save and overwrites any value the
		// caller put in the VO.
		vo.setCategoryKey(repository.getCategoryKey(vo));
		if (isNew) {
			// Only new types get a creator; an update keeps whatever createBy the VO already
			// carries.
			vo.setCreateBy(ContextUtil.getCurrentUserId());
		}
		repository.save(vo);
		return isNew ? "添加分类成功" : "更新分类成功";
	}

	/**
	 * 删除分类及其全部下级。
	 */
	public void delCascadeById(String id) {
		repository.deleteWithChildren(id);
	}

	public void sortSave(String[] ids) {
		repository.saveSort(ids);
	}

	public void importXml(InputStream in, String parentId, String userId) throws DocumentException {
		repository.importXml(in, parentId, userId);
	}

}
