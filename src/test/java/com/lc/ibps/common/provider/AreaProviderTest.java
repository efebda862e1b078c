/*
 * Exercises the area endpoints end to end: saving, fetching by id and by key, a query on the name,
 * removal, refusal of a duplicate key, and the picker, grouped and tree views that nest children
 * under their parents. Each test uses its own keys, so tests sharing the in-memory database do not
 * collide.
 */
package com.lc.ibps.common.provider;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;

class AreaProviderTest extends AbstractProviderTest {

	private String save(String key, String name, String parentId) throws Exception {
		// The JSON is built by concatenation, so keys and names must not contain quotes; the new
		// id is read from $.variables.id.
		return read(postJson("/cat/area/save", "{\"key\":\"" + key + "\",\"name\":\"" + name + "\",\"parentId\":\"" + parentId + "\"}", null), "$.variables.id");
	}

	@Test
	void areasAreSavedReadQueriedAndRemoved() throws Exception {
		// Parent "0" puts the area at the top level, matching the tree root whose id is "0" in the
		// last test.
		String id = save("A310000", "上海市", "0");
		getForm("/cat/area/get", null, "areaId", id).andExpect(jsonPath("$.data.name").value("上海市"));
		getForm("/cat/area/getByAreaKey", null, "key", "A310000").andExpect(jsonPath("$.data.id").value(id));
		// The filter key names the NAME_ column. Only the area saved here matches 上海, so
		// totalCount is 1.
		postJson("/cat/area/query", "{\"parameters\":[{\"key\":\"Q^NAME_^SL\",\"value\":\"上海\"}],\"page\":{\"limit\":\"10\",\"offset\":\"0\"}}", null)
				.andExpect(jsonPath("$.data.rows[*].id", Matchers.contains(id)))
				.andExpect(jsonPath("$.data.page.totalCount").value(1));
		postForm("/cat/area/remove", null, "areaIds", id).andExpect(jsonPath("$.state").value(200));
		getForm("/cat/area/get", null, "areaId", id).andExpect(jsonPath("$.data").doesNotExist());
	}

	@Test
	void aDuplicateKeySavesNothing() throws Exception {
		String id = save("A320000", "江苏省", "0");
		// The second save with the same key is refused with a message and no id, and the first
		// area keeps its name.
		postJson("/cat/area/save", "{\"key\":\"A320000\",\"name\":\"另一个\",\"parentId\":\"0\"}", null)
				.andExpect(jsonPath("$.message").value("输入的key中已存在!"))
				.andExpect(jsonPath("$.variables.id").doesNotExist());
		getForm("/cat/area/getByAreaKey", null, "key", "A320000").andExpect(jsonPath("$.data.name").value("江苏省"));
		// the area itself keeps its own key on edit
		postJson("/cat/area/save", "{\"id\":\"" + id + "\",\"key\":\"A320000\",\"name\":\"江苏\"}", null)
				.andExpect(jsonPath("$.variables.id").value(id));
	}

	@Test
	void pickerDataAndTreeNestTheAreasUnderTheirParents() throws Exception {
		String province = save("A440000", "广东省", "0");
		save("A440100", "广州市", province);
		// Picker data maps each parent key to a map of its children's keys and names, with
		// top-level areas under "0". Here that gives 0 → A440000 → 广东省 and A440000 → A440100 →
		// 广州市.
		postJson("/cat/area/getPickerData", "{}", null)
				.andExpect(jsonPath("$.data.0.A440000").value("广东省"))
				.andExpect(jsonPath("$.data.A440000.A440100").value("广州市"));
		postJson("/cat/area/getData", "{}", null)
				.andExpect(jsonPath("$.data.A440000[0].key").value("A440100"));
		// The tree starts with the root node whose id is "0", and each area's parentId holds the
		// parent's id, not its key.
		postJson("/cat/area/findTreeData", "{}", null)
				.andExpect(jsonPath("$.data[0].id").value("0"))
				.andExpect(jsonPath("$.data[?(@.key=='A440100')].parentId", Matchers.contains(province)));
	}

}
