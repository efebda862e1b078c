/*
 * Domain object for a menu resource. Each method passes its arguments to ResourcesRepository for
 * sorting, importing or deleting. move changes the wrapped data itself.
 */
package com.lc.ibps.org.auth.domain;

import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.org.auth.persistence.entity.ResourcesPo;
import com.lc.ibps.org.auth.repository.ResourcesRepository;

import org.dom4j.DocumentException;

/**
 * 菜单资源领域对象
 *
 */
public class Resources extends AbstractDomain<ResourcesPo, ResourcesRepository> {

	public Resources(ResourcesRepository repository, ResourcesPo data) {
		super(repository, data);
	}

	/**
	 * 按数组的顺序排序。
	 */
	public void saveSort(String[] ids) {
		// Each resource's order follows its position in ids.
		repository.saveSort(ids);
	}

	/**
	 * 移到destinationId之下（子系统为数据中的）。
	 */
	public void move(String destinationId) {
		// The wrapped data is changed in place and then written as a whole, so any other pending
		// changes in data are saved too.
		data.setParentId(destinationId);
		repository.update(data);
	}

	public void importRes(String xml, String systemId, String resourceId, boolean cover) throws DocumentException {
		// Malformed XML surfaces as DocumentException from the repository's parse.
		repository.importRes(xml, systemId, resourceId, cover);
	}

	/**
	 * 删除资源；cascade时连同全部下级。
	 */
	public void deleteByIds(String[] ids, boolean cascade) {
		repository.deleteByIds(ids, cascade);
	}

}
