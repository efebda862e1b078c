/*
 * Tests categories: saving, reading, querying by key, and a removal that also takes away a type
 * saved under the category.
 */
package com.lc.ibps.common.provider;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;

class CategoryProviderTest extends AbstractProviderTest {

	@Test
	void categoriesAreKeptAndRemovedWithTheirTypes() throws Exception {
		String id = read(postJson("/cat/category/save", "{\"categoryKey\":\"C1\",\"name\":\"一类\"}", null), "$.variables.id");
		getForm("/cat/category/get", null, "categoryId", id).andExpect(jsonPath("$.data.categoryKey").value("C1"));
		postJson("/cat/category/query", "{\"parameters\":[{\"key\":\"Q^CATEGORY_KEY_^S\",\"value\":\"C1\"}]}", null)
				.andExpect(jsonPath("$.data.rows[*].id", Matchers.contains(id)));
		// The type's parentId is the category id, which ties it to the category removed below.
		String type = read(postJson("/cat/type/save", "{\"typeKey\":\"t\",\"name\":\"t\",\"parentId\":\"" + id + "\"}", null), "$.variables.id");
		postForm("/cat/category/remove", null, "categoryIds", id).andExpect(jsonPath("$.state").value(200));
		getForm("/cat/category/get", null, "categoryId", id).andExpect(jsonPath("$.data").doesNotExist());
		// The type is gone too, so removing a category removes its types.
		getForm("/cat/type/get", null, "typeId", type).andExpect(jsonPath("$.data").doesNotExist());
	}

}
