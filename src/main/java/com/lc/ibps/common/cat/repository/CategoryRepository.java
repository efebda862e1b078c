/*
 * Data access for category keys in CAT_CATEGORY, ordered by key. Each key owns rows in CAT_TYPE,
 * so deleting keys goes through delCascade, which removes the matching CAT_TYPE rows before the
 * keys themselves.
 */
package com.lc.ibps.common.cat.repository;

import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.common.cat.domain.Category;
import com.lc.ibps.common.cat.persistence.entity.CategoryPo;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 分类标识仓库
 *
 */
@Repository
public class CategoryRepository extends AbstractRepository<CategoryPo, Category> {

	public CategoryRepository() {
		super(CategoryPo.class, "CAT_CATEGORY");
	}

	@Override
	public Category newInstance(CategoryPo po) {
		return new Category(this, po);
	}

	@Override
	protected String orderBy() {
		return " ORDER BY CATEGORY_KEY_";
	}

	public CategoryPo getByKey(String categoryKey) {
		return getOne("CATEGORY_KEY_ = ?", categoryKey);
	}

	/**
	 * 删除分类标识及其分类。
	 */
	@Transactional
	public void delCascade(String... ids) {
		// Each id is read first because CAT_TYPE links by key text, not by id. Ids with no row are
		// skipped. Everything runs in one transaction, so a runtime failure undoes the earlier
		// deletes.
		for (String id : ids) {
			CategoryPo po = get(id);
			if (po != null) {
				jdbcTemplate.update("DELETE FROM CAT_TYPE WHERE CATEGORY_KEY_ = ?", po.getCategoryKey());
			}
		}
		deleteByIds(ids);
	}

}
