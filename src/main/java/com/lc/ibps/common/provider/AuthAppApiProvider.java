/*
 * Serves listing, single lookup, saving and batch deletion of application API records, with each
 * failure reported as an error-state result instead of a thrown exception. Both list endpoints
 * turn the request into a QueryFilter and share one private query method. That method runs the
 * repository query, passes the rows through AuthAppApiBuilder.build, and pages them.
 * queryByGrantKey also copies any grantKey request parameter into the filter's parameters before
 * querying. A single lookup goes through the same builder, so lists and lookups return records in
 * the same shape.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.auth.builder.AuthAppApiBuilder;
import com.lc.ibps.auth.domain.AuthAppApi;
import com.lc.ibps.auth.persistence.entity.AuthAppApiPo;
import com.lc.ibps.auth.repository.AuthAppApiRepository;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIRequestParameter;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.common.api.IAuthAppApiMgrService;
import com.lc.ibps.common.api.IAuthAppApiService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * <pre> 
 * 描述：应用API管理 服务接口实现
 * </pre>
 */
@Api(tags = "应用API管理", value = "应用API管理")
@Service
public class AuthAppApiProvider extends GenericProvider implements IAuthAppApiService,IAuthAppApiMgrService {

	@Resource
	private AuthAppApiRepository authAppApiRepository;
	
	@Override
	@ApiOperation(value = "获取应用API列表", notes = "获取应用API列表")
	public APIResult<APIPageList<AuthAppApiPo>> query(
			@ApiParam(name = "request", value = "传入查询请求json字符串", required = true) @RequestBody(required = true) APIRequest request) {
		QueryFilter queryFilter = getQuerFilter(request);
		// Resolves to the private overload taking a QueryFilter, not back to this method, so there
		// is no recursion.
		return query(queryFilter);
	}
	
	@Override
	@ApiOperation(value = "根绝授权KEY获取应用API列表", notes = "根绝授权KEY获取应用API列表")
	public APIResult<APIPageList<AuthAppApiPo>> queryByGrantKey(
			@ApiParam(name = "request", value = "传入查询请求json字符串", required = true) @RequestBody(required = true) APIRequest request) {
		QueryFilter queryFilter = getQuerFilter(request);
		// Parameters were already read by getQuerFilter. Only those keyed exactly "grantKey" are
		// also added as a named param filter. A null or empty list leaves the filter as built.
		List<APIRequestParameter> parameters = request.getParameters();
		if(BeanUtils.isNotEmpty(parameters)){
			// Logs every request parameter at info level on each call.
			logger.info("com.lc.ibps.common.provider.AuthAppApiProvider.queryByGrantKey()--->params={}",parameters.toString());
		    for (APIRequestParameter apiRequestParameter : parameters) {
				String key = apiRequestParameter.getKey();
				String value = apiRequestParameter.getValue();
				if("grantKey".equals(key)){
					queryFilter.addParamsFilter("grantKey", value);
				}
			}
		}
		return query(queryFilter);
	}
	
	private APIResult<APIPageList<AuthAppApiPo>> query(QueryFilter queryFilter){
		APIResult<APIPageList<AuthAppApiPo>> result = new APIResult<>();
		try {
			List<AuthAppApiPo> authAppApiPos = this.authAppApiRepository.query(queryFilter);
			// The builder runs on the whole list before paging, so each paged item has been
			// processed just as a single record is by get.
			AuthAppApiBuilder.build(authAppApiPos);
			APIPageList<AuthAppApiPo> pageList = getAPIPageList(authAppApiPos);
			result.setData(pageList);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_AUTH.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_AUTH.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/app/api/query", e);
		}
		return result;
	}

	@Override
	@ApiOperation(value = "查询应用API", notes = "根据传入id查询，并返回应用API信息")
	public APIResult<AuthAppApiPo> get(
			@ApiParam(name = "authAppApiId", value = "应用API id", required = true) @RequestParam(name = "authAppApiId", required = true) String authAppApiId) {
		APIResult<AuthAppApiPo> result = new APIResult<>();
		try {
			AuthAppApiPo authAppApi = this.authAppApiRepository.get(authAppApiId);
			// This runs even when get finds nothing, so a null record reaches the builder and any
			// exception it throws ends in the catch below.
			AuthAppApiBuilder.build(authAppApi);
			result.setData(authAppApi);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_AUTH.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_AUTH.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/app/api/get", e);
		}
		return result;
	}

	@Override
	@ApiOperation(value = "保存应用API", notes = "保存应用API信息")
	public APIResult<Void> save(
			@ApiParam(name = "authAppApiPo", value = "应用API对象", required = true) @RequestBody(required = true) AuthAppApiPo authAppApiPo, BindingResult validatorResult) {
		APIResult<Void> result = new APIResult<>();
		try {
			// The return value is ignored, so this check can only stop the save by throwing, which
			// the catch turns into an error result.
			this.authAppApiRepository.exist(authAppApiPo.getId(),authAppApiPo.getApiKey());
			AuthAppApi authAppApi = this.authAppApiRepository.newInstance(authAppApiPo);
			authAppApi.save();
			result.setMessage("保存应用API信息成功");
			// The id is read after save, so the caller receives whatever id the save left on the
			// submitted object.
			result.addVariable("id", authAppApiPo.getId());
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_AUTH.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_AUTH.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/app/api/save", e);
		}
		return result;
	}

	@Override
	@ApiOperation(value = "删除(批量)应用API", notes = "删除【应用API】记录")
	public APIResult<Void> remove(
			@ApiParam(name = "authAppApiIds", value = "应用API id数组", required = true) @RequestParam(name = "authAppApiIds", required = true) String[] authAppApiIds) {
		APIResult<Void> result = new APIResult<>();
		try {
			// The empty instance only serves as a handle for the batch delete of the given ids.
			AuthAppApi authAppApi = this.authAppApiRepository.newInstance();
			authAppApi.deleteByIds(authAppApiIds);
			result.setMessage("删除应用API信息成功");
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_AUTH.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_AUTH.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/app/api/remove", e);
		}
		return result;
	}
	
}
