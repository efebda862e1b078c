/*
 * Tests subsystems kept as a tree whose built-in parent has id 1. The checks cover save, lookups,
 * paged queries, new-child defaults, tree views that carry parent names, and removal with and
 * without cascade.
 */
package com.lc.ibps.common.provider;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.UUID;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;

class SubSystemProviderTest extends AbstractProviderTest {

	private static final String B = "/auth/sub/system/";

	/**
	 * Saves a subsystem under parentId and returns its new id.
	 */
	private String save(String name, String parentId) throws Exception {
		return read(postJson(B + "save", "{\"name\":\"" + name + "\",\"parentId\":\"" + parentId + "\"}", null), "$.variables.id");
	}

	@Test
	void subsystemsAreSavedQueriedAndGiven() throws Exception {
		String name = "办公" + UUID.randomUUID();
		// Parent 1 is the built-in subsystem, whose name is returned as parentName.
		String id = save(name, "1");
		getForm(B + "getSubSystem", null, "systemId", id).andExpect(jsonPath("$.data.name").value(name))
				.andExpect(jsonPath("$.data.parentName").value("默认子系统"));
		// The UUID in the name makes the filter match one row, so totalCount is 1.
		postJson(B + "query", "{\"parameters\":[{\"key\":\"Q^NAME_^SL\",\"value\":\"" + name + "\"}],\"page\":{\"limit\":\"5\",\"offset\":\"0\"}}", null)
				.andExpect(jsonPath("$.data.rows[*].id", Matchers.contains(id))).andExpect(jsonPath("$.data.page.totalCount").value(1));
		getForm(B + "findAllSubSystem", null).andExpect(jsonPath("$.data[*].id", Matchers.hasItems("1", id)));
		// The new-child template carries the given parent's name and isLocal true. An unknown
		// parent id yields a fixed placeholder name instead.
		getForm(B + "getDefaultSystem", null, "parentId", id).andExpect(jsonPath("$.data.parentName").value(name))
				.andExpect(jsonPath("$.data.isLocal").value(true));
		getForm(B + "getDefaultSystem", null, "parentId", "none").andExpect(jsonPath("$.data.parentName").value("无"));
	}

	@Test
	void treesNameParentsAndFindKeepsLeavesAndTheBuiltIn() throws Exception {
		String parent = save("财务", "1");
		String child = save("报销", parent);
		// The tree ends with a root node of id 0, and each node carries its parent's name.
		getForm(B + "findTreeData", null).andExpect(jsonPath("$.data[-1].id").value("0"))
				.andExpect(jsonPath("$.data[?(@.id=='" + child + "')].parentName", Matchers.contains("财务")));
		// find returns the leaf child and the built-in subsystem, but not the parent that has a
		// child.
		postJson(B + "find", "{}", null).andExpect(jsonPath("$.data[*].id", Matchers.hasItems(child, "1")))
				.andExpect(jsonPath("$.data[*].id", Matchers.everyItem(Matchers.not(Matchers.is(parent)))));
		// The party role tree marks the parent node with isParent true.
		getForm(B + "findPartyRoleTree", null).andExpect(jsonPath("$.data[?(@.id=='" + parent + "')].isParent", Matchers.contains(true)));
	}

	@Test
	void removeTakesTheChildrenOnlyWhenCascading() throws Exception {
		String a = save("甲", "1");
		String a1 = save("甲一", a);
		String b = save("乙", "1");
		String b1 = save("乙一", b);
		// Removing a without cascade still succeeds and leaves a1 in place. Cascading on b removes
		// b and b1.
		postForm(B + "remove", null, "systemIds", a).andExpect(jsonPath("$.state").value(200));
		postForm(B + "remove", null, "systemIds", b, "cascade", "true");
		getForm(B + "findAllSubSystem", null).andExpect(jsonPath("$.data[*].id", Matchers.hasItem(a1)))
				.andExpect(jsonPath("$.data[*].id", Matchers.everyItem(Matchers.not(Matchers.oneOf(a, b, b1)))));
	}

}
