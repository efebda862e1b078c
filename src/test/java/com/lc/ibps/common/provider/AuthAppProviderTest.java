/*
 * Tests apps: saving, reading an app with a count of its APIs, filtering on the key, removal, and
 * a duplicate-key check that still lets an app be saved again under its own key.
 */
package com.lc.ibps.common.provider;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;

class AuthAppProviderTest extends AbstractAuthProviderTest {

	@Test
	void appsAreSavedReadQueriedAndRemoved() throws Exception {
		String one = save("/auth/app/save", "{\"appKey\":\"TAPPQ1\",\"name\":\"应用一\"}", null);
		String two = save("/auth/app/save", "{\"appKey\":\"TAPPQ2\",\"name\":\"应用二\"}", null);
		// One API under the first app makes that app's apiCount 1.
		save("/auth/app/api/save", "{\"appId\":\"" + one + "\",\"apiKey\":\"TAPPQ1-API\"}", null);
		getForm("/auth/app/get", null, "authAppId", one).andExpect(jsonPath("$.data.name").value("应用一"))
				.andExpect(jsonPath("$.data.apiCount").value(1));
		// Both keys start with TAPPQ, so the filter on APP_KEY_ returns both apps.
		postJson("/auth/app/query", filter("Q^APP_KEY_^SL", "TAPPQ"), null)
				.andExpect(jsonPath("$.data.rows[*].id", Matchers.containsInAnyOrder(one, two)));
		postForm("/auth/app/remove", null, "authAppIds", one).andExpect(jsonPath("$.state").value(200));
		getForm("/auth/app/get", null, "authAppId", one).andExpect(jsonPath("$.data").doesNotExist());
	}

	@Test
	void aKeyOfAnotherAppMakesSaveFail() throws Exception {
		String id = save("/auth/app/save", "{\"appKey\":\"TAPP3\",\"name\":\"应用三\"}", null);
		// A new app reusing TAPP3 is refused with state 602001.
		postJson("/auth/app/save", "{\"appKey\":\"TAPP3\",\"name\":\"另一个\"}", null)
				.andExpect(jsonPath("$.state").value(602001)).andExpect(jsonPath("$.cause").value("应用key已存在: TAPP3"));
		// Passing the app's own id makes this an edit, so reusing its key succeeds with state 200.
		postJson("/auth/app/save", "{\"id\":\"" + id + "\",\"appKey\":\"TAPP3\",\"name\":\"改名\"}", null)
				.andExpect(jsonPath("$.state").value(200));
	}

}
