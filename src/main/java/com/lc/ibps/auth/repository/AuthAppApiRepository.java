/*
 * Repository for the AUTH_APP_API table, with a grant-key filter, a count per app for
 * AuthAppBuilder and an API key uniqueness check.
 */
package com.lc.ibps.auth.repository;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.auth.domain.AuthAppApi;
import com.lc.ibps.auth.persistence.entity.AuthAppApiPo;
import com.lc.ibps.base.framework.repository.AbstractRepository;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 应用API仓库
 *
 */
@Repository
public class AuthAppApiRepository extends AbstractRepository<AuthAppApiPo, AuthAppApi> {

	public AuthAppApiRepository() {
		super(AuthAppApiPo.class, "AUTH_APP_API");
	}

	@Override
	public AuthAppApi newInstance(AuthAppApiPo po) {
		return new AuthAppApi(this, po);
	}

	/**
	 * 参数条件grantKey：只取授权给该key的API。
	 */
	@Override
	public List<AuthAppApiPo> query(QueryFilter filter) {
		// The base query ignores params, so without grantKey only the field conditions and paging
		// apply.
		Object grantKey = filter.getParams().get("grantKey");
		if (grantKey == null) {
			return super.query(filter);
		}
		// Example: grantKey k keeps APIs whose ID_ appears as API_ID_ in AUTH_API_GRANT rows with
		// GRANT_KEY_ k, whatever the status of those rows.
		return query(filter, "ID_ IN (SELECT API_ID_ FROM AUTH_API_GRANT WHERE GRANT_KEY_ = ?)", grantKey);
	}

	public int countByAppId(String appId) {
		return count("APP_ID_ = ?", appId);
	}

	/**
	 * 另一个API（id不同）已用该key时抛出异常。
	 */
	public void exist(String id, String apiKey) {
		if (countOthers(id, "API_KEY_ = ?", apiKey) > 0) {
			throw new IllegalArgumentException("API key已存在: " + apiKey);
		}
	}

}
