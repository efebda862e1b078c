/*
 * Domain object for a password-policy row. Both methods pass the given id straight to
 * UserSecurityRepository without reading this object's data.
 */
package com.lc.ibps.org.auth.domain;

import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.org.auth.persistence.entity.UserSecurityPo;
import com.lc.ibps.org.auth.repository.UserSecurityRepository;

/**
 * 用户密码安全设置领域对象
 *
 */
public class UserSecurity extends AbstractDomain<UserSecurityPo, UserSecurityRepository> {

	public UserSecurity(UserSecurityRepository repository, UserSecurityPo data) {
		super(repository, data);
	}

	public void setDefault(String id) {
		repository.setDefault(id);
	}

	public void setUse(String id, String use) {
		repository.setUse(id, use);
	}

}
