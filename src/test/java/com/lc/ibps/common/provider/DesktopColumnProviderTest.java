/*
 * Tests desktop columns: saving, enabling and removal, restoring the default template columns, and
 * rendering a column's query results through its template. It also covers per-user visibility
 * through org, role, user or everyone rights, and grouping columns by catalog and placing them
 * into design HTML. Aliases carry System.nanoTime(), so tests sharing one database do not see each
 * other's columns.
 */
package com.lc.ibps.common.provider;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;

class DesktopColumnProviderTest extends AbstractDesktopProviderTest {

	@Test
	void columnsAreKeptEnabledAndRemoved() throws Exception {
		// A fresh alias on each run keeps the query below to this one column.
		String a = "k" + System.nanoTime();
		String id = column(a, "x", null);
		// A new column is enabled, with the value Y, without asking for it.
		getForm("/desktop/column/get", null, "desktopColumnId", id).andExpect(jsonPath("$.data.isEnabled").value("Y"));
		postJson("/desktop/column/query", j("{'parameters':[{'key':'Q^ALIAS_^S','value':'" + a + "'}]}"), null)
				.andExpect(jsonPath("$.data.rows[0].id").value(id));
		postForm("/desktop/column/setEnable", null, "desktopColumnId", id, "isEnabled", "N");
		getForm("/desktop/column/get", null, "desktopColumnId", id).andExpect(jsonPath("$.data.isEnabled").value("N"));
		// An unknown id makes setEnable fail with state 602002.
		postForm("/desktop/column/setEnable", null, "desktopColumnId", "none", "isEnabled", "N").andExpect(jsonPath("$.state").value(602002));
		postForm("/desktop/column/remove", null, "desktopColumnIds", id);
		getForm("/desktop/column/get", null, "desktopColumnId", id).andExpect(jsonPath("$.data").doesNotExist());
	}

	@Test
	void initTemplateReplacesTheDefaultColumns() throws Exception {
		// Seeds the default columns, one of which has the alias news.
		postForm("/desktop/column/initTemplate", null);
		String id = read(postJson("/desktop/column/query", j("{'parameters':[{'key':'Q^ALIAS_^S','value':'news'}]}"), null), "$.data.rows[0].id");
		save("/desktop/column/save", "{'id':'" + id + "','name':'changed'}");
		// A second init puts back the default name 最新公告 over the edit, so existing default columns
		// are overwritten rather than kept.
		postForm("/desktop/column/initTemplate", null);
		getForm("/desktop/column/get", null, "desktopColumnId", id).andExpect(jsonPath("$.data.name").value("最新公告"));
	}

	@Test
	void contentComesFromTheColumnsQueryWithTheRequestsParameters() throws Exception {
		// The leading < checks escaping: preview shows it as &lt;, while getData returns the raw
		// value.
		String t = "<t" + System.nanoTime();
		save("/system/news/save", "{'title':'" + t + "','status':'draft'}");
		// The query's :t is bound from the request parameter of the same name.
		String id = save("/desktop/column/save", "{'alias':'" + t + "','dataSql':'SELECT TITLE_ FROM SYS_NEWS WHERE TITLE_ = :t',"
				+ "'templateHtml':'<#list data as r>[${r.TITLE_}]</#list>'}");
		getForm("/desktop/column/preview", null, "desktopColumnId", id, "t", t).andExpect(jsonPath("$.data").value("[&lt;" + t.substring(1) + "]"));
		// Without t the query finds no rows, and the template renders an empty string.
		getForm("/desktop/column/preview", null, "desktopColumnId", id).andExpect(jsonPath("$.data").value(""));
		getForm("/desktop/column/getData", null, "alias", t, "t", t).andExpect(jsonPath("$.data").value(j("[{'TITLE_':'" + t + "'}]")));
		// An unknown alias gives a cause that names it.
		getForm("/desktop/column/getData", null, "alias", "none").andExpect(jsonPath("$.cause").value("没有该栏目: none"));
		String chart = "o" + System.nanoTime();
		// With n=a the single row, N 'a' and V 2, becomes xAxis ['a'] and one bar series with data
		// [2]; no template is needed for this endpoint.
		save("/desktop/column/save", "{'alias':'" + chart + "','dataSql':'SELECT CAST(:n AS VARCHAR) AS N, 2 AS V'}");
		getForm("/desktop/column/getOptionData", null, "alias", chart, "n", "a")
				.andExpect(jsonPath("$.data").value(j("{'title':{'text':null},'xAxis':{'data':['a']},'yAxis':{},'series':[{'type':'bar','data':[2]}]}")));
	}

	@Test
	void aUserSeesTheEnabledColumnsGivenToHimHisOrgHisRolesOrEveryone() throws Exception {
		String p = "r" + System.nanoTime();
		// The expectations below hold only if zhang is user 2 in org 101 and li holds role 202.
		column(p + "org", "o", "[{'rightsType':'org','holderId':'101'}]");
		column(p + "role", "r", "[{'rightsType':'role','holderId':'202'}]");
		column(p + "user", "u", "[{'rightsType':'user','holderId':'2'}]");
		// The template prints the request's v parameter, or nothing when v is absent.
		column(p + "all", "${params.v!}", "[{'rightsType':'everyone'}]");
		// This column has no rights at all, so only the admin view below lists it.
		column(p + "none", "n", null);
		// Disabled even though it has everyone rights, so it appears in none of the lists.
		postForm("/desktop/column/setEnable", null, "desktopColumnId", column(p + "off", "f", "[{'rightsType':'everyone'}]"), "isEnabled", "N");
		// A JSONPath filter on this test's alias prefix, which leaves out columns from other
		// tests.
		String mine = "$.data[?(@.alias =~ /" + p + ".*/)]";
		getForm("/desktop/column/findHashRightsColumn", "zhang").andExpect(jsonPath(mine + ".alias", containsInAnyOrder(p + "org", p + "user", p + "all")));
		getForm("/desktop/column/findHashRightsColumn", "li").andExpect(jsonPath(mine + ".alias", containsInAnyOrder(p + "role", p + "all")));
		// li's columns render to r and, with v=V, to V; the userId parameter 3 does not replace
		// the signed-in account.
		getForm("/desktop/column/findDesktopColumnData", "li", "userId", "3", "v", "V")
				.andExpect(jsonPath(mine + ".html", containsInAnyOrder("r", "V")));
		// As admin with isAdmin true, every enabled column shows, including the one without
		// rights; the disabled one still does not.
		getForm("/desktop/column/findDesktopColumnData", "admin", "isAdmin", "true")
				.andExpect(jsonPath(mine + ".alias", containsInAnyOrder(p + "org", p + "role", p + "user", p + "all", p + "none")));
		// isAdmin=true sent from a non-admin account has no effect, so zhang still gets only his
		// own columns.
		getForm("/desktop/column/findDesktopColumnData", "zhang", "isAdmin", "true", "userId", "3")
				.andExpect(jsonPath(mine + ".alias", containsInAnyOrder(p + "org", p + "user", p + "all")));
	}

	@Test
	void columnsAreGroupedByCatalogAndPutIntoTheDesignHtml() throws Exception {
		String list = j("[{'alias':'a','catalog':'k','html':'<b>A</b>'},{'alias':'b','html':'B'}]");
		// A column without a catalog is grouped under the empty key ''.
		getForm("/desktop/column/getColumnMap", null, "columnList", list).andExpect(jsonPath("$.data.k[0].alias").value("a"))
				.andExpect(jsonPath("$.data[''][0].alias").value("b"));
		// Each element's data-column alias picks the column whose html is put inside that element,
		// whatever order the columns come in.
		getForm("/desktop/column/parserDesignHtml", null, "columnList", list, "designHtml", j("<i data-column='b'></i><p data-column='a'></p>"))
				.andExpect(jsonPath("$.data").value(j("<i data-column='b'>B</i><p data-column='a'><b>A</b></p>")));
	}

}
