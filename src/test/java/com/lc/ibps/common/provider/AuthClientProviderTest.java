/*
 * Tests access clients: audit status and its label, rejection with a cause, secret reset, removal,
 * a user seeing his own clients while a super user sees all of them, duplicate keys, and the JMS
 * notices to auditors and the applicant. The auditor accounts come from the auth.auditor.account
 * property, which one test overrides for a single save.
 */
package com.lc.ibps.common.provider;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Collections;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.MapPropertySource;

class AuthClientProviderTest extends AbstractAuthProviderTest {

	/**
	 * Lets a test put a property source in front of the others and then take it out again.
	 */
	@Autowired
	private ConfigurableEnvironment environment;

	private String saveClient(String key, String account) throws Exception {
		// Every client starts with secret s1, so the reset to s2 can be told apart.
		return save("/auth/client/save", "{\"clientKey\":\"" + key + "\",\"clientSecret\":\"s1\"}", account);
	}

	@Test
	void clientsAreSavedAuditedResetAndRemoved() throws Exception {
		String id = saveClient("TCLIENT1", "zhang");
		// A new client is pending, as its label 待审核 shows.
		getForm("/auth/client/get", null, "authClientId", id).andExpect(jsonPath("$.data.statusLabel").value("待审核"));
		postForm("/auth/client/doAuditBatch", "admin", "authClientIds", id);
		getForm("/auth/client/get", null, "authClientId", id).andExpect(jsonPath("$.data.status").value("pass"));
		// A client that has already passed can still be rejected, and the cause is kept.
		postForm("/auth/client/doAuditBatch", "admin", "authClientIds", id, "nopass", "1", "cause", "资料不全");
		getForm("/auth/client/get", null, "authClientId", id).andExpect(jsonPath("$.data.statusLabel").value("审核不通过"))
				.andExpect(jsonPath("$.data.cause").value("资料不全"));
		postForm("/auth/client/reset", "admin", "authClientId", id, "clientSecret", "s2");
		getForm("/auth/client/get", null, "authClientId", id).andExpect(jsonPath("$.data.clientSecret").value("s2"));
		postForm("/auth/client/remove", null, "authClientIds", id);
		getForm("/auth/client/get", null, "authClientId", id).andExpect(jsonPath("$.data").doesNotExist());
	}

	@Test
	void aUserSeesTheClientsHeMadeAndASuperUserAll() throws Exception {
		String zhang = saveClient("TOWN-Z", "zhang");
		String li = saveClient("TOWN-L", "li");
		String query = filter("Q^CLIENT_KEY_^SL", "TOWN-");
		// zhang sees only his own client, while admin, using the same filter, sees both.
		postJson("/auth/client/query", query, "zhang").andExpect(jsonPath("$.data.rows[*].id", Matchers.contains(zhang)));
		postJson("/auth/client/query", query, "admin").andExpect(jsonPath("$.data.rows[*].id", Matchers.containsInAnyOrder(zhang, li)));
	}

	@Test
	void aKeyOfAnotherClientMakesSaveFail() throws Exception {
		saveClient("TCLIENT4", "zhang");
		// The duplicate is refused even though a different account, li, saves it.
		postJson("/auth/client/save", "{\"clientKey\":\"TCLIENT4\"}", "li")
				.andExpect(jsonPath("$.state").value(602001)).andExpect(jsonPath("$.cause").value("客户端key已存在: TCLIENT4"));
	}

	@Test
	void requestsGoToTheAuditorsUnknownAccountsAsWrittenResultsToTheApplicant() throws Exception {
		takeMessages();
		// The source is added first so it takes precedence over the others, and it is removed
		// right after the save so no other test sees it.
		environment.getPropertySources().addFirst(new MapPropertySource("auditors", Collections.singletonMap("auth.auditor.account", "admin,nobody")));
		String id = saveClient("TCLIENT5", "zhang");
		environment.getPropertySources().remove("auditors");
		// admin is sent as its id "1", while nobody, which matches no account, is passed through
		// as written.
		assertMessage("您有新的接入申请需要审批！", "1", "nobody");
		postForm("/auth/client/doAuditBatch", "admin", "authClientIds", id);
		// Audit results go to the applicant, zhang, as "2".
		assertMessage("您的接入申请已审批通过！", "2");
		postForm("/auth/client/doAuditBatch", "admin", "authClientIds", id, "nopass", "1", "cause", "资料不全");
		assertMessage("您的接入申请审核不通过！失败原因：资料不全", "2");
	}

}
