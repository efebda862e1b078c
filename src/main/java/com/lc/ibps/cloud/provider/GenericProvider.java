/*
 * Base for providers. It turns an APIRequest into a QueryFilter, wraps result lists as
 * APIPageList, and reaches the current servlet request and response through Spring's
 * RequestContextHolder.
 */
package com.lc.ibps.cloud.provider;

import com.lc.ibps.api.base.query.Page;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.db.model.DefaultQueryFilter;
import com.lc.ibps.base.db.model.PageList;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIRequestParameter;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Provider基类：查询请求转过滤器、结果转分页列表，以及当前请求与响应。
 *
 */
public abstract class GenericProvider {

	protected final Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * 键 Q^列名^类型 成为该列的条件（S：等于，SL：模糊），其他键成为参数条件；请求的分页成为过滤器的分页。
	 */
	protected QueryFilter getQuerFilter(APIRequest request) {
		QueryFilter filter = new DefaultQueryFilter();
		for (APIRequestParameter parameter : request.getParameters()) {
			String key = parameter.getKey();
			String value = parameter.getValue();
			// A null key, or one without the Q^ prefix, passes through as a parameter filter with
			// its value unchanged, even when the value is empty.
			if (key == null || !key.startsWith("Q^")) {
				filter.addParamsFilter(key, value);
			} else if (StringUtil.isNotEmpty(value)) {
				String[] parts = key.split("\\^");
				// The third segment picks the operator: Q^name^SL gives LIKE '%v%', while Q^name,
				// Q^name^S or any other type gives EQUAL.
				if ("SL".equals(parts.length > 2 ? parts[2] : "S")) {
					filter.addFilter(parts[1], "%" + value + "%", QueryOP.LIKE);
				} else {
					filter.addFilter(parts[1], value, QueryOP.EQUAL);
				}
			}
		}
		// Without a request page, the filter keeps whatever page DefaultQueryFilter set.
		if (request.getPage() != null) {
			filter.setPage(request.getPage());
		}
		return filter;
	}

	protected <T> APIPageList<T> getAPIPageList(List<T> list) {
		// A PageList keeps its own paging; a plain list of 5 rows gets new Page(5, 0, 5).
		Page page = list instanceof PageList ? ((PageList<T>) list).getPage() : new Page(list.size(), 0, list.size());
		return new APIPageList<T>(list, page);
	}

	protected HttpServletRequest getRequest() {
		return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
	}

	protected HttpServletResponse getResponse() {
		return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getResponse();
	}

}
