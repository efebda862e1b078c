/*
 * Checks the fixed value/label lists that the info endpoints return. contains asserts the exact
 * values in order, while hasItem only asserts that one value is present.
 */
package com.lc.ibps.common.provider;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;

class InfoProviderTest extends AbstractProviderTest {

	@Test
	void fixedListsComeWithValueAndLabel() throws Exception {
		// Category types are exactly flat then tree, and API scopes are exactly public then
		// private.
		getForm("/info/findCategoryType", null).andExpect(jsonPath("$.data[*].value", Matchers.contains("flat", "tree")));
		getForm("/info/findClientStatus", null).andExpect(jsonPath("$.data[0].value").value("pedding"))
				.andExpect(jsonPath("$.data[0].label").value("待审核"));
		getForm("/info/findScopes", null).andExpect(jsonPath("$.data[*].value", Matchers.hasItem("read")));
		getForm("/info/findGrantTypes", null).andExpect(jsonPath("$.data[*].value", Matchers.hasItem("client_credentials")));
		getForm("/info/findApiScope", null).andExpect(jsonPath("$.data[*].value", Matchers.contains("public", "private")));
		getForm("/info/findNewsStatus", null).andExpect(jsonPath("$.data[*].value", Matchers.hasItem("publish")));
	}

}
