/*
 * Tests the rights attached to an entity of type column. Rights are saved as a JSON array and read
 * back as the same JSON text. Saving again for an entity replaces its earlier rights, and invalid
 * JSON leaves them untouched. The rights types offered for an entity type come from that type's
 * rights config.
 */
package com.lc.ibps.common.provider;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;

class RightsDefProviderTest extends AbstractProviderTest {

	/**
	 * Posts the rights JSON for an entity of type column and returns the response for further
	 * checks.
	 */
	private ResultActions save(String entityId, String rights) throws Exception {
		return postForm("/rights/def/save", null, "entityType", "column", "entityId", entityId, "rights", rights);
	}

	/**
	 * Returns the entity's rights as the JSON text under $.data.
	 */
	private String find(String entityId) throws Exception {
		return read(getForm("/rights/def/findByTypeId", null, "entityType", "column", "entityId", entityId), "$.data");
	}

	@Test
	void rightsAreSavedReadBackAndReplaced() throws Exception {
		String a = "a" + System.nanoTime(), b = "b" + System.nanoTime();
		save(a, "[{\"rightsType\":\"user\",\"holderId\":\"2\",\"holderName\":\"zhang\"},{\"rightsType\":\"org\",\"holderId\":\"101\"}]");
		String json = find(a);
		// Saving a's read-back JSON as b's rights round-trips exactly, so b's text equals a's.
		save(b, json).andExpect(jsonPath("$.state").value(200));
		Assertions.assertEquals(json, find(b));
		String query = "{\"parameters\":[{\"key\":\"Q^ENTITY_ID_^S\",\"value\":\"" + b + "\"}]}";
		postJson("/rights/def/query", query, null).andExpect(jsonPath("$.data.rows[*].holderId", Matchers.containsInAnyOrder("2", "101")));
		String id = read(postJson("/rights/def/query", query, null), "$.data.rows[0].id");
		getForm("/rights/def/get", null, "rightsDefId", id).andExpect(jsonPath("$.data.entityId").value(b));
		postForm("/rights/def/remove", null, "rightDefIds", id);
		// b had two rights rows, one for user 2 and one for org 101; removing one leaves a count
		// of 1.
		postJson("/rights/def/query", query, null).andExpect(jsonPath("$.data.page.totalCount").value(1));
		// Saving again for a replaces both earlier rights; fields not given come back as explicit
		// nulls.
		save(a, "[{\"rightsType\":\"everyone\"}]");
		Assertions.assertEquals("[{\"rightsType\":\"everyone\",\"holderId\":null,\"holderName\":null}]", find(a));
	}

	@Test
	void badRightsJsonIsAnErrorAndKeepsTheRights() throws Exception {
		String a = "c" + System.nanoTime();
		save(a, "[{\"rightsType\":\"none\"}]");
		// Invalid JSON answers with state 602009, and the none right saved before is still there.
		save(a, "{bad").andExpect(jsonPath("$.state").value(602009));
		Assertions.assertTrue(find(a).contains("none"));
	}

	@Test
	void rightsTypesOfAnEntityTypeComeFromItsConfig() throws Exception {
		String type = "t" + System.nanoTime();
		postJson("/rights/config/save", "{\"entityType\":\"" + type + "\",\"ownRights\":\"org,user\"}", null);
		// The config lists org,user, yet the result is user then org, following the fixed type
		// order. An entity type with no config gives an empty list.
		getForm("/rights/def/findRightsTypeByKey", null, "entityType", type).andExpect(jsonPath("$.data[*].key", Matchers.contains("user", "org")));
		getForm("/rights/def/findRightsTypeByKey", null, "entityType", type + "x").andExpect(jsonPath("$.data").isEmpty());
	}

}
