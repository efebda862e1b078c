/*
 * Persists news items in SYS_NEWS. It adds an ID_ list filter to the base query, a date-driven
 * status update, and a delete that also removes the item's SYS_NEWS_RIGHTS rows.
 */
package com.lc.ibps.common.system.repository;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.common.constant.NewsStatus;
import com.lc.ibps.common.system.domain.News;
import com.lc.ibps.common.system.persistence.entity.NewsPo;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 公告仓库
 *
 */
@Repository
public class NewsRepository extends AbstractRepository<NewsPo, News> {

	public NewsRepository() {
		super(NewsPo.class, "SYS_NEWS");
	}

	@Override
	public News newInstance(NewsPo po) {
		return new News(this, po);
	}

	@Override
	protected String orderBy() {
		// All base list queries return the newest publication date first.
		return " ORDER BY PUBLIC_DATE_ DESC";
	}

	/**
	 * 参数条件ID_（逗号分隔的id）限定为这些公告。
	 */
	@Override
	public List<NewsPo> query(QueryFilter filter) {
		// A value such as "a,b,c" becomes ID_ IN (?, ?, ?) with three bound ids. Parts are not
		// trimmed, so "a, b" binds " b". An empty string binds a single "".
		Object ids = filter.getParams().get("ID_");
		if (ids == null) {
			return super.query(filter);
		}
		String[] idArray = ids.toString().split(",");
		return query(filter, "ID_ IN (" + String.join(", ", Collections.nCopies(idArray.length, "?")) + ")", (Object[]) idArray);
	}

	/**
	 * 已发布而过了失效日期的公告变为已过期。
	 */
	public void updateStatus() {
		// The cut-off is the application server's current time, and only rows whose status is the
		// publish value change.
		jdbcTemplate.update("UPDATE SYS_NEWS SET STATUS_ = ? WHERE STATUS_ = ? AND LOSS_DATE_ < ?", NewsStatus.OVERDUE.getValue(),
				NewsStatus.PUBLISH.getValue(), new Date());
	}

	/**
	 * 删除公告及其组织权限。
	 */
	@Override
	@Transactional
	public void deleteByIds(String... ids) {
		// Runs in one transaction with the per-id rights deletes, so a failure in either part
		// rolls back both.
		super.deleteByIds(ids);
		for (String id : ids) {
			jdbcTemplate.update("DELETE FROM SYS_NEWS_RIGHTS WHERE NEWS_ID_ = ?", id);
		}
	}

}
