/*
 * Data access and rendering for desktop columns in DESKTOP_COLUMN. Visibility is decided by
 * matching each enabled column's rights definitions against a set of holder strings built for the
 * user. A column's data comes from its SQL, run with request parameters bound by name, and its
 * html comes from its FreeMarker template given that data and the parameters. Rendered html is
 * spliced into layout html, or the data is returned as JSON or as a bar-chart option map. One
 * shared FreeMarker configuration with HTML output serves every render.
 */
package com.lc.ibps.common.desktop.repository;

import com.lc.ibps.api.base.model.PartyEntity;
import com.lc.ibps.api.common.rights.constants.RightsType;
import com.lc.ibps.api.org.service.IPartyUserService;
import com.lc.ibps.base.core.util.json.JsonUtil;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.common.desktop.domain.DesktopColumn;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;
import com.lc.ibps.common.rights.persistence.entity.RightsDefPo;
import com.lc.ibps.common.rights.repository.RightsDefRepository;

import freemarker.core.HTMLOutputFormat;
import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * 桌面栏目仓库：栏目的数据（数据SQL，:名称 绑定请求参数，缺少的为null）、渲染与权限。
 *
 */
@Repository
public class DesktopColumnRepository extends AbstractRepository<DesktopColumnPo, DesktopColumn> {

	/** 桌面栏目在权限定义中的实体类型 */
	public static final String RIGHTS_ENTITY_TYPE = "column";

	/**
	 * Shared by all renders; the HTML output format escapes interpolated values in templates by
	 * default.
	 */
	private static final Configuration FREEMARKER = new Configuration(Configuration.VERSION_2_3_30);

	static {
		FREEMARKER.setOutputFormat(HTMLOutputFormat.INSTANCE);
	}

	@Resource
	private RightsDefRepository rightsDefRepository;
	@Resource
	private IPartyUserService partyUserService;

	public DesktopColumnRepository() {
		super(DesktopColumnPo.class, "DESKTOP_COLUMN");
	}

	@Override
	public DesktopColumn newInstance(DesktopColumnPo po) {
		return new DesktopColumn(this, po);
	}

	@Override
	protected String orderBy() {
		return " ORDER BY ALIAS_";
	}

	public DesktopColumnPo getByAlias(String alias) {
		return getOne("ALIAS_ = ?", alias);
	}

	/**
	 * 用户可见的启用栏目：权限定义给了所有人、该用户、其组织或其角色之一。
	 */
	public List<DesktopColumnPo> findByUserIdFilter(String userId) {
		// Holders are strings of the form type key, or type key:id. For example, a user u1 in org
		// o1 with role r1 yields the EVERYONE key, USER key:u1, ORG key:o1 and ROLE key:r1.
		Set<String> holders = new HashSet<String>();
		holders.add(RightsType.EVERYONE.getKey());
		if (userId != null) {
			holders.add(RightsType.USER.getKey() + ":" + userId);
		}
		PartyEntity org = partyUserService.getOrgByUserId(userId);
		if (org != null) {
			holders.add(RightsType.ORG.getKey() + ":" + org.getId());
		}
		for (String roleId : partyUserService.findRoleIdsByUserId(userId)) {
			holders.add(RightsType.ROLE.getKey() + ":" + roleId);
		}
		List<DesktopColumnPo> list = new ArrayList<DesktopColumnPo>();
		// One rights query runs per enabled column. The first matching definition adds the column
		// and ends its loop, so a column appears at most once.
		for (DesktopColumnPo column : find("IS_ENABLED_ = 'Y'")) {
			for (RightsDefPo def : rightsDefRepository.getByTypeId(RIGHTS_ENTITY_TYPE, column.getId())) {
				String type = def.getRightsType();
				// An EVERYONE definition matches on its type alone and ignores holderId. Any other
				// type is paired with holderId to form the same key:id shape built above.
				if (holders.contains(RightsType.EVERYONE.getKey().equals(type) ? type : type + ":" + def.getHolderId())) {
					list.add(column);
					break;
				}
			}
		}
		return list;
	}

	/**
	 * 用户可见的（isAdmin时全部）启用栏目，html以params渲染。
	 */
	public List<DesktopColumnPo> getDesktopColumnData(Map<String, Object> params, boolean isAdmin, String userId) throws Exception {
		// Admins skip the rights check but still see only enabled columns.
		List<DesktopColumnPo> list = isAdmin ? find("IS_ENABLED_ = 'Y'") : findByUserIdFilter(userId);
		for (DesktopColumnPo column : list) {
			// Each column runs its SQL and template here, so one failing SQL or template aborts
			// the whole call.
			column.setHtml(render(column, params));
		}
		return list;
	}

	/**
	 * 按分类分组（无分类的在""下）。
	 */
	public Map<String, List<DesktopColumnPo>> getColumnMap(List<DesktopColumnPo> columnList) {
		Map<String, List<DesktopColumnPo>> map = new LinkedHashMap<String, List<DesktopColumnPo>>();
		for (DesktopColumnPo column : columnList) {
			// The LinkedHashMap keeps groups in order of first appearance; a null catalog maps to
			// the empty string key.
			map.computeIfAbsent(column.getCatalog() == null ? "" : column.getCatalog(), k -> new ArrayList<DesktopColumnPo>()).add(column);
		}
		return map;
	}

	/**
	 * 各栏目的html放进设计html中 data-column="别名" 的元素里。
	 */
	public String parserDesignHtml(String designHtml, List<DesktopColumnPo> columnList) {
		for (DesktopColumnPo column : columnList) {
			// The marker includes the closing >, so data-column="ab"> does not match alias a. The
			// html goes right after the marker, before the element's existing content, and every
			// occurrence is filled.
			String mark = "data-column=\"" + column.getAlias() + "\">";
			designHtml = designHtml.replace(mark, mark + (column.getHtml() == null ? "" : column.getHtml()));
		}
		return designHtml;
	}

	public String getHtmlById(String id, Map<String, Object> params) throws Exception {
		// An unknown id raises IllegalArgumentException through exists before rendering.
		return render(exists(get(id), id), params);
	}

	/**
	 * 栏目数据SQL的结果（JSON）。
	 */
	public String getColumnDataByAlias(String alias, Map<String, Object> params) throws Exception {
		return JsonUtil.getJSONString(getData(exists(getByAlias(alias), alias), params));
	}

	/**
	 * 图表选项：数据SQL结果的第一列为类目，第二列为值。
	 */
	public Object getOptionDataByAlias(String alias, Map<String, Object> params) {
		DesktopColumnPo column = exists(getByAlias(alias), alias);
		List<Object> names = new ArrayList<Object>();
		List<Object> values = new ArrayList<Object>();
		for (Map<String, Object> row : getData(column, params)) {
			// Cells are taken by position from each ordered row map, so the SQL must return at
			// least two columns: first the label, then the value. For example, rows (A,3) and
			// (B,5) give xAxis data [A,B] and series data [3,5].
			List<Object> cells = new ArrayList<Object>(row.values());
			names.add(cells.get(0));
			values.add(cells.get(1));
		}
		// The map has a title whose text is the column's name, an empty yAxis and a single bar
		// series.
		Map<String, Object> option = new LinkedHashMap<String, Object>();
		option.put("title", Collections.singletonMap("text", column.getName()));
		option.put("xAxis", Collections.singletonMap("data", names));
		option.put("yAxis", Collections.emptyMap());
		Map<String, Object> series = new LinkedHashMap<String, Object>();
		series.put("type", "bar");
		series.put("data", values);
		option.put("series", Collections.singletonList(series));
		return option;
	}

	private static DesktopColumnPo exists(DesktopColumnPo column, String key) {
		if (column == null) {
			throw new IllegalArgumentException("没有该栏目: " + key);
		}
		return column;
	}

	private List<Map<String, Object>> getData(DesktopColumnPo column, Map<String, Object> params) {
		// Missing or blank SQL gives no rows instead of a query error, so a column with only a
		// template still renders.
		if (column.getDataSql() == null || column.getDataSql().trim().isEmpty()) {
			return Collections.emptyList();
		}
		// Because hasValue is always true, every :name in the SQL binds, taking null when params
		// lacks it, instead of Spring raising an error for a missing parameter.
		MapSqlParameterSource source = new MapSqlParameterSource(params) {
			@Override
			public boolean hasValue(String name) {
				return true;
			}

			@Override
			public Object getValue(String name) {
				// Returns null for names absent from params.
				return getValues().get(name);
			}
		};
		// A new NamedParameterJdbcTemplate wraps the inherited jdbcTemplate on each call; each row
		// comes back as a map keyed by column name.
		return new NamedParameterJdbcTemplate(jdbcTemplate).queryForList(column.getDataSql(), source);
	}

	/**
	 * 以数据（data）与参数（params）渲染栏目模板。
	 */
	private String render(DesktopColumnPo column, Map<String, Object> params) throws Exception {
		Map<String, Object> model = new HashMap<String, Object>();
		model.put("data", getData(column, params));
		model.put("params", params);
		StringWriter out = new StringWriter();
		// The template is parsed from text on every render and named by the alias, so error
		// messages point at the column. A null template renders as empty output.
		new Template(column.getAlias(), column.getTemplateHtml() == null ? "" : column.getTemplateHtml(), FREEMARKER).process(model, out);
		return out.toString();
	}

}
