/*
 * Domain wrapper for one third-party app; saving and deleting come from the base class, through
 * the repository bean.
 */
package com.lc.ibps.auth.domain;

import com.lc.ibps.auth.persistence.entity.AuthAppPo;
import com.lc.ibps.auth.repository.AuthAppRepository;
import com.lc.ibps.base.framework.domain.AbstractDomain;

/**
 * 第三方应用领域对象
 *
 */
public class AuthApp extends AbstractDomain<AuthAppPo, AuthAppRepository> {

	public AuthApp(AuthAppRepository repository, AuthAppPo data) {
		super(repository, data);
	}

}
