package com.lc.ibps.common.provider;

abstract class AbstractDesktopProviderTest extends AbstractProviderTest {

	/** JSON written with ' for " and ` for \" (a quote inside a string). */
	protected static String j(String json) {
		// Example: {'a':'x`y`'} gives {"a":"x\"y\""}.
		return json.replace("'", "\"").replace("`", "\\\"");
	}

	protected String save(String path, String json) throws Exception {
		return read(postJson(path, j(json), null), "$.variables.id");
	}

	/** A column of that alias and template, with rights (a JSON list, or null for none). */
	protected String column(String alias, String template, String rights) throws Exception {
		// Alias and template are inserted unescaped, so a ' in them would end the JSON string.
		String id = save("/desktop/column/save", "{'alias':'" + alias + "','catalog':'c','templateHtml':'" + template + "'}");
		if (rights != null) {
			// Rights go through the form endpoint after the save, because they need the new
			// column's id.
			postForm("/rights/def/save", null, "entityType", "column", "entityId", id, "rights", j(rights));
		}
		return id;
	}

}
