/*
 * Five holder kinds for rights, from everyone through user, role and organization to none; the
 * JsonFormat object shape makes Jackson write each constant through its getters rather than as its
 * bare name.
 */
package com.lc.ibps.api.common.rights.constants;

import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * 权限的持有者类型，JSON中为 {key, label}；权限定义的持有者id按类型解释。
 *
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum RightsType {

	/** 所有人：不需持有者id */
	EVERYONE("everyone", "所有人"),
	/** 用户：持有者id为用户id */
	USER("user", "用户"),
	/** 角色：持有者id为角色id */
	ROLE("role", "角色"),
	/** 组织：持有者id为组织id */
	ORG("org", "组织"),
	/** 无：谁都没有权限 */
	NONE("none", "无");

	private final String key;
	private final String label;

	RightsType(String key, String label) {
		this.key = key;
		this.label = label;
	}

	public String getKey() {
		return key;
	}

	public String getLabel() {
		return label;
	}

}
