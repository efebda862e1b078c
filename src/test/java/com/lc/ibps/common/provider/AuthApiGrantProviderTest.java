/*
 * Tests API grants: granting two APIs to one key, listing the APIs by that key, each applicant
 * seeing only his own requests, batch audits that pass or reject with a cause, and removal. A
 * second test checks the JMS notices: one to the auditors for each request and one to the
 * applicant for each audit result.
 */
package com.lc.ibps.common.provider;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;

class AuthApiGrantProviderTest extends AbstractAuthProviderTest {

	@Test
	void apisAreGrantedToAKeyListedByItAuditedAndRemoved() throws Exception {
		String one = save("/auth/app/api/save", "{\"apiKey\":\"TGRANT1\"}", null);
		String two = save("/auth/app/api/save", "{\"apiKey\":\"TGRANT2\"}", null);
		// The grants are made as zhang, so they count as his requests; li, queried below, sees
		// none of them.
		postForm("/auth/api/grant/grant", "zhang", "grantKey", "GK1",
				"apiArrayStr", "[{\"apiId\":\"" + one + "\"},{\"apiId\":\"" + two + "\"}]");
		postJson("/auth/app/api/queryByGrantKey", filter("grantKey", "GK1"), null)
				.andExpect(jsonPath("$.data.rows[*].id", Matchers.containsInAnyOrder(one, two)));
		postJson("/auth/api/grant/query", filter("Q^GRANT_KEY_^S", "GK1"), "li").andExpect(jsonPath("$.data.rows").isEmpty());
		ResultActions mine = postJson("/auth/api/grant/query", filter("Q^GRANT_KEY_^S", "GK1"), "zhang")
				.andExpect(jsonPath("$.data.rows[*].status", Matchers.contains("pedding", "pedding")));
		// The first row is passed and the second rejected; which API each row belongs to does not
		// matter here.
		String pass = read(mine, "$.data.rows[0].id"), reject = read(mine, "$.data.rows[1].id");
		// Without nopass the audit passes, and the grant is then read back with auditBy "1".
		postForm("/auth/api/grant/doAuditBatch", "admin", "authApiGrantIds", pass);
		postForm("/auth/api/grant/doAuditBatch", "admin", "authApiGrantIds", reject, "nopass", "1", "cause", "用途不明");
		getForm("/auth/api/grant/get", null, "authApiGrantId", pass).andExpect(jsonPath("$.data.status").value("pass"))
				.andExpect(jsonPath("$.data.auditBy").value("1"));
		getForm("/auth/api/grant/get", null, "authApiGrantId", reject).andExpect(jsonPath("$.data.status").value("nopass"))
				.andExpect(jsonPath("$.data.cause").value("用途不明"));
		postForm("/auth/api/grant/remove", null, "authApiGrantIds", pass);
		getForm("/auth/api/grant/get", null, "authApiGrantId", pass).andExpect(jsonPath("$.data").doesNotExist());
	}

	@Test
	void requestsAreQueuedForTheAuditorsAndResultsForTheApplicant() throws Exception {
		// Drains leftovers from earlier tests, so each assertMessage sees only the message from
		// the step just before it.
		takeMessages();
		String id = save("/auth/api/grant/save", "{\"grantKey\":\"GK3\",\"apiId\":\"x\"}", "zhang");
		// Requests go to the auditor as "1"; results go to the applicant as "2".
		assertMessage("您有新的API授权申请需要审批！", "1");
		getForm("/auth/api/grant/get", null, "authApiGrantId", id).andExpect(jsonPath("$.data.status").value("pedding"));
		postForm("/auth/api/grant/grant", "zhang", "grantKey", "GK3", "apiArrayStr", "[{\"apiId\":\"y\"}]");
		assertMessage("您有新的API授权申请需要审批！", "1");
		postForm("/auth/api/grant/doAuditBatch", "admin", "authApiGrantIds", id);
		assertMessage("您的API授权申请已审批通过！", "2");
		// The same grant is audited a second time, now as a rejection.
		postForm("/auth/api/grant/doAuditBatch", "admin", "authApiGrantIds", id, "nopass", "1");
		// No cause is sent, so the message carries 审核不通过 as the reason.
		assertMessage("您的API授权申请审核不通过！失败原因：审核不通过", "2");
	}

}
