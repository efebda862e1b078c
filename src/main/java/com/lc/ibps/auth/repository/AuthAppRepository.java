package com.lc.ibps.auth.repository;

import com.lc.ibps.auth.domain.AuthApp;
import com.lc.ibps.auth.persistence.entity.AuthAppPo;
import com.lc.ibps.base.framework.repository.AbstractRepository;

import org.springframework.stereotype.Repository;

/**
 * 第三方应用仓库
 *
 */
@Repository
public class AuthAppRepository extends AbstractRepository<AuthAppPo, AuthApp> {

	public AuthAppRepository() {
		super(AuthAppPo.class, "AUTH_APP");
	}

	@Override
	public AuthApp newInstance(AuthAppPo po) {
		return new AuthApp(this, po);
	}

	/**
	 * 另一个应用（id不同）已用该key时抛出异常。
	 */
	public void exist(String id, String appKey) {
		// Throws IllegalArgumentException, so a caller can stop before writing a key another app
		// already holds.
		if (countOthers(id, "APP_KEY_ = ?", appKey) > 0) {
			throw new IllegalArgumentException("应用key已存在: " + appKey);
		}
	}

}
