/*
 * Tests APIs under an app: saving two under one app, reading one with its app's name joined in,
 * filtering by app id, removing one, and refusing a second API whose key is already used.
 */
package com.lc.ibps.common.provider;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;

class AuthAppApiProviderTest extends AbstractAuthProviderTest {

	@Test
	void apisAreSavedUnderTheirAppReadQueriedAndRemoved() throws Exception {
		String app = save("/auth/app/save", "{\"appKey\":\"TAPI-APP\",\"name\":\"订单系统\"}", null);
		// The appId ties each API to the app, which is what lets get return appName.
		String one = save("/auth/app/api/save", "{\"appId\":\"" + app + "\",\"apiKey\":\"TAPI1\",\"name\":\"下单\"}", null);
		String two = save("/auth/app/api/save", "{\"appId\":\"" + app + "\",\"apiKey\":\"TAPI2\",\"name\":\"退单\"}", null);
		getForm("/auth/app/api/get", null, "authAppApiId", one).andExpect(jsonPath("$.data.name").value("下单"))
				.andExpect(jsonPath("$.data.appName").value("订单系统"));
		postJson("/auth/app/api/query", filter("Q^APP_ID_^S", app), null)
				.andExpect(jsonPath("$.data.rows[*].id", Matchers.containsInAnyOrder(one, two)));
		postForm("/auth/app/api/remove", null, "authAppApiIds", one).andExpect(jsonPath("$.state").value(200));
		// After the removal, only the second API remains under the app.
		postJson("/auth/app/api/query", filter("Q^APP_ID_^S", app), null)
				.andExpect(jsonPath("$.data.rows[*].id", Matchers.contains(two)));
	}

	@Test
	void aKeyOfAnotherApiMakesSaveFail() throws Exception {
		save("/auth/app/api/save", "{\"apiKey\":\"TAPI3\"}", null);
		// A save with the same apiKey and no id counts as another API, so it fails with state
		// 602001 and a cause naming the key.
		postJson("/auth/app/api/save", "{\"apiKey\":\"TAPI3\"}", null)
				.andExpect(jsonPath("$.state").value(602001)).andExpect(jsonPath("$.cause").value("API key已存在: TAPI3"));
	}

}
