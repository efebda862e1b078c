/*
 * Pairs a CategoryPo with its CategoryRepository and adds one operation on top of the inherited
 * ones: cascade deletion, which is handed straight to the repository's delCascade with the given
 * ids.
 */
package com.lc.ibps.common.cat.domain;

import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.common.cat.persistence.entity.CategoryPo;
import com.lc.ibps.common.cat.repository.CategoryRepository;

/**
 * 分类标识领域对象
 *
 */
public class Category extends AbstractDomain<CategoryPo, CategoryRepository> {

	public Category(CategoryRepository repository, CategoryPo data) {
		super(repository, data);
	}

	/**
	 * 删除分类标识连同其分类。
	 */
	public void delCascadeByIds(String... ids) {
		repository.delCascade(ids);
	}

}
