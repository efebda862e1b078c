/*
 * Spring service that lists, fetches, saves, deletes, enables or disables, and marks as default
 * the user password security settings, and looks up the current default one. Reads (query, get,
 * getDefaultUserSecurity) call the injected UserSecurityRepository directly. Writes first get a
 * UserSecurity domain object from the repository's newInstance and call the operation on it. Each
 * method wraps its work in a try/catch and always returns an APIResult: on success it carries data
 * or a message, and a caught Exception becomes the ERROR_SYSTEM_SECURITY state, with the exception
 * message as cause and a log entry under a path-style tag.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.common.api.IUserSecurityMgrService;
import com.lc.ibps.common.api.IUserSecurityService;
import com.lc.ibps.org.auth.domain.UserSecurity;
import com.lc.ibps.org.auth.persistence.entity.UserSecurityPo;
import com.lc.ibps.org.auth.repository.UserSecurityRepository;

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
 *
 * <pre>
 * 描述：用户密码安全设置 服务实现类
 * </pre>
 */
@Api(tags = "用户密码安全设置", value = "用户密码安全设置")
@Service
public class UserSecurityProvider extends GenericProvider implements IUserSecurityService, IUserSecurityMgrService {
    /**
     * Injected by name and shared by every method, both as the data source for reads and as the
     * factory for the domain objects that perform writes.
     */
    @Resource
    private UserSecurityRepository userSecurityRepository;
    
    @ApiOperation(value = "用户密码安全设置列表", notes = "用户密码安全设置列表数据")
    @Override
    public APIResult<APIPageList<UserSecurityPo>> query(
	    @ApiParam(name = "request", value = "传入查询请求json字符串", required = true) @RequestBody(required = true) APIRequest request) {
	APIResult<APIPageList<UserSecurityPo>> result = new APIResult<APIPageList<UserSecurityPo>>();
	try {
	    // The isNotEmpty guard logs an empty string instead of calling toString on missing or
	    // empty parameters.
	    logger.info("com.lc.ibps.common.provider.UserSecurityProvider.query()--->params={}", BeanUtils.isNotEmpty(request.getParameters()) ? request.getParameters().toString() : "");
	    // The repository query uses the QueryFilter built from the request by the inherited
	    // helper, so filtering rules come from GenericProvider.
	    QueryFilter queryFilter = getQuerFilter(request);
	    List<UserSecurityPo> list = userSecurityRepository.query(queryFilter);
	    // The repository's list is wrapped by the inherited helper into the page structure the API
	    // returns.
	    APIPageList<UserSecurityPo> pageList = getAPIPageList(list);
	    result.setData(pageList);
	} catch (Exception e) {
	    // On failure the error code and text overwrite the result's state, and the raw exception
	    // message goes into cause, so callers see both a fixed error text and the specific reason.
	    result.setState(StateEnum.ERROR_SYSTEM_SECURITY.getCode());
	    result.setMessage(StateEnum.ERROR_SYSTEM_SECURITY.getText());
	    result.setCause(e.getMessage());
	    logger.error("/auth/user/security/query", e);
	}

	return result;
    }

    @ApiOperation(value = "查询", notes = "根据用户安全设置id查询")
    @Override
    public APIResult<UserSecurityPo> get(@ApiParam(name = "userSecurityId", value = "用户安全设置id", required = true) @RequestParam(name = "userSecurityId", required = true) String userSecurityId) {
	APIResult<UserSecurityPo> result = new APIResult<UserSecurityPo>();
	try {
	    // The repository's result for this id is returned unchanged as data, whatever it is.
	    UserSecurityPo userSecurityPo = userSecurityRepository.get(userSecurityId);
	    result.setData(userSecurityPo);
	} catch (Exception e) {
	    result.setState(StateEnum.ERROR_SYSTEM_SECURITY.getCode());
	    result.setMessage(StateEnum.ERROR_SYSTEM_SECURITY.getText());
	    result.setCause(e.getMessage());
	    logger.error("/auth/user/security/get", e);
	}
	return result;
    }

    @ApiOperation(value = "设置默认【用户密码安全设置】", notes = "设置默认【用户密码安全设置】")
    @Override
    public APIResult<Void> setDefault(@ApiParam(name = "userSecurityId", value = "用户安全设置id", required = true) @RequestParam(name = "userSecurityId", required = true) String userSecurityId) {
	APIResult<Void> result = new APIResult<Void>();
	try {
	    // The no-argument instance only carries the operation; the target record is identified
	    // solely by the id passed to setDefault.
	    UserSecurity userSecurity = userSecurityRepository.newInstance();
	    userSecurity.setDefault(userSecurityId);
	    result.setMessage("设置成功");
	} catch (Exception e) {
	    result.setState(StateEnum.ERROR_SYSTEM_SECURITY.getCode());
	    result.setMessage(StateEnum.ERROR_SYSTEM_SECURITY.getText());
	    result.setCause(e.getMessage());
	    logger.error("/auth/user/security/setDefault", e);
	}
	return result;
    }

    @ApiOperation(value = "启用/禁用", notes = "设置用户密码安全设置启用/禁用")
    @Override
    public APIResult<Void> setUse(@ApiParam(name = "userSecurityId", value = "用户密码安全设置id", required = true) @RequestParam(name = "userSecurityId", required = true) String userSecurityId,
	    @ApiParam(name = "use", value = "启用/禁用", required = true) @RequestParam(name = "use", required = true) String use) {
	APIResult<Void> result = new APIResult<Void>();
	try {
	    // The prefix only shapes the reply text: "N" gives 禁用, while any other value, such as "Y"
	    // or a lowercase "n", gives 启用.
	    String prefix = "启用";
	    if ("N".equals(use)) {
		prefix = "禁用";
	    }
	    UserSecurity userSecurity = userSecurityRepository.newInstance();
	    // The raw use value reaches setUse unchanged, so the stored flag and the message prefix
	    // are decided independently.
	    userSecurity.setUse(userSecurityId, use);
	    result.setMessage(prefix + "用户密码安全设置成功");
	} catch (Exception e) {
	    result.setState(StateEnum.ERROR_SYSTEM_SECURITY.getCode());
	    result.setMessage(StateEnum.ERROR_SYSTEM_SECURITY.getText());
	    result.setCause(e.getMessage());
	    logger.error("/auth/user/security/setUse", e);
	}
	return result;
    }

   	@ApiOperation(value = "获取默认的用户安全设置", notes = "获取默认的用户安全设置")
   	@Override
   	public APIResult<UserSecurityPo> getDefaultUserSecurity() {
   		APIResult<UserSecurityPo> result = new APIResult<UserSecurityPo>();
   		try{
   			// The repository decides which record counts as the default, and that record is
   			// returned as data.
   			UserSecurityPo userSecurityPo = userSecurityRepository.getDefaultUserSecurity();
   			result.setData(userSecurityPo);
   		}catch (Exception e) {
   			result.setState(StateEnum.ERROR_SYSTEM_SECURITY.getCode());
   			result.setMessage(StateEnum.ERROR_SYSTEM_SECURITY.getText());
   			result.setCause(e.getMessage());
   			logger.error("/auth/user/security/getDefaultUserSecurity",e);
   		}
   		return result;
   	}
   	
   	@ApiOperation(value = "保存", notes = "保存用户密码安全设置")
    @Override
    public APIResult<Void> save(@ApiParam(name = "userSecurityPo", value = "用户密码安全设置对象", required = true) @RequestBody(required = true) UserSecurityPo userSecurityPo, BindingResult validatorResult) {
	APIResult<Void> result = new APIResult<Void>();
	try {
	    // The incoming po is wrapped in a domain object so that save runs through the domain layer
	    // and not a direct repository write.
	    UserSecurity userSecurity = userSecurityRepository.newInstance(userSecurityPo);
	    userSecurity.save();
	    result.setMessage("保存用户密码安全设置成功");
	    // The id is read from the po only after save, so the reply carries whatever id the po
	    // holds at that point.
	    result.addVariable("id", userSecurityPo.getId());
	} catch (Exception e) {
	    result.setState(StateEnum.ERROR_SYSTEM_SECURITY.getCode());
	    result.setMessage(StateEnum.ERROR_SYSTEM_SECURITY.getText());
	    result.setCause(e.getMessage());
	    logger.error("/auth/user/security/save", e);
	}
	return result;
    }
   	
   	@ApiOperation(value = "删除", notes = "批量删除【用户密码安全设置】记录")
   	@Override
   	public APIResult<Void> remove(@ApiParam(name = "userSecurityIds", value = "用户密码安全设置ID数组", required = true) @RequestParam(name = "userSecurityIds", required = true) String[] userSecurityIds){
   		APIResult<Void> result = new APIResult<Void>();
		try {
			UserSecurity userSecurity = userSecurityRepository.newInstance();
			// All ids in the array are passed in one call; Spring can bind a comma-separated
			// request parameter such as "a,b" to this array.
			userSecurity.deleteByIds(userSecurityIds);
			result.setMessage("删除用户密码安全设置成功");
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_SECURITY.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_SECURITY.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/user/security/remove", e);
		}
		return result;
   	}
}
