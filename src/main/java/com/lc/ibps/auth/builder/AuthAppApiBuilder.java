/*
 * Static helper that sets each API's display-only app name by looking up its app through the
 * repository bean.
 */
package com.lc.ibps.auth.builder;

import com.lc.ibps.auth.persistence.entity.AuthAppApiPo;
import com.lc.ibps.auth.persistence.entity.AuthAppPo;
import com.lc.ibps.auth.repository.AuthAppRepository;
import com.lc.ibps.base.core.util.AppUtil;

import java.util.List;

/**
 * 填充API的展示字段：所属应用的名称。
 *
 */
public final class AuthAppApiBuilder {

	private AuthAppApiBuilder() {
	}

	public static void build(List<AuthAppApiPo> list) {
		for (AuthAppApiPo po : list) {
			build(po);
		}
	}

	public static void build(AuthAppApiPo po) {
		if (po != null) {
			// The repository comes from the Spring context because this class is not a bean; a
			// missing app leaves the name null.
			AuthAppPo app = AppUtil.getBean(AuthAppRepository.class).get(po.getAppId());
			po.setAppName(app == null ? null : app.getName());
		}
	}

}
