/*
 * Saves a rights config for a unique entity type and checks get, query and remove. The ownRights
 * query parameter matches against the stored comma list. The rights type list comes back in a
 * fixed order with labels.
 */
package com.lc.ibps.common.provider;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;

class RightsConfigProviderTest extends AbstractProviderTest {

	@Test
	void configsAreSavedQueriedByOwnRightsAndRemoved() throws Exception {
		String type = "cfg" + System.nanoTime();
		String id = read(postJson("/rights/config/save", "{\"entityType\":\"" + type + "\",\"ownRights\":\"role,org\"}", null), "$.variables.id");
		getForm("/rights/config/get", null, "rightsConfigId", id).andExpect(jsonPath("$.data.ownRights").value("role,org"));
		// The ownRights parameter matches when its value is one of the stored comma-separated
		// types: org matches role,org while user does not.
		String query = "{\"parameters\":[{\"key\":\"Q^ENTITY_TYPE_^S\",\"value\":\"" + type + "\"},{\"key\":\"ownRights\",\"value\":\"%s\"}]}";
		postJson("/rights/config/query", String.format(query, "org"), null).andExpect(jsonPath("$.data.rows[*].id", Matchers.contains(id)));
		postJson("/rights/config/query", String.format(query, "user"), null).andExpect(jsonPath("$.data.rows").isEmpty());
		postForm("/rights/config/remove", null, "rightConfigIds", id).andExpect(jsonPath("$.state").value(200));
		getForm("/rights/config/get", null, "rightsConfigId", id).andExpect(jsonPath("$.data").doesNotExist());
	}

	@Test
	void rightsTypesComeWithKeyAndLabel() throws Exception {
		// Exactly five types are returned, everyone, user, role, org and none in that order. The
		// JSON variant uses the same order, with none at index 4.
		getForm("/rights/config/getRightsTypeList", null).andExpect(jsonPath("$.data[*].key", Matchers.contains("everyone", "user", "role", "org", "none")))
				.andExpect(jsonPath("$.data[0].label").value("所有人"));
		getForm("/rights/config/getRightsTypeJSON", null).andExpect(jsonPath("$.data[4].key").value("none"));
	}

}
