/*
 * Domain wrapper for one app API; it adds nothing beyond the base class's save and delete through
 * the repository bean.
 */
package com.lc.ibps.auth.domain;

import com.lc.ibps.auth.persistence.entity.AuthAppApiPo;
import com.lc.ibps.auth.repository.AuthAppApiRepository;
import com.lc.ibps.base.framework.domain.AbstractDomain;

/**
 * 应用API领域对象
 *
 */
public class AuthAppApi extends AbstractDomain<AuthAppApiPo, AuthAppApiRepository> {

	public AuthAppApi(AuthAppApiRepository repository, AuthAppApiPo data) {
		super(repository, data);
	}

}
