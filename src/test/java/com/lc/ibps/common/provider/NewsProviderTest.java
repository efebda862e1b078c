/*
 * Tests news visibility per account. admin sees every row, drafts included. An account in the
 * row's org sees the org-scoped published news, and other accounts or no account see only public
 * published news. A published row whose loss date has passed is reported with status overdue. Each
 * test tags its titles so the title filter isolates its rows.
 */
package com.lc.ibps.common.provider;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;

class NewsProviderTest extends AbstractProviderTest {

	/**
	 * Returns the id of the new row.
	 */
	private String save(String json) throws Exception {
		return read(postJson("/system/news/save", json, null), "$.variables.id");
	}

	/**
	 * The title filter finds titles that merely start with the tag (such as tag plus org), and
	 * account selects whose view is queried.
	 */
	private ResultActions query(String tag, String account) throws Exception {
		return postJson("/system/news/query", "{\"parameters\":[{\"key\":\"Q^TITLE_^SL\",\"value\":\"" + tag + "\"}]}", account);
	}

	@Test
	void newsGoesToItsOrgsOthersSeeThePublicOnes() throws Exception {
		String tag = "n" + System.nanoTime();
		String org = save("{\"title\":\"" + tag + "org\",\"status\":\"publish\",\"isPublic\":\"no\",\"depId\":\"101\"}");
		String pub = save("{\"title\":\"" + tag + "pub\",\"status\":\"publish\",\"isPublic\":\"yes\"}");
		String other = save("{\"title\":\"" + tag + "other\",\"status\":\"draft\",\"isPublic\":\"no\"}");
		getForm("/system/news/get", null, "newsId", org).andExpect(jsonPath("$.data.depId").value("101"));
		// admin gets all three rows, including the draft. zhang gets only the org 101 row, and li
		// and the anonymous call get only the public one.
		query(tag, "admin").andExpect(jsonPath("$.data.rows[*].id", Matchers.containsInAnyOrder(org, pub, other)));
		query(tag, "zhang").andExpect(jsonPath("$.data.rows[*].id", Matchers.contains(org)));
		query(tag, "li").andExpect(jsonPath("$.data.rows[*].id", Matchers.contains(pub)));
		query(tag, null).andExpect(jsonPath("$.data.rows[*].id", Matchers.contains(pub)));
		// saved again without orgs: taken from org 101
		postJson("/system/news/save", "{\"id\":\"" + org + "\",\"depId\":\"\"}", null);
		query(tag, "zhang").andExpect(jsonPath("$.data.rows[*].id", Matchers.not(Matchers.hasItem(org))));
		postForm("/system/news/remove", null, "newsIds", pub);
		getForm("/system/news/get", null, "newsId", pub).andExpect(jsonPath("$.data").doesNotExist());
	}

	@Test
	void publishedNewsPastItsLossDateBecomesOverdue() throws Exception {
		String tag = "s" + System.nanoTime();
		// One loss date lies in the past and one far in the future. The query shows the first as
		// overdue, although both were saved as publish.
		String old = save("{\"title\":\"" + tag + "\",\"status\":\"publish\",\"isPublic\":\"yes\",\"lossDate\":\"2020-01-01 00:00:00\"}");
		String live = save("{\"title\":\"" + tag + "\",\"status\":\"publish\",\"isPublic\":\"yes\",\"lossDate\":\"2999-01-01 00:00:00\"}");
		query(tag, "admin").andExpect(jsonPath("$.data.rows[?(@.id=='" + old + "')].status", Matchers.contains("overdue")))
				.andExpect(jsonPath("$.data.rows[?(@.id=='" + live + "')].status", Matchers.contains("publish")));
	}

}
