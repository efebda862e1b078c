/*
 * Converts RightsDefPo lists to and from JSON with Jackson. build writes only rightsType, holderId
 * and holderName, so a round trip keeps just these three fields.
 */
package com.lc.ibps.common.rights.helper;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lc.ibps.common.rights.persistence.entity.RightsDefPo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 权限定义与其JSON文本：[{rightsType, holderId, holderName}]。
 *
 */
public final class RightsDefBuilder {

	/**
	 * Extra keys in incoming JSON are ignored instead of failing parse. The mapper is configured
	 * once here and then shared by both methods.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	private RightsDefBuilder() {
	}

	public static String build(List<RightsDefPo> list) throws Exception {
		List<Map<String, String>> rights = new ArrayList<Map<String, String>>();
		for (RightsDefPo po : list) {
			// LinkedHashMap keeps the key order rightsType, holderId, holderName in the output.
			// Null fields are written as JSON null.
			Map<String, String> item = new LinkedHashMap<String, String>();
			item.put("rightsType", po.getRightsType());
			item.put("holderId", po.getHolderId());
			item.put("holderName", po.getHolderName());
			rights.add(item);
		}
		return MAPPER.writeValueAsString(rights);
	}

	public static List<RightsDefPo> parse(String rights) throws Exception {
		// The TypeReference keeps the element type. Without it, Jackson would return a list of
		// maps instead of RightsDefPo objects.
		return MAPPER.readValue(rights, new TypeReference<List<RightsDefPo>>() {
		});
	}

}
