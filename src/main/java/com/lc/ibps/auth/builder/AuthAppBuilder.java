/*
 * Static helper that sets each app's display-only API count from a count query on its id; null
 * entries in a list are skipped.
 */
package com.lc.ibps.auth.builder;

import com.lc.ibps.auth.persistence.entity.AuthAppPo;
import com.lc.ibps.auth.repository.AuthAppApiRepository;
import com.lc.ibps.base.core.util.AppUtil;

import java.util.List;

/**
 * 填充应用的展示字段：它的API数。
 *
 */
public final class AuthAppBuilder {

	private AuthAppBuilder() {
	}

	public static void build(List<AuthAppPo> list) {
		for (AuthAppPo po : list) {
			build(po);
		}
	}

	public static void build(AuthAppPo po) {
		if (po != null) {
			po.setApiCount(AppUtil.getBean(AuthAppApiRepository.class).countByAppId(po.getId()));
		}
	}

}
