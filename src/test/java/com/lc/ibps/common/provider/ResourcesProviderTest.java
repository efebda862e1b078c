/*
 * Exercises the menu resources of a subsystem. The tests cover save and lookups, alias uniqueness
 * per system, ordering and moving, removal with and without cascade, and XML export and import
 * into other systems. They also cover role grants and the menu built for each account. Rows go
 * into a random system id, so aliases such as doc can repeat across tests without clashing.
 * Related systems are named by appending -2 or -3 to that id.
 */
package com.lc.ibps.common.provider;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.ResultActions;

class ResourcesProviderTest extends AbstractProviderTest {

	/**
	 * Base path prefixed to every endpoint below.
	 */
	private static final String B = "/auth/resources/";
	/**
	 * JUnit Jupiter creates a new instance per test method by default, so each test gets its own
	 * system id.
	 */
	private final String sys = "sys-" + UUID.randomUUID();

	/**
	 * Saves into this instance's system under parentId, where "0" is the root, with displayInMenu
	 * true. more is raw JSON appended after the fixed members and must be empty or begin with a
	 * comma.
	 */
	private String save(String name, String alias, String parentId, String more) throws Exception {
		return read(postJson(B + "save", "{\"name\":\"" + name + "\",\"alias\":\"" + alias + "\",\"systemId\":\"" + sys + "\",\"parentId\":\""
				+ parentId + "\",\"displayInMenu\":true" + more + "}", null), "$.variables.id");
	}

	/**
	 * Uploads xml as a file to import under resource 0 of systemId. cover decides whether matching
	 * resources are replaced, and the upload must answer with state 200.
	 */
	private void importXml(String xml, String systemId, boolean cover) throws Exception {
		mvc.perform(multipart(B + "importXml").file(new MockMultipartFile("file", "m.xml", "text/xml", xml.getBytes(StandardCharsets.UTF_8)))
				.param("systemId", systemId).param("resourceId", "0").param("cover", String.valueOf(cover))).andExpect(jsonPath("$.state").value(200));
	}

	@Test
	void resourcesAreSavedAndLookedUp() throws Exception {
		String top = save("办公", "oa", "0", "");
		// The defaultUrl is built from the unique system id, so the getByUrl lookup can only match
		// doc.
		String doc = save("公文", "doc", top, ",\"defaultUrl\":\"/" + sys + "\"");
		getForm(B + "get", null, "resourceId", doc).andExpect(jsonPath("$.data.name").value("公文"));
		getForm(B + "getByUrl", null, "url", "/" + sys).andExpect(jsonPath("$.data.id").value(doc));
		getForm(B + "findByParentIdAndSystemId", null, "parentId", top, "systemId", sys).andExpect(jsonPath("$.data[*].id", Matchers.contains(doc)));
		getForm(B + "findParentResourcesByParentId", null, "parentId", top, "systemId", sys).andExpect(jsonPath("$.data.name").value("办公"));
		// The tree ends with the synthetic root node, whose id is 0.
		getForm(B + "getTreeData", null, "systemId", sys).andExpect(jsonPath("$.data[*].id", Matchers.hasItems(top, doc)))
				.andExpect(jsonPath("$.data[-1].id").value("0"));
		// menuUrl comes back as the defaultUrl of the new-resource template, and sn is expected to
		// be 1 while doc already sits under top.
		getForm(B + "getDefaultResources", null, "parentId", top, "systemId", sys, "menuUrl", "/m")
				.andExpect(jsonPath("$.data.defaultUrl").value("/m")).andExpect(jsonPath("$.data.sn").value(1));
	}

	@Test
	void anAliasIsTakenOncePerSystem() throws Exception {
		String id = save("公文", "doc", "0", "");
		// A second doc alias in the same system is refused with a cause message and no id.
		// Re-saving the owner under its own id succeeds, and the same alias in another system
		// succeeds.
		postJson(B + "save", "{\"name\":\"又一个\",\"alias\":\"doc\",\"systemId\":\"" + sys + "\"}", null)
				.andExpect(jsonPath("$.cause").value("输入的资源别名系统中已存在!")).andExpect(jsonPath("$.variables.id").doesNotExist());
		postJson(B + "save", "{\"id\":\"" + id + "\",\"name\":\"公文管理\",\"alias\":\"doc\",\"systemId\":\"" + sys + "\"}", null)
				.andExpect(jsonPath("$.state").value(200));
		postJson(B + "save", "{\"name\":\"公文\",\"alias\":\"doc\",\"systemId\":\"" + sys + "-2\"}", null).andExpect(jsonPath("$.state").value(200));
	}

	@Test
	void sortFollowsTheArrayAndMoveReparents() throws Exception {
		String a = save("甲", "a", "0", "");
		String b = save("乙", "b", "0", "");
		String c = save("丙", "c", "0", "");
		// The order of the comma-separated ids becomes the sibling order, so the next lookup lists
		// c, a, b; saveMove then moves b under a.
		postForm(B + "sortSave", null, "resourceIds", c + "," + a + "," + b);
		getForm(B + "findByParentIdAndSystemId", null, "parentId", "0", "systemId", sys).andExpect(jsonPath("$.data[*].id", Matchers.contains(c, a, b)));
		postForm(B + "saveMove", null, "resourceId", b, "systemId", sys, "destinationId", a);
		getForm(B + "findByParentIdAndSystemId", null, "parentId", a, "systemId", sys).andExpect(jsonPath("$.data[*].id", Matchers.contains(b)));
	}

	@Test
	void removeTakesTheChildrenOnlyWhenCascading() throws Exception {
		String a = save("甲", "a", "0", "");
		String a1 = save("甲一", "a1", a, "");
		String b = save("乙", "b", "0", "");
		save("乙一", "b1", b, "");
		// Removing a without cascade leaves a1 in the tree, while cascading on b also takes b1, so
		// only a1 and the root remain.
		postForm(B + "remove", null, "resourceIds", a);
		postForm(B + "remove", null, "resourceIds", b, "cascade", "true");
		getForm(B + "getTreeData", null, "systemId", sys).andExpect(jsonPath("$.data[*].id", Matchers.contains(a1, "0")));
	}

	@Test
	void exportedMenusImportWithNewIdsAndCoverReplacesByAlias() throws Exception {
		String top = save("办公", "oa", "0", "");
		String doc = save("公文", "doc", top, "");
		String xml = getForm(B + "exportXml", null, "resourceId", top, "systemId", sys).andReturn().getResponse().getContentAsString();
		String other = sys + "-2";
		// Importing into another system without cover creates copies with new ids and keeps the
		// parent link from the copied top to its doc child.
		importXml(xml, other, false);
		List<String> copy = read(getForm(B + "getTreeData", null, "systemId", other), "$.data[?(@.name=='办公')].id");
		assertNotEquals(top, copy.get(0));
		getForm(B + "findByParentIdAndSystemId", null, "parentId", copy.get(0), "systemId", other)
				.andExpect(jsonPath("$.data[*].name", Matchers.contains("公文")));
		// The renamed XML imported into the same system without cover leaves doc untouched. With
		// cover, doc is replaced by alias while keeping its id and its parent.
		importXml(xml.replace("公文", "收文"), sys, false);
		getForm(B + "get", null, "resourceId", doc).andExpect(jsonPath("$.data.name").value("公文"));
		importXml(xml.replace("公文", "收文"), sys, true);
		getForm(B + "get", null, "resourceId", doc).andExpect(jsonPath("$.data.name").value("收文"))
				.andExpect(jsonPath("$.data.parentId").value(top));
		// Adds archive under doc, meeting under top and fin in the other system. Exporting from
		// root 0 covers sys's whole tree but not fin, and the third system's import keeps archive
		// under the renamed doc.
		save("归档", "archive", doc, "");
		save("会议", "meeting", top, "");
		postJson(B + "save", "{\"name\":\"财务\",\"alias\":\"fin\",\"systemId\":\"" + other + "\"}", null);
		String all = getForm(B + "exportXml", null, "resourceId", "0", "systemId", sys).andReturn().getResponse().getContentAsString();
		String third = sys + "-3";
		importXml(all, third, false);
		ResultActions tree = getForm(B + "getTreeData", null, "systemId", third)
				.andExpect(jsonPath("$.data[?(@.id != '0')].name", Matchers.containsInAnyOrder("办公", "收文", "归档", "会议")));
		List<String> parent = read(tree, "$.data[?(@.name == '收文')].id");
		tree.andExpect(jsonPath("$.data[?(@.name == '归档')].parentId", Matchers.contains(parent.get(0))));
	}

	@Test
	void roleMenusReplaceTheOldOnesAndMenuDataFollowsTheUser() throws Exception {
		String top = save("办公", "oa", "0", "");
		String doc = save("公文", "doc", top, "");
		String api = save("接口", "api", top, ",\"displayInMenu\":false");
		String meet = save("会议", "meeting", top, "");
		// The second call replaces the first grant, so meet ends unchecked while top, doc and api
		// are checked.
		postForm(B + "updateResource", null, "roleId", "201", "systemId", sys, "resIds", meet);
		postForm(B + "updateResource", null, "roleId", "201", "systemId", sys, "resIds", top + "," + doc + "," + api);
		getForm(B + "findRoleResTreeChecked", null, "roleId", "201", "systemId", sys)
				.andExpect(jsonPath("$.data[?(@.checked==true)].id", Matchers.containsInAnyOrder(top, doc, api)))
				.andExpect(jsonPath("$.data[?(@.checked==false)].id", Matchers.contains(meet)));
		// zhang's menu holds top and doc, but not api, which is hidden from menus, nor meet, which
		// is no longer granted. admin gets every menu-visible resource, and no account yields
		// state 602005.
		getForm(B + "getMenuData", "zhang", "systemId", sys).andExpect(jsonPath("$.data[*].id", Matchers.containsInAnyOrder(top, doc)));
		getForm(B + "getMenuData", "admin", "systemId", sys).andExpect(jsonPath("$.data[*].id", Matchers.containsInAnyOrder(top, doc, meet)));
		getForm(B + "getMenuData", null, "systemId", sys).andExpect(jsonPath("$.state").value(602005));
	}

}
