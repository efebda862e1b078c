/*
 * Repository for the AUTH_CLIENT table, adding a client key uniqueness check and a secret-only
 * update to the audit base.
 */
package com.lc.ibps.auth.repository;

import com.lc.ibps.auth.domain.AuthClient;
import com.lc.ibps.auth.persistence.entity.AuthClientPo;

import org.springframework.stereotype.Repository;

/**
 * 第三方接入客户端仓库
 *
 */
@Repository
public class AuthClientRepository extends AuthAuditRepository<AuthClientPo, AuthClient> {

	public AuthClientRepository() {
		super(AuthClientPo.class, "AUTH_CLIENT");
	}

	@Override
	public AuthClient newInstance(AuthClientPo po) {
		return new AuthClient(this, po);
	}

	/**
	 * 另一个客户端（id不同）已用该key时抛出异常。
	 */
	public void exist(String id, String clientKey) {
		if (countOthers(id, "CLIENT_KEY_ = ?", clientKey) > 0) {
			throw new IllegalArgumentException("客户端key已存在: " + clientKey);
		}
	}

	public void resetSecret(String id, String clientSecret) {
		// Touches only CLIENT_SECRET_, unlike update, which rewrites every non-null mapped column;
		// an unknown id updates no rows and raises nothing.
		jdbcTemplate.update("UPDATE AUTH_CLIENT SET CLIENT_SECRET_ = ? WHERE ID_ = ?", clientSecret, id);
	}

}
