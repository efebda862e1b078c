/*
 * Keeps password security settings in AUTH_USER_SECURITY, with one column flagging the default
 * setting and another flagging whether each setting is in use.
 */
package com.lc.ibps.org.auth.repository;

import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.org.auth.domain.UserSecurity;
import com.lc.ibps.org.auth.persistence.entity.UserSecurityPo;

import org.springframework.stereotype.Repository;

/**
 * 用户密码安全设置仓库
 *
 */
@Repository
public class UserSecurityRepository extends AbstractRepository<UserSecurityPo, UserSecurity> {

	public UserSecurityRepository() {
		super(UserSecurityPo.class, "AUTH_USER_SECURITY");
	}

	@Override
	public UserSecurity newInstance(UserSecurityPo po) {
		return new UserSecurity(this, po);
	}

	public UserSecurityPo getDefaultUserSecurity() {
		// Looks up the setting whose IS_DEFAULT_ is 'Y'.
		return getOne("IS_DEFAULT_ = ?", "Y");
	}

	/**
	 * 该设置成为唯一的默认设置。
	 */
	public void setDefault(String id) {
		// One statement touches every row: the given id gets 'Y' and all other rows get 'N'. An id
		// that matches no row therefore leaves no default at all.
		jdbcTemplate.update("UPDATE " + table + " SET IS_DEFAULT_ = CASE WHEN ID_ = ? THEN 'Y' ELSE 'N' END", id);
	}

	public void setUse(String id, String use) {
		// The use value is stored exactly as given; an unknown id updates nothing.
		jdbcTemplate.update("UPDATE " + table + " SET IS_USE_ = ? WHERE ID_ = ?", use, id);
	}

}
