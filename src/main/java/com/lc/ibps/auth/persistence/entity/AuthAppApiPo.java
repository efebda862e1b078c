/*
 * Row of an app's API; the repository maps only properties that also exist as table columns, which
 * keeps appName out of every read and write.
 */
package com.lc.ibps.auth.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 应用的API：所属应用、key与名称；appName仅展示。
 *
 */
public class AuthAppApiPo extends AbstractPo {

	/**
	 * Id of the owning app; AuthAppApiBuilder looks the app up by it and AuthAppRepository counts
	 * by it.
	 */
	private String appId;
	private String apiKey;
	private String name;
	private String appName;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** 不存储，由构建器填充 */
	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

}
