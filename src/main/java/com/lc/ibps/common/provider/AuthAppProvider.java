/*
 * Provides the service operations for application records: paged query, fetch by id, save and
 * batch delete. Each operation reads through or builds domain objects from the injected
 * AuthAppRepository and wraps the outcome in an APIResult. Records read back are passed through
 * AuthAppBuilder before they are returned. No operation throws: any exception is turned into an
 * ERROR_SYSTEM_AUTH state with its message as the cause, and is logged under the operation's path.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.auth.builder.AuthAppBuilder;
import com.lc.ibps.auth.domain.AuthApp;
import com.lc.ibps.auth.persistence.entity.AuthAppPo;
import com.lc.ibps.auth.repository.AuthAppRepository;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.common.api.IAuthAppMgrService;
import com.lc.ibps.common.api.IAuthAppService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@Api(tags = { "应用管理" }, value = "应用管理")
@Service
public class AuthAppProvider extends GenericProvider implements IAuthAppService,IAuthAppMgrService {
	// Container-injected repository that every operation depends on for reads and for creating
	// AuthApp domain objects.
	@Resource
	private AuthAppRepository authAppRepository;
	
	@ApiOperation(value = "【应用管理】列表(分页条件查询)数据", notes = "【应用管理】列表(分页条件查询)数据")
	@Override
	public APIResult<APIPageList<AuthAppPo>> query(@ApiParam(name = "request", value = "传入查询请求json字符串", required = true) @RequestBody(required = true) APIRequest request) {
		APIResult<APIPageList<AuthAppPo>> result = new APIResult<APIPageList<AuthAppPo>>();
		try {
			// The request is turned into a QueryFilter by the inherited getQuerFilter, and the
			// same filter drives the repository query.
			QueryFilter queryFilter = getQuerFilter(request);
			List<AuthAppPo> authAppPos = authAppRepository.query(queryFilter);
			// Records go through the builder before paging, so the page returned carries the built
			// records rather than the raw query rows.
			AuthAppBuilder.build(authAppPos);
			APIPageList<AuthAppPo> pageList = getAPIPageList(authAppPos);
			result.setData(pageList);
		} catch (Exception e) {
			// On failure the result keeps no data and gets the auth system-error code and text,
			// with the exception message as the cause, so callers must check the state instead of
			// catching exceptions.
			result.setState(StateEnum.ERROR_SYSTEM_AUTH.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_AUTH.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/app/query",e);
		}

		return result;
	}

	@ApiOperation(value = "查询应用", notes = "根据传入id查询，并返回应用信息")
	@Override
	public APIResult<AuthAppPo> get(@ApiParam(name = "authAppId", value = "应用id", required = true) @RequestParam(name = "authAppId", required = true) String authAppId) {
		APIResult<AuthAppPo> result = new APIResult<AuthAppPo>();
		try {
			// The repository lookup's result is handed straight to the builder and then returned.
			AuthAppPo authApp = authAppRepository.get(authAppId);
			AuthAppBuilder.build(authApp);
			result.setData(authApp);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_AUTH.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_AUTH.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/app/get",e);
		}
		return result;
	}

	@ApiOperation(value = "保存应用", notes = "保存应用管理信息")
	@Override
	public APIResult<Void> save(@ApiParam(name = "authAppPo", value = "应用对象", required = true) @RequestBody(required = true) AuthAppPo authAppPo, BindingResult validatorResult) {
		APIResult<Void> result = new APIResult<Void>();

		try {
			// The existence check on id and appKey runs before the domain object is created, so if
			// it throws, save() is never reached and the error result is returned.
			authAppRepository.exist(authAppPo.getId(), authAppPo.getAppKey());
			AuthApp authApp = authAppRepository.newInstance(authAppPo);
			authApp.save();
			result.setMessage("保存应用管理信息成功");
			// The id is read from the submitted po after save() has run and returned as the "id"
			// variable.
			result.addVariable("id", authAppPo.getId());
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_AUTH.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_AUTH.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/app/save",e);
		}

		return result;
	}

	@ApiOperation(value = "删除(批量)应用", notes = "删除【应用管理】记录")
	@Override
	public APIResult<Void> remove(@ApiParam(name = "authAppIds", value = "应用id数组", required = true) @RequestParam(name = "authAppIds", required = true) String[] authAppIds) {
		APIResult<Void> result = new APIResult<Void>();
		try {
			// Deletion goes through a domain instance created without data, which receives the
			// whole id array in a single deleteByIds call.
			AuthApp authApp = authAppRepository.newInstance();
			authApp.deleteByIds(authAppIds);
			result.setMessage("删除应用管理成功");
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_AUTH.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_AUTH.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/app/remove",e);
		}
		return result;
	}
	
}
