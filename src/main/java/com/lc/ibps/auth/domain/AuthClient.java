/*
 * Domain object for client applications: audit and reject fix the status to PASS or NOPASS and
 * delegate to the shared audit update, returning applicant ids to notify.
 */
package com.lc.ibps.auth.domain;

import com.lc.ibps.auth.constants.ClientStatus;
import com.lc.ibps.auth.persistence.entity.AuthClientPo;
import com.lc.ibps.auth.repository.AuthClientRepository;
import com.lc.ibps.base.framework.domain.AbstractDomain;

import java.util.List;

/**
 * 第三方接入客户端领域对象
 *
 */
public class AuthClient extends AbstractDomain<AuthClientPo, AuthClientRepository> {

	public AuthClient(AuthClientRepository repository, AuthClientPo data) {
		super(repository, data);
	}

	/**
	 * 审核通过，返回须通知的申请人id。
	 */
	public List<String> audit(String userId, String[] ids) {
		return repository.audit(userId, ids, ClientStatus.PASS.getValue(), null);
	}

	/**
	 * 审核不通过，返回须通知的申请人id。
	 */
	public List<String> reject(String userId, String[] ids, String cause) {
		return repository.audit(userId, ids, ClientStatus.NOPASS.getValue(), cause);
	}

	/**
	 * Writes the new secret as given; the id is not checked first, so an unknown id changes no
	 * rows.
	 */
	public void reset(String id, String clientSecret) {
		repository.resetSecret(id, clientSecret);
	}

}
