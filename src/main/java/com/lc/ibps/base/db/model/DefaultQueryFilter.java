/*
 * Mutable QueryFilter backed by a list of field conditions and an insertion-ordered parameter map;
 * the getters return the live collections, so changes through them alter the filter.
 */
package com.lc.ibps.base.db.model;

import com.lc.ibps.api.base.query.Page;
import com.lc.ibps.api.base.query.QueryField;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.base.query.QueryOP;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 默认查询过滤器，默认取第一页。
 *
 */
public class DefaultQueryFilter implements QueryFilter {

	private final List<QueryField> fields = new ArrayList<QueryField>();
	private final Map<String, Object> params = new LinkedHashMap<String, Object>();
	/**
	 * Starts with limit 20 and offset 0; setPage(null) makes the repository run an unpaged query.
	 */
	private Page page = new Page();

	@Override
	public void addFilter(String column, Object value, QueryOP op) {
		fields.add(new QueryField(column, value, op));
	}

	@Override
	public void addParamsFilter(String key, Object value) {
		// A repeated key replaces the earlier value.
		params.put(key, value);
	}

	@Override
	public List<QueryField> getFields() {
		return fields;
	}

	@Override
	public Map<String, Object> getParams() {
		return params;
	}

	@Override
	public Page getPage() {
		return page;
	}

	@Override
	public void setPage(Page page) {
		this.page = page;
	}

}
