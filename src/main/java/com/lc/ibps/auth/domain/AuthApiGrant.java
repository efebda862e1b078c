/*
 * Domain object for API grant requests: grant parses a JSON array into one record per API and
 * inserts them all through the repository, while audit and reject pass a fixed status to the
 * shared audit update and return the applicants to notify.
 */
package com.lc.ibps.auth.domain;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lc.ibps.auth.constants.ClientStatus;
import com.lc.ibps.auth.persistence.entity.AuthApiGrantPo;
import com.lc.ibps.auth.repository.AuthApiGrantRepository;
import com.lc.ibps.base.framework.domain.AbstractDomain;

import java.io.IOException;
import java.util.List;

/**
 * API授权领域对象
 *
 */
public class AuthApiGrant extends AbstractDomain<AuthApiGrantPo, AuthApiGrantRepository> {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	public AuthApiGrant(AuthApiGrantRepository repository, AuthApiGrantPo data) {
		super(repository, data);
	}

	/**
	 * 申请授权：apiArrayStr为API授权的JSON数组（如 [{"apiId":"..."}]），每个API在grantKey下一条待审核的授权。
	 */
	public void grant(String grantKey, String apiArrayStr) throws IOException {
		// Fields the JSON omits stay null; malformed JSON or an unknown field throws an
		// IOException before anything is written.
		List<AuthApiGrantPo> list = MAPPER.readValue(apiArrayStr, new TypeReference<List<AuthApiGrantPo>>() {});
		for (AuthApiGrantPo po : list) {
			po.setGrantKey(grantKey);
			po.setStatus(ClientStatus.PEDDING.getValue());
		}
		// createAll runs in one transaction through the repository bean, so a failure part way
		// through stores none of the list.
		repository.createAll(list);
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

}
