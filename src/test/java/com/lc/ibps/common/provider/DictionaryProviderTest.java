/*
 * Tests dictionary entries kept under a dictionary type, which is a type saved with parent DIC.
 * The checks cover lookups by id, type key and entry key, a paged query, key uniqueness inside a
 * type, tree output with path names, cascading removal and XML export and import. The helpers
 * dicType and entry create rows and return the new id from $.variables.id. The tests then chain
 * those ids into later requests.
 */
package com.lc.ibps.common.provider;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.nio.charset.StandardCharsets;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

class DictionaryProviderTest extends AbstractProviderTest {

	/**
	 * The type's key and name are both the given key; the keys D1 to D6 are fixed, so each test
	 * uses a different one.
	 */
	private String dicType(String key) throws Exception {
		return read(postJson("/cat/type/save", "{\"typeKey\":\"" + key + "\",\"name\":\"" + key + "\",\"parentId\":\"DIC\"}", null), "$.variables.id");
	}

	/**
	 * A null parentId leaves the field out, so the entry sits directly under its type; the name is
	 * the key plus a fixed suffix, which the parentName and pathName expectations rely on.
	 */
	private String entry(String typeId, String key, String parentId) throws Exception {
		String parent = parentId == null ? "" : ",\"parentId\":\"" + parentId + "\"";
		return read(postJson("/cat/dictionary/save", "{\"typeId\":\"" + typeId + "\",\"key\":\"" + key + "\",\"name\":\"" + key + "名\"" + parent + "}", null), "$.variables.id");
	}

	@Test
	void entriesAreKeptAndLookedUp() throws Exception {
		String type = dicType("D1");
		String top = entry(type, "k", null);
		String sub = entry(type, "k1", top);
		// A top-level entry reports its type's id as its parent.
		getForm("/cat/dictionary/get", null, "dictionaryId", top).andExpect(jsonPath("$.data.parentId").value(type));
		getForm("/cat/dictionary/getByTypeId", null, "dictionaryId", sub, "typeId", type).andExpect(jsonPath("$.data.parentName").value("k名"));
		// contains checks order as well: top must come before sub.
		getForm("/cat/dictionary/findByTypeKey", null, "typeKey", "D1").andExpect(jsonPath("$.data[*].id", Matchers.contains(top, sub)));
		getForm("/cat/dictionary/getByTypeKey", null, "typeKey", "D1", "key", "k1").andExpect(jsonPath("$.data.id").value(sub));
		// With limit 1, only the first row comes back, yet totalCount still counts both entries of
		// the type.
		postJson("/cat/dictionary/queryStruType", "{\"parameters\":[{\"key\":\"Q^TYPE_ID_^S\",\"value\":\"" + type + "\"}],\"page\":{\"limit\":\"1\",\"offset\":\"0\"}}", null)
				.andExpect(jsonPath("$.data.rows[*].id", Matchers.contains(top))).andExpect(jsonPath("$.data.page.totalCount").value(2));
	}

	@Test
	void aKeyIsUniqueWithinItsTypeTheEntryItselfAside() throws Exception {
		String type = dicType("D2");
		String id = entry(type, "same", null);
		// A second entry with key same in the same type is rejected and not stored. Re-saving the
		// existing entry with its own id passes the check, and the same key under a new type D3 is
		// accepted.
		postJson("/cat/dictionary/save", "{\"typeId\":\"" + type + "\",\"key\":\"same\",\"name\":\"x\"}", null)
				.andExpect(jsonPath("$.message").value("输入的key中已存在!"));
		getForm("/cat/dictionary/findByTypeKey", null, "typeKey", "D2").andExpect(jsonPath("$.data.length()").value(1));
		postJson("/cat/dictionary/save", "{\"id\":\"" + id + "\",\"typeId\":\"" + type + "\",\"key\":\"same\",\"name\":\"新\"}", null)
				.andExpect(jsonPath("$.message").value("保存数据字典成功！"));
		entry(dicType("D3"), "same", null);
	}

	@Test
	void treeDataNestsTheEntriesAndGivesPathNames() throws Exception {
		String type = dicType("D4");
		String top = entry(type, "a", null);
		String sub = entry(type, "b", top);
		// isRoot puts the type itself first. Path mode joins names with the given split, so the
		// third node, b, reads type name, a名 and b名 separated by "-".
		getForm("/cat/dictionary/getTreeData", null, "dictionaryId", type, "displayMode", "path", "split", "-", "isRoot", "true")
				.andExpect(jsonPath("$.data[0].id").value(type)).andExpect(jsonPath("$.data[2].pathName").value("D4-a名-b名"));
		getForm("/cat/dictionary/getByTypeKeyForComBo", null, "dictionaryId", type).andExpect(jsonPath("$.data[0].children[0].id").value(sub));
		// Removing the top entry also removes its child, so sub can no longer be fetched.
		postForm("/cat/dictionary/remove", null, "dictionaryId", top);
		getForm("/cat/dictionary/get", null, "dictionaryId", sub).andExpect(jsonPath("$.data").doesNotExist());
	}

	@Test
	void exportedEntriesImportIntoAnotherTypeKeepingOrCoveringKeys() throws Exception {
		String type = dicType("D5");
		// Creates e with child e1 in D5, so the export holds a two-level tree.
		entry(type, "e1", entry(type, "e", null));
		String xml = getForm("/cat/dictionary/exportXml", null, "dictionaryId", type).andReturn().getResponse().getContentAsString();
		String target = dicType("D6");
		entry(target, "e1", null);
		// The target already has a top-level e1. Without cover, the second tree node is still that
		// e1. The true pass runs after the false one, and afterwards e1 sits under the imported e,
		// so its path reads e名/e1名 with the default separator.
		for (String cover : new String[] {"false", "true"}) {
			mvc.perform(multipart("/cat/dictionary/importXml").file(new MockMultipartFile("file", xml.getBytes(StandardCharsets.UTF_8)))
					.param("dictionaryId", target).param("cover", cover)).andExpect(jsonPath("$.state").value(200));
			getForm("/cat/dictionary/getTreeData", null, "dictionaryId", target, "displayMode", "path")
					.andExpect(jsonPath("$.data[1].pathName").value("true".equals(cover) ? "e名/e1名" : "e1名"));
		}
	}

}
