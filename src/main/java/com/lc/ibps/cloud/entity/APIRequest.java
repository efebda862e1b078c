/*
 * Carries a query's key/value parameters and optional paging, which GenericProvider turns into a
 * query filter.
 */
package com.lc.ibps.cloud.entity;

import com.lc.ibps.api.base.query.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询请求：参数列表与分页。
 *
 */
public class APIRequest {

	private List<APIRequestParameter> parameters = new ArrayList<APIRequestParameter>();
	private Page page;

	public List<APIRequestParameter> getParameters() {
		return parameters;
	}

	public void setParameters(List<APIRequestParameter> parameters) {
		// Parameters are never null, because a null becomes an empty list, so callers can iterate
		// without a check.
		this.parameters = parameters == null ? new ArrayList<APIRequestParameter>() : parameters;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}

}
