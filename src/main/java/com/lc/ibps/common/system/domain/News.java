/*
 * Domain object for a news item. updateStatus changes every row in SYS_NEWS that meets the expiry
 * rule, not only this object's data.
 */
package com.lc.ibps.common.system.domain;

import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.common.system.persistence.entity.NewsPo;
import com.lc.ibps.common.system.repository.NewsRepository;

/**
 * 公告领域对象
 *
 */
public class News extends AbstractDomain<NewsPo, NewsRepository> {

	public News(NewsRepository repository, NewsPo data) {
		super(repository, data);
	}

	/**
	 * 随日期推进状态：已发布而过了失效日期的变为已过期。
	 */
	public void updateStatus() {
		// Does not use this object's data at all.
		repository.updateStatus();
	}

}
