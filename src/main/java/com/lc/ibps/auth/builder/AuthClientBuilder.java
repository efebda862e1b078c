/*
 * Static helper that turns each client's stored status value into its ClientStatus label.
 */
package com.lc.ibps.auth.builder;

import com.lc.ibps.auth.constants.ClientStatus;
import com.lc.ibps.auth.persistence.entity.AuthClientPo;

import java.util.List;

/**
 * 填充客户端的展示字段：状态的名称。
 *
 */
public final class AuthClientBuilder {

	private AuthClientBuilder() {
	}

	public static void build(List<AuthClientPo> list) {
		for (AuthClientPo po : list) {
			build(po);
		}
	}

	public static void build(AuthClientPo po) {
		if (po == null) {
			return;
		}
		// Compares against every constant; a status that matches none, null included, leaves the
		// label as it was.
		for (ClientStatus status : ClientStatus.values()) {
			if (status.getValue().equals(po.getStatus())) {
				po.setStatusLabel(status.getLabel());
			}
		}
	}

}
