/*
 * Drives one desktop layout through its whole REST lifecycle. The layout is saved, fetched by id,
 * found through a filtered query and in the full list, then removed. A last fetch confirms that
 * its data is gone.
 */
package com.lc.ibps.common.provider;

import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;

class DesktopLayoutProviderTest extends AbstractDesktopProviderTest {

	@Test
	void layoutsAreSavedReadQueriedAndRemoved() throws Exception {
		// The nanosecond suffix makes the name unique, so the NAME filter in the query matches
		// only this row even when rows from earlier runs remain.
		String name = "l" + System.nanoTime();
		String id = save("/desktop/layout/save", "{'name':'" + name + "','cols':2,'width':'50,50','designHtml':'<p></p>'}");
		getForm("/desktop/layout/get", null, "desktopLayoutId", id).andExpect(jsonPath("$.data.cols").value(2));
		postJson("/desktop/layout/query", j("{'parameters':[{'key':'Q^NAME_^S','value':'" + name + "'}]}"), null)
				.andExpect(jsonPath("$.data.rows[0].width").value("50,50"));
		getForm("/desktop/layout/findAll", null).andExpect(jsonPath("$.data[*].id", hasItem(id)));
		postForm("/desktop/layout/remove", null, "desktopLayoutIds", id);
		getForm("/desktop/layout/get", null, "desktopLayoutId", id).andExpect(jsonPath("$.data").doesNotExist());
	}

}
