/*
 * Turns one list element into the JSON node that ListToTree links. The id and parentId values are
 * matched using equals, so both must have the same type.
 */
package com.lc.ibps.common.cat.helper;

import net.sf.json.JSONObject;

/**
 * 把一个对象转成树节点，节点须有id与parentId。
 *
 */
public interface ListToTreeConvert<T> {

	JSONObject convert(T obj);

}
