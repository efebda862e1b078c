/*
 * Maps each API result state to a numeric code and a Chinese message; success is 200, and failures
 * use six-digit codes whose first three digits mark the area, 601 for category data and 602 for
 * system settings.
 */
package com.lc.ibps.api.base.constants;

/**
 * 接口返回状态码。
 *
 */
public enum StateEnum {

	SUCCESS(200, "成功"),
	ERROR_CAT_AREA(601001, "地理区域操作失败"),
	ERROR_CAT_CATEGORY(601002, "分类操作失败"),
	ERROR_CAT_TYPE(601003, "分类类型操作失败"),
	ERROR_CAT_DICTIONARY(601004, "数据字典操作失败"),
	ERROR_SYSTEM_AUTH(602001, "第三方授权操作失败"),
	ERROR_SYSTEM_DESKTOP(602002, "桌面操作失败"),
	ERROR_NEWS(602003, "公告操作失败"),
	ERROR_ROLE(602004, "角色资源操作失败"),
	ERROR_SYSTEM_RESOURCES(602005, "资源操作失败"),
	ERROR_SYSTEM_SUBSYSTEM(602006, "子系统操作失败"),
	ERROR_SYSTEM_SECURITY(602007, "密码策略操作失败"),
	ERROR_SYSTEM_RIGHTSCONFIG(602008, "权限配置操作失败"),
	ERROR_SYSTEM_RIGHTSDEF(602009, "权限定义操作失败");

	private final int code;
	private final String text;

	StateEnum(int code, String text) {
		this.code = code;
		this.text = text;
	}

	public int getCode() {
		return code;
	}

	public String getText() {
		return text;
	}

}
