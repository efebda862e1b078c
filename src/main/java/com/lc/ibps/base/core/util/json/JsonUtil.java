/*
 * Serializes objects to JSON through one shared, default-configured Jackson ObjectMapper; failures
 * surface as JsonProcessingException.
 */
package com.lc.ibps.base.core.util.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON工具（Jackson）。
 *
 */
public final class JsonUtil {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private JsonUtil() {
	}

	public static String getJSONString(Object object) throws JsonProcessingException {
		return MAPPER.writeValueAsString(object);
	}

}
