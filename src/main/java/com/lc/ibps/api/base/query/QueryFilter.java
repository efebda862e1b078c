/*
 * Collects column conditions and repository-specific parameters for a query, plus the page to
 * fetch; a null page returns all matching rows.
 */
package com.lc.ibps.api.base.query;

import java.util.List;
import java.util.Map;

/**
 * 查询过滤器：字段条件、由仓库自行解释的参数条件，以及分页（null表示不分页）。
 *
 */
public interface QueryFilter {

	void addFilter(String column, Object value, QueryOP op);

	void addParamsFilter(String key, Object value);

	List<QueryField> getFields();

	Map<String, Object> getParams();

	Page getPage();

	void setPage(Page page);

}
