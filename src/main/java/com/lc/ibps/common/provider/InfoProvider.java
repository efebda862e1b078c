/*
 * Returns fixed lists of enumeration values for selection lists: structure types, client statuses,
 * authorization scopes, grant types, API scopes and news statuses. Each method reads its list from
 * a static source on the enum or constant class and wraps it in an APIResult. On exception it
 * records a state code, message and cause and logs the path-like tag. The error code is
 * ERROR_CAT_TYPE for structure types, ERROR_SYSTEM_AUTH for the four authorization lists and
 * ERROR_NEWS for news statuses. The methods share no state and can be called in any order.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.auth.constants.ApiScope;
import com.lc.ibps.auth.constants.ClientStatus;
import com.lc.ibps.auth.constants.GrantType;
import com.lc.ibps.auth.constants.Scope;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.common.api.IInfoService;
import com.lc.ibps.common.constant.NewsStatus;
import com.lc.ibps.common.constant.StruType;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.validation.annotation.Validated;

@Validated
@Api(
        tags = {"固定信息"},
        value = "固定信息"
)
@Service
public class InfoProvider extends GenericProvider implements IInfoService {

	@ApiOperation(value = "获取结构类型", notes = "获取结构类型")
    public APIResult<StruType[]> findCategoryType() {
		APIResult<StruType[]> result = new APIResult<>();
        try {
        	// values() yields every constant in declaration order as a fresh array on each call.
        	StruType[] types = StruType.values();
            result.setData(types);
        } catch (Exception e) {
            result.setState(StateEnum.ERROR_CAT_TYPE.getCode());
            result.setMessage(StateEnum.ERROR_CAT_TYPE.getText());
            result.setCause(e.getMessage());
            logger.error("/info/findCategoryType", e);
        }
        return result;
    }

	@ApiOperation(value = "获取第三方状态类型", notes = "获取第三方状态类型")
	public APIResult<List<ClientStatus>> findClientStatus() {
		APIResult<List<ClientStatus>> result = new APIResult<List<ClientStatus>>();
		try {
			// Unlike findCategoryType, this goes through getValidStatuses, so the list holds what
			// that helper returns rather than necessarily every constant.
			List<ClientStatus> clientStatus = ClientStatus.getValidStatuses();
			result.setData(clientStatus);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_AUTH.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_AUTH.getText());
			result.setCause(e.getMessage());
			logger.error("/info/findClientStatus", e);
		}
		return result;
	}
	
	@ApiOperation(value = "获取第三方授权作用域枚举值", notes = "获取第三方授权作用域枚举值")
	@Override
	public APIResult<List<Scope>> findScopes() {
		APIResult<List<Scope>> result = new APIResult<>();
		try {
			List<Scope> scopeStatuses = Scope.getValidStatuses();
			result.setData(scopeStatuses);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_AUTH.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_AUTH.getText());
			result.setCause(e.getMessage());
			logger.error("/info/findScopes", e);
		}
		return result;
	}
	
	@ApiOperation(value = "获取第三方授权授权类型", notes = "获取第三方授权授权类型")
	@Override
	public APIResult<List<GrantType>> findGrantTypes(){
		APIResult<List<GrantType>> result = new APIResult<>();
		try {
			List<GrantType> grantTypes = GrantType.getValidStatuses();
			result.setData(grantTypes);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_AUTH.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_AUTH.getText());
			result.setCause(e.getMessage());
			logger.error("/info/findGrantTypes", e);
		}
		return result;
	}

	@ApiOperation(value = "获取Api授权类型", notes = "获取第三方授权授权类型")
	@Override
	public APIResult<List<ApiScope>> findApiScope() {
		APIResult<List<ApiScope>> result = new APIResult<>();
		try {
			// ApiScope exposes its values through list() rather than getValidStatuses, so the
			// content is whatever that method builds.
			List<ApiScope> apiScopes = ApiScope.list();
			result.setData(apiScopes);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_AUTH.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_AUTH.getText());
			result.setCause(e.getMessage());
			logger.error("/info/findApiScope", e);
		}
		return result;
	}
	
	@ApiOperation(value = "获取公告状态", notes = "获取公告状态")
	@Override
	public APIResult<List<NewsStatus>> findNewsStatus() {
		APIResult<List<NewsStatus>> result = new APIResult<>();
		try {
			// Uses the same getValidStatuses pattern as the client status list, but failures
			// report ERROR_NEWS instead of an authorization error.
			List<NewsStatus> newsStatuses = NewsStatus.getValidStatuses();
			result.setData(newsStatuses);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_NEWS.getCode());
			result.setMessage(StateEnum.ERROR_NEWS.getText());
			result.setCause(e.getMessage());
			logger.error("/info/findNewsStatus", e);
		}
		return result;
	}
}
