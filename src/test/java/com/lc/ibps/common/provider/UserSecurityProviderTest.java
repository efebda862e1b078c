/*
 * Drives the user password security policy endpoints over HTTP through the base class's JSON and
 * form helpers. Each test first creates policies with save, then checks later calls by reading the
 * results back through get, query or getDefaultUserSecurity.
 */
package com.lc.ibps.common.provider;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;

class UserSecurityProviderTest extends AbstractProviderTest {

	private static final String B = "/auth/user/security/";

	/**
	 * Posts an enabled policy and returns the id the server assigned, read from $.variables.id, so
	 * later calls can address it.
	 */
	private String save(String name, int minLength) throws Exception {
		return read(postJson(B + "save", "{\"name\":\"" + name + "\",\"minLength\":" + minLength + ",\"isUse\":\"Y\"}", null), "$.variables.id");
	}

	@Test
	void policiesAreSavedQueriedSwitchedAndRemoved() throws Exception {
		String id = save("标准", 8);
		getForm(B + "get", null, "userSecurityId", id).andExpect(jsonPath("$.data.minLength").value(8));
		postJson(B + "query", "{\"parameters\":[{\"key\":\"Q^ID_^S\",\"value\":\"" + id + "\"}]}", null)
				.andExpect(jsonPath("$.data.rows[*].name", Matchers.contains("标准")));
		postForm(B + "setUse", null, "userSecurityId", id, "use", "N").andExpect(jsonPath("$.message").value("禁用用户密码安全设置成功"));
		getForm(B + "get", null, "userSecurityId", id).andExpect(jsonPath("$.data.isUse").value("N"));
		postForm(B + "remove", null, "userSecurityIds", id);
		// After remove, get still answers but carries no data for the removed id.
		getForm(B + "get", null, "userSecurityId", id).andExpect(jsonPath("$.data").doesNotExist());
	}

	@Test
	void setDefaultLeavesExactlyOneDefault() throws Exception {
		String first = save("宽松", 6);
		String second = save("严格", 12);
		postForm(B + "setDefault", null, "userSecurityId", first);
		// Making the second policy default after the first must clear the first's flag, so the
		// query filtered on default Y counts exactly one row.
		postForm(B + "setDefault", null, "userSecurityId", second).andExpect(jsonPath("$.message").value("设置成功"));
		getForm(B + "getDefaultUserSecurity", null).andExpect(jsonPath("$.data.id").value(second));
		getForm(B + "get", null, "userSecurityId", first).andExpect(jsonPath("$.data.isDefault").value("N"));
		postJson(B + "query", "{\"parameters\":[{\"key\":\"Q^IS_DEFAULT_^S\",\"value\":\"Y\"}]}", null)
				.andExpect(jsonPath("$.data.page.totalCount").value(1));
	}

}
