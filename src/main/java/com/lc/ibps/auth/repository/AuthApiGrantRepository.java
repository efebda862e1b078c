/*
 * Repository for the AUTH_API_GRANT table, adding a batch insert to the applicant stamping and
 * bulk audit of its parent.
 */
package com.lc.ibps.auth.repository;

import com.lc.ibps.auth.domain.AuthApiGrant;
import com.lc.ibps.auth.persistence.entity.AuthApiGrantPo;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * API授权仓库
 *
 */
@Repository
public class AuthApiGrantRepository extends AuthAuditRepository<AuthApiGrantPo, AuthApiGrant> {

	public AuthApiGrantRepository() {
		super(AuthApiGrantPo.class, "AUTH_API_GRANT");
	}

	@Override
	public AuthApiGrant newInstance(AuthApiGrantPo po) {
		return new AuthApiGrant(this, po);
	}

	/**
	 * Each create stamps the current user as applicant; the transaction takes effect only when
	 * called through the Spring proxy, as AuthApiGrant does.
	 */
	@Transactional
	public void createAll(List<AuthApiGrantPo> list) {
		for (AuthApiGrantPo po : list) {
			create(po);
		}
	}

}
