/*
 * Checks that a layout assigned to an org group is returned with that group's name. The assignment
 * is listed for one account and not another, renders its column placeholders and can be removed.
 */
package com.lc.ibps.common.provider;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;

class DesktopManageProviderTest extends AbstractDesktopProviderTest {

	@Test
	void layoutsAreGivenToOrgsWithTheirNames() throws Exception {
		String layout = save("/desktop/layout/save", "{'designHtml':'<p data-column=`m`></p>'}");
		String id = save("/desktop/manage/save", "{'layoutId':'" + layout + "','groupId':'102'}");
		getForm("/desktop/manage/get", null, "desktopColumnId", id).andExpect(jsonPath("$.data.groupName").value("技术部"));
		postJson("/desktop/manage/query", "{}", null).andExpect(jsonPath("$.data.rows[?(@.id=='" + id + "')].groupName").value("技术部"));
		// The same queryList request sent as two accounts gives different rows: the group-102
		// assignment appears for li but not for zhang.
		postJson("/desktop/manage/queryList", "{}", "li").andExpect(jsonPath("$.data.rows[*].id", hasItem(id)));
		postJson("/desktop/manage/queryList", "{}", "zhang").andExpect(jsonPath("$.data.rows[*].id", not(hasItem(id))));
		// Each data-column element whose alias matches a columnList entry is filled with that
		// entry's html; the backtick-quoted attribute comes back with double quotes.
		getForm("/desktop/manage/getLayout", null, "desktopColumnId", id, "columnList", j("[{'alias':'m','html':'M'}]"))
				.andExpect(jsonPath("$.data.html").value("<p data-column=\"m\">M</p>"));
		postForm("/desktop/manage/remove", null, "desktopColumnIds", id);
		getForm("/desktop/manage/get", null, "desktopColumnId", id).andExpect(jsonPath("$.data").doesNotExist());
	}

}
