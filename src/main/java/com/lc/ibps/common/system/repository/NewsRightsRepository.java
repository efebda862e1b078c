/*
 * Reads and rewrites the SYS_NEWS_RIGHTS table with JdbcTemplate directly, without an entity
 * class. getNewsIdStr produces a comma-joined id text in the form NewsRepository.query accepts as
 * ID_.
 */
package com.lc.ibps.common.system.repository;

import com.lc.ibps.base.core.util.string.StringUtil;

import javax.annotation.Resource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 公告给予的组织（SYS_NEWS_RIGHTS：公告id、组织id）。
 *
 */
@Repository
public class NewsRightsRepository {

	@Resource
	private JdbcTemplate jdbcTemplate;

	/**
	 * 给予该组织的公告id，逗号分隔；没有时为空串。
	 */
	public String getNewsIdStr(String orgId) {
		// An organization with no news yields "", because String.join over an empty list returns
		// an empty string.
		return String.join(",", jdbcTemplate.queryForList("SELECT NEWS_ID_ FROM SYS_NEWS_RIGHTS WHERE ORG_ID_ = ?", String.class, orgId));
	}

	/**
	 * 公告给予的组织换为orgIds。
	 */
	@Transactional
	public void replace(String newsId, String... orgIds) {
		// Deleting first makes the call a replacement, so an empty orgIds removes all rights of
		// the news item.
		jdbcTemplate.update("DELETE FROM SYS_NEWS_RIGHTS WHERE NEWS_ID_ = ?", newsId);
		for (String orgId : orgIds) {
			// Empty entries are skipped, for example the middle part of "a,,b". Repeated ids are
			// inserted once per occurrence.
			if (StringUtil.isNotEmpty(orgId)) {
				jdbcTemplate.update("INSERT INTO SYS_NEWS_RIGHTS (NEWS_ID_, ORG_ID_) VALUES (?, ?)", newsId, orgId);
			}
		}
	}

}
