/*
 * Generic JDBC repository: columns() matches the table's columns against the po's read-write
 * properties once, and that map drives row mapping, inserts, updates and column checks. Queries
 * build SQL on a WHERE 1 = 1 base plus optional repository and filter conditions, and paging adds
 * a count query and LIMIT/OFFSET. Subclasses supply the table name, the domain factory newInstance
 * and optionally orderBy; save picks create or update by whether the id is set.
 */
package com.lc.ibps.base.framework.repository;

import com.lc.ibps.api.base.query.Page;
import com.lc.ibps.api.base.query.QueryField;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.db.model.PageList;
import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

import java.beans.PropertyDescriptor;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.transaction.annotation.Transactional;

/**
 * 仓库基类：一张表的增删改查。列名是属性名的大写下划线形式加结尾下划线（parentId → PARENT_ID_），
 * 表里没有的属性（仅用于展示的）不读不写。值一律以参数绑定。
 *
 * @param <P> 持久化对象
 * @param <D> 领域对象
 */
public abstract class AbstractRepository<P extends AbstractPo, D> {

	@Resource
	protected JdbcTemplate jdbcTemplate;

	protected final Class<P> poClass;
	protected final String table;
	/**
	 * Built lazily; volatile so other threads see the finished map, and two threads may each build
	 * it, getting the same result.
	 */
	private volatile Map<String, String> columns;

	protected AbstractRepository(Class<P> poClass, String table) {
		this.poClass = poClass;
		this.table = table;
	}

	public abstract D newInstance(P po);

	/**
	 * 本仓库的Spring bean（代理）：领域对象经它调用，@Transactional才生效。
	 */
	public Object getBean() {
		return AppUtil.getBean(getClass());
	}

	public D newInstance() {
		// The domain object gets a null po, which is enough for deleteByIds, since that uses only
		// the repository.
		return newInstance(null);
	}

	public P get(String id) {
		// Returns null when no row has the id.
		return getOne("ID_ = ?", id);
	}

	public List<P> findAll() {
		return find(null);
	}

	public List<P> query(QueryFilter filter) {
		return query(filter, null);
	}

	/**
	 * 过滤器的字段条件与分页，加上仓库自己的条件where（可为null）。
	 */
	protected List<P> query(QueryFilter filter, String where, Object... args) {
		// WHERE 1 = 1 lets every later condition start with AND.
		StringBuilder sql = new StringBuilder(" FROM ").append(table).append(" WHERE 1 = 1");
		List<Object> values = new ArrayList<Object>();
		if (where != null) {
			// Parentheses keep an OR inside the repository condition from mixing with the filter
			// conditions.
			sql.append(" AND (").append(where).append(')');
			values.addAll(Arrays.asList(args));
		}
		for (QueryField field : filter.getFields()) {
			// The column name goes into the SQL text, so it must first pass column(); the value is
			// bound.
			sql.append(" AND ").append(column(field.getColumn())).append(' ').append(field.getOp().getSql()).append(" ?");
			values.add(field.getValue());
		}
		// Example: column name_ with LIKE and %a% gives SELECT * FROM T WHERE 1 = 1 AND NAME_ LIKE
		// ? with %a% bound, followed by orderBy().
		String select = "SELECT *" + sql + orderBy();
		Page page = filter.getPage();
		if (page == null) {
			return jdbcTemplate.query(select, rowMapper(), values.toArray());
		}
		// The count reuses the same FROM and WHERE with the same bound values, before limit and
		// offset are appended.
		Integer total = jdbcTemplate.queryForObject("SELECT COUNT(*)" + sql, Integer.class, values.toArray());
		// Limit and offset bind after the condition values, matching the order of the placeholders
		// in LIMIT ? OFFSET ?.
		values.add(page.getLimit());
		values.add(page.getOffset());
		List<P> rows = jdbcTemplate.query(select + " LIMIT ? OFFSET ?", rowMapper(), values.toArray());
		// A new Page carries the counted total; the filter's own page is not changed. Example:
		// total 45, limit 20, offset 40 returns 5 rows and 3 total pages.
		return new PageList<P>(rows, new Page(page.getLimit(), page.getOffset(), total));
	}

	/**
	 * 满足条件where（可为null）的全部记录，按默认顺序。
	 */
	protected List<P> find(String where, Object... args) {
		// A null where gives an unfiltered select; args must match the placeholders in where.
		String sql = "SELECT * FROM " + table + (where == null ? "" : " WHERE " + where) + orderBy();
		return jdbcTemplate.query(sql, rowMapper(), args);
	}

	protected P getOne(String where, Object... args) {
		List<P> list = find(where, args);
		// Takes the first row in the default order when several match.
		return list.isEmpty() ? null : list.get(0);
	}

	protected int count(String where, Object... args) {
		// where must not be null, since it is joined after WHERE as text.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM " + table + " WHERE " + where, Integer.class, args);
	}

	/**
	 * 除id（可为null）那条之外满足条件where的记录数，用于key、别名等的重复检查。
	 */
	protected int countOthers(String id, String where, Object... args) {
		// Copies the args and appends the id as the last bound value, matching the ID_ <> ? added
		// at the end.
		Object[] values = Arrays.copyOf(args, args.length + 1);
		values[args.length] = id == null ? "" : id;
		return count(where + " AND ID_ <> ?", values);
	}

	/**
	 * 默认顺序，如 " ORDER BY SN_"。
	 */
	protected String orderBy() {
		// Empty by default, so no ORDER BY is added; an override starts with a space, as it is
		// appended directly.
		return "";
	}

	/**
	 * 新增：id为空时生成并写回po，只写非空的列。
	 */
	public void create(P po) {
		if (StringUtil.isEmpty(po.getId())) {
			// Generated ids are 32 hex characters: a random UUID without its hyphens.
			po.setId(UUID.randomUUID().toString().replace("-", ""));
		}
		BeanWrapper bean = PropertyAccessorFactory.forBeanPropertyAccess(po);
		List<String> names = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		// Null properties are left out of the insert, so those columns get the table's defaults.
		for (Map.Entry<String, String> column : columns().entrySet()) {
			Object value = bean.getPropertyValue(column.getValue());
			if (value != null) {
				names.add(column.getKey());
				values.add(value);
			}
		}
		// Example: with ID_ and NAME_ mapped and set, this gives INSERT INTO T (ID_, NAME_) VALUES
		// (?, ?).
		String marks = String.join(", ", Collections.nCopies(names.size(), "?"));
		jdbcTemplate.update("INSERT INTO " + table + " (" + String.join(", ", names) + ") VALUES (" + marks + ")", values.toArray());
	}

	/**
	 * 修改非空的列；没有该id的记录时新增。
	 */
	public void update(P po) {
		BeanWrapper bean = PropertyAccessorFactory.forBeanPropertyAccess(po);
		List<String> sets = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		for (Map.Entry<String, String> column : columns().entrySet()) {
			Object value = bean.getPropertyValue(column.getValue());
			// ID_ stays out of SET and is bound last for the WHERE; null properties keep their
			// stored values, so update cannot clear a column.
			if (value != null && !"ID_".equals(column.getKey())) {
				sets.add(column.getKey() + " = ?");
				values.add(value);
			}
		}
		values.add(po.getId());
		// When there is nothing to set or no row changed, it checks whether the row exists and
		// inserts the po if not; an existing row with nothing to set is left alone.
		if (sets.isEmpty() || jdbcTemplate.update("UPDATE " + table + " SET " + String.join(", ", sets) + " WHERE ID_ = ?", values.toArray()) == 0) {
			if (get(po.getId()) == null) {
				create(po);
			}
		}
	}

	public void save(P po) {
		// A null or empty id means a new row, and create then generates one.
		if (StringUtil.isEmpty(po.getId())) {
			create(po);
		} else {
			update(po);
		}
	}

	/**
	 * 按数组的顺序设序号SN_（有该列的表）。
	 */
	@Transactional
	public void saveSort(String... ids) {
		for (int i = 0; i < ids.length; i++) {
			// Example: ids b, a set b's SN_ to 1 and a's to 2; rows not listed keep their numbers.
			jdbcTemplate.update("UPDATE " + table + " SET SN_ = ? WHERE ID_ = ?", i + 1, ids[i]);
		}
	}

	/**
	 * 删除ids的记录连同其全部下级（PARENT_ID_，有该列的表）。
	 */
	public void deleteWithChildren(String... ids) {
		List<String> all = new ArrayList<String>(Arrays.asList(ids));
		// The list grows while it is walked, so each appended child's own children are found in
		// later passes, collecting the whole subtree breadth-first.
		for (int i = 0; i < all.size(); i++) {
			all.addAll(jdbcTemplate.queryForList("SELECT ID_ FROM " + table + " WHERE PARENT_ID_ = ?", String.class, all.get(i)));
		}
		// All collected ids go into one DELETE.
		deleteByIds(all.toArray(new String[0]));
	}

	public void deleteByIds(String... ids) {
		// Null or empty ids do nothing, which avoids an empty IN () clause.
		if (BeanUtils.isNotEmpty(ids)) {
			String marks = String.join(", ", Collections.nCopies(ids.length, "?"));
			jdbcTemplate.update("DELETE FROM " + table + " WHERE ID_ IN (" + marks + ")", (Object[]) ids);
		}
	}

	/**
	 * 列名（不分大小写）须是本表与po共有的列。
	 */
	protected String column(String name) {
		// Keys are the table's own column labels, so a filter must name PARENT_ID_ in any case,
		// not the property parentId.
		String column = name.toUpperCase();
		if (!columns().containsKey(column)) {
			throw new IllegalArgumentException("无此查询字段: " + name);
		}
		return column;
	}

	protected RowMapper<P> rowMapper() {
		return (rs, rowNum) -> {
			// Each row gets a new po from the no-argument constructor, so po classes used here
			// need one.
			P po = org.springframework.beans.BeanUtils.instantiateClass(poClass);
			BeanWrapper bean = PropertyAccessorFactory.forBeanPropertyAccess(po);
			for (Map.Entry<String, String> column : columns().entrySet()) {
				Class<?> type = bean.getPropertyType(column.getValue());
				// JdbcUtils converts each value to the property's type; findColumn looks the
				// column up by its label in the row.
				bean.setPropertyValue(column.getValue(), JdbcUtils.getResultSetValue(rs, rs.findColumn(column.getKey()), type));
			}
			return po;
		};
	}

	/**
	 * 表的列 → po的属性，取两者共有的。
	 */
	private Map<String, String> columns() {
		if (columns == null) {
			Map<String, String> properties = new LinkedHashMap<String, String>();
			for (PropertyDescriptor pd : org.springframework.beans.BeanUtils.getPropertyDescriptors(poClass)) {
				// Only properties with both a getter and a setter are candidates, keyed by
				// lower-case name.
				if (pd.getReadMethod() != null && pd.getWriteMethod() != null) {
					properties.put(pd.getName().toLowerCase(), pd.getName());
				}
			}
			// WHERE 1 = 0 returns no rows but still gives the column metadata.
			columns = jdbcTemplate.query("SELECT * FROM " + table + " WHERE 1 = 0", rs -> {
				Map<String, String> map = new LinkedHashMap<String, String>();
				ResultSetMetaData md = rs.getMetaData();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					String column = md.getColumnLabel(i).toUpperCase();
					// Matching drops underscores and case: PARENT_ID_ becomes parentid, which
					// finds property parentId; display-only properties with no column never enter
					// the map.
					String property = properties.get(column.replace("_", "").toLowerCase());
					if (property != null) {
						map.put(column, property);
					}
				}
				return map;
			});
		}
		return columns;
	}

}
