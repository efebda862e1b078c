/*
 * Tests classification types that sit under a category root, which is created by saving a
 * category. The checks cover saving, renaming and ordering types, and key uniqueness within a
 * category. They also cover three tree shapes, DIC lookup by key, private types seen only by their
 * owner, subtree removal, and XML export and import under another parent with new ids.
 */
package com.lc.ibps.common.provider;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.nio.charset.StandardCharsets;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

class TypeProviderTest extends AbstractProviderTest {

	/**
	 * The category's name is its key plus a fixed suffix; the returned id is then used as the
	 * parentId of top-level types.
	 */
	private String category(String key) throws Exception {
		return read(postJson("/cat/category/save", "{\"categoryKey\":\"" + key + "\",\"name\":\"" + key + "类\"}", null), "$.variables.id");
	}

	/**
	 * Names are the key plus a fixed suffix. more is raw JSON appended after parentId, either
	 * empty or starting with a comma, and account selects who saves, which matters for private
	 * types.
	 */
	private String type(String key, String parentId, String more, String account) throws Exception {
		return read(postJson("/cat/type/save", "{\"typeKey\":\"" + key + "\",\"name\":\"" + key + "名\",\"parentId\":\"" + parentId + "\"" + more + "}", account), "$.variables.id");
	}

	@Test
	void typesAreKeptEditedAndSorted() throws Exception {
		String root = category("T1");
		String a = type("a", root, "", null);
		String b = type("b", root, "", null);
		// A type right under a category reports that category's key, and its parentName is the
		// category's name.
		getForm("/cat/type/getType", null, "typeId", a).andExpect(jsonPath("$.data.categoryKey").value("T1"))
				.andExpect(jsonPath("$.data.parentName").value("T1类"));
		// An update needs only the id, key and new name; parentId is not resent.
		postJson("/cat/type/save", "{\"id\":\"" + a + "\",\"typeKey\":\"a\",\"name\":\"改名\"}", null).andExpect(jsonPath("$.message").value("更新分类成功"));
		getForm("/cat/type/get", null, "typeId", a).andExpect(jsonPath("$.data.name").value("改名"));
		// typeIds is repeated once per id, and that order becomes the order of the children.
		postForm("/cat/type/sort", null, "typeIds", b, "typeIds", a);
		getForm("/cat/type/findByParentId", null, "typeId", root).andExpect(jsonPath("$.data[*].id", Matchers.contains(b, a)));
	}

	@Test
	void aTypeKeyIsUniqueWithinItsCategory() throws Exception {
		String root = category("T2");
		type("dup", root, "", null);
		// A duplicate key under the same category is rejected and not stored. The same key under
		// the new category T3 is accepted.
		postJson("/cat/type/save", "{\"typeKey\":\"dup\",\"name\":\"x\",\"parentId\":\"" + root + "\"}", null)
				.andExpect(jsonPath("$.message").value("输入的分类key中已存在!")).andExpect(jsonPath("$.variables.id").doesNotExist());
		getForm("/cat/type/findByParentId", null, "typeId", root).andExpect(jsonPath("$.data.length()").value(1));
		type("dup", category("T3"), "", null);
	}

	@Test
	void treesNestTheTypesUnderTheCategoryRoot() throws Exception {
		String root = category("T4");
		String a = type("a", root, "", null);
		String a1 = type("a1", a, "", null);
		// The flat tree lists all three nodes, with the category root last, at index 2.
		getForm("/cat/type/findTreeData", null, "categoryKey", "T4").andExpect(jsonPath("$.data[*].id", Matchers.containsInAnyOrder(a, a1, root)))
				.andExpect(jsonPath("$.data[2].id").value(root));
		// The nested form starts at the root and goes root, then a, then a1.
		getForm("/cat/type/findTreeByCategoryKey", null, "categoryKey", "T4").andExpect(jsonPath("$.data[0].id").value(root))
				.andExpect(jsonPath("$.data[0].children[0].children[0].id").value(a1));
		// The array form leaves out the root, so a comes first with a1 as its child.
		getForm("/cat/type/transferToJsonArrayByCategoryKey", null, "categoryKey", "T4").andExpect(jsonPath("$.data[0].key").value("a"))
				.andExpect(jsonPath("$.data[0].children[0].id").value(a1));
		// A type under DIC is found by its type key alone.
		String dic = type("t4dic", "DIC", "", null);
		getForm("/cat/type/getByCategoryKeyAndTypeKey", null, "typeKey", "t4dic").andExpect(jsonPath("$.data.id").value(dic));
	}

	@Test
	void privateTypesAreListedForTheirOwnerOnlyAndRemoveTakesTheSubtree() throws Exception {
		String root = category("T5");
		// The private type saved as zhang appears under the root only for zhang, and li gets an
		// empty list. Removing it also deletes its child.
		String mine = type("p", root, ",\"isPrivate\":true", "zhang");
		String child = type("c", mine, "", null);
		getForm("/cat/type/findByParentId", "zhang", "typeId", root).andExpect(jsonPath("$.data[*].id", Matchers.contains(mine)));
		getForm("/cat/type/findByParentId", "li", "typeId", root).andExpect(jsonPath("$.data").isEmpty());
		postForm("/cat/type/remove", null, "typeId", mine);
		getForm("/cat/type/get", null, "typeId", child).andExpect(jsonPath("$.data").doesNotExist());
	}

	@Test
	void exportedTypesImportUnderAnotherParentWithNewIds() throws Exception {
		String a = type("x", category("T6"), "", null);
		type("x1", a, "", null);
		String xml = getForm("/cat/type/exportXml", null, "typeId", a).andReturn().getResponse().getContentAsString();
		String target = category("T7");
		// Importing under the T7 root gives the copy a new id but keeps the name x名 and the child
		// key x1.
		mvc.perform(multipart("/cat/type/importXml").file(new MockMultipartFile("file", xml.getBytes(StandardCharsets.UTF_8))).param("typeId", target))
				.andExpect(jsonPath("$.state").value(200));
		getForm("/cat/type/transferToJsonArrayByCategoryKey", null, "categoryKey", "T7").andExpect(jsonPath("$.data[0].name").value("x名"))
				.andExpect(jsonPath("$.data[0].id", Matchers.not(a))).andExpect(jsonPath("$.data[0].children[0].key").value("x1"));
	}

}
