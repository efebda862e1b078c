/*
 * Covers the per-user desktop. A user saves one personal layout per subsystem alias, and saving
 * again replaces it. The desktop a user sees is chosen in order: their own layout, then their
 * org's assignment, then the default assignment (isDef Y). In every case, only the columns whose
 * rights admit that user are filled.
 */
package com.lc.ibps.common.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;

class DesktopMyLayoutProviderTest extends AbstractDesktopProviderTest {

	@Test
	void myLayoutIsOnePerUserAndSubsystem() throws Exception {
		// A fresh subsystem alias per run keeps layouts saved earlier by li from matching.
		String sys = "s" + System.nanoTime();
		String id = read(postJson("/desktop/my/layout/saveLayout?systemAlias=" + sys, j("{'designHtml':'<p data-column=`m`></p>'}"), "li"), "$.variables.id");
		// The second save for the same account and alias returns the same id, so it overwrites the
		// row; getLayout below therefore renders the later <i> design, not the <p> one.
		String again = read(postJson("/desktop/my/layout/saveLayout?systemAlias=" + sys, j("{'designHtml':'<i data-column=`m`></i>'}"), "li"), "$.variables.id");
		assertEquals(id, again);
		// The row saved while running as li carries user id 3.
		getForm("/desktop/my/layout/getMyLayout", "li", "systemAlias", sys).andExpect(jsonPath("$.data.userId").value("3"));
		getForm("/desktop/my/layout/getLayout", "li", "systemAlias", sys, "columnList", j("[{'alias':'m','html':'M'}]"))
				.andExpect(jsonPath("$.data.html").value("<i data-column=\"m\">M</i>"));
		getForm("/desktop/my/layout/get", null, "desktopMyLayoutId", id).andExpect(jsonPath("$.data.sysAlias").value(sys));
		postJson("/desktop/my/layout/query", j("{'parameters':[{'key':'Q^SYS_ALIAS_^S','value':'" + sys + "'}]}"), null)
				.andExpect(jsonPath("$.data.rows[0].id").value(id));
		postForm("/desktop/my/layout/deleteLayout", null, "desktopMyLayoutId", id);
		getForm("/desktop/my/layout/get", null, "desktopMyLayoutId", id).andExpect(jsonPath("$.data").doesNotExist());
		// A row for user 2 goes through the plain save and remove endpoints, which take ids
		// directly instead of the account and alias.
		String other = save("/desktop/my/layout/save", "{'userId':'2','sysAlias':'" + sys + "'}");
		postForm("/desktop/my/layout/remove", null, "desktopMyLayoutIds", other);
		getForm("/desktop/my/layout/get", null, "desktopMyLayoutId", other).andExpect(jsonPath("$.data").doesNotExist());
	}

	@Test
	void myDesktopIsMyLayoutElseMyOrgsElseTheDefaultWithTheColumnsISee() throws Exception {
		String c = "d" + System.nanoTime();
		// Column c is granted to everyone, while column cz is granted only to holder 2.
		column(c, "C", "[{'rightsType':'everyone'}]");
		column(c + "z", "Z", "[{'rightsType':'user','holderId':'2'}]");
		String cols = "<p data-column=`" + c + "`></p><p data-column=`" + c + "z`></p>";
		String group = save("/desktop/layout/save", "{'designHtml':'G" + cols + "'}");
		String def = save("/desktop/layout/save", "{'designHtml':'D" + cols + "'}");
		save("/desktop/manage/save", "{'layoutId':'" + group + "','groupId':'101'}");
		save("/desktop/manage/save", "{'layoutId':'" + def + "','isDef':'Y'}");
		String sys = "s" + System.nanoTime();
		// zhang receives the org 101 design (prefix G) with both columns filled. li falls back to
		// the default design (prefix D) and gets cz left empty, since its rights name only holder
		// 2.
		getForm("/desktop/my/layout/getMyDesktop", "zhang", "systemAlias", sys)
				.andExpect(jsonPath("$.data").value("G<p data-column=\"" + c + "\">C</p><p data-column=\"" + c + "z\">Z</p>"));
		getForm("/desktop/my/layout/getMyDesktop", "li", "systemAlias", sys)
				.andExpect(jsonPath("$.data").value("D<p data-column=\"" + c + "\">C</p><p data-column=\"" + c + "z\"></p>"));
		// Once zhang has a personal layout for this alias, it takes precedence over the org
		// assignment, and only its single column is rendered.
		postJson("/desktop/my/layout/saveLayout?systemAlias=" + sys, j("{'designHtml':'O<p data-column=`" + c + "`></p>'}"), "zhang");
		getForm("/desktop/my/layout/getMyDesktop", "zhang", "systemAlias", sys).andExpect(jsonPath("$.data").value("O<p data-column=\"" + c + "\">C</p>"));
	}

}
