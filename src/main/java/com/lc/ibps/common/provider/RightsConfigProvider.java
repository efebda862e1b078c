/*
 * Serves rights-configuration operations as a Spring service: it lists the rights types held by
 * RightsUtil, pages and fetches configuration records from the repository, and saves or deletes
 * them through a RightsConfig domain object that the repository creates. Each public method builds
 * an APIResult and, on success, fills in its data or a success message. Any exception is caught,
 * never rethrown. The method then sets the rights-config error code and text, puts the exception
 * message in the cause, and logs it under a path-style key. Paged queries turn the request into a
 * QueryFilter, add a LIKE condition for an ownRights parameter, and wrap the repository list in a
 * page list.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.api.common.rights.constants.RightsType;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIRequestParameter;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.common.api.IRightsConfigMgrService;
import com.lc.ibps.common.api.IRightsConfigService;
import com.lc.ibps.common.rights.domain.RightsConfig;
import com.lc.ibps.common.rights.helper.RightsUtil;
import com.lc.ibps.common.rights.persistence.entity.RightsConfigPo;
import com.lc.ibps.common.rights.repository.RightsConfigRepository;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;

import org.springframework.stereotype.Service;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@Api(tags = "权限配置管理", value = "权限配置管理")
@Service
public class RightsConfigProvider extends GenericProvider implements IRightsConfigService, IRightsConfigMgrService {

	/**
	 * Used both for direct reads and as the factory for RightsConfig domain objects that perform
	 * the writes.
	 */
	@Resource
	private RightsConfigRepository rightsConfigRepository;

	@ApiOperation(value = "查询权限枚举信息(JSONArray)", notes = "查询权限枚举信息(JSONArray)")
	@Override
	public APIResult<JSONArray> getRightsTypeJSON() {
		APIResult<JSONArray> result = new APIResult<JSONArray>();
		try {
			// On success only the data is set, so callers tell failure apart by the error state
			// written in the catch block.
			JSONArray jsonArray = RightsUtil.getRightsTypeJSON();
			result.setData(jsonArray);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_RIGHTSCONFIG.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_RIGHTSCONFIG.getText());
			result.setCause(e.getMessage());
			logger.error("/rights/config/getRightsTypeJSON", e);
		}
		return result;
	}

	@ApiOperation(value = "查询权限枚举信息(list)", notes = "查询权限枚举信息(list)")
	@Override
	public APIResult<List<RightsType>> getRightsTypeList() {
		APIResult<List<RightsType>> result = new APIResult<List<RightsType>>();
		try {
			// Same rights types as getRightsTypeJSON, returned as a typed list instead of a JSON
			// array.
			List<RightsType> rightsTypeList = RightsUtil.getRightsTypeList();
			result.setData(rightsTypeList);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_RIGHTSCONFIG.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_RIGHTSCONFIG.getText());
			result.setCause(e.getMessage());
			logger.error("/rights/config/getRightsTypeList", e);
		}

		return result;
	}

	@ApiOperation(value = "权限配置列表(分页条件查询)数据", notes = "权限配置列表(分页条件查询)数据")
	@Override
	public APIResult<APIPageList<RightsConfigPo>> query(@ApiParam(name = "request", value = "传入查询请求json字符串", required = true) @RequestBody(required = true) APIRequest request) {
		APIResult<APIPageList<RightsConfigPo>> result = new APIResult<APIPageList<RightsConfigPo>>();
		try {
			// The base filter comes from the inherited getQuerFilter, and handleParams then adds
			// to it.
			QueryFilter queryFilter = getQuerFilter(request);
			// This must run before the repository query, otherwise an ownRights parameter would
			// have no effect on the result.
			handleParams("query", request, queryFilter);
			List<RightsConfigPo> listData = rightsConfigRepository.query(queryFilter);
			// Wraps the returned rows in the paged result type sent back to the caller.
			APIPageList<RightsConfigPo> pageList = getAPIPageList(listData);
			result.setData(pageList);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_RIGHTSCONFIG.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_RIGHTSCONFIG.getText());
			result.setCause(e.getMessage());
			logger.error("/rights/config/query", e);
		}
		return result;
	}

	@ApiOperation(value = "查询权限配置信息", notes = "根据传入id查询，并返回权限配置信息")
	@Override
	public APIResult<RightsConfigPo> get(@ApiParam(name = "rightsConfigId", value = "权限配置id", required = true) @RequestParam(name = "rightsConfigId", required = true) String rightsConfigId) {
		APIResult<RightsConfigPo> result = new APIResult<RightsConfigPo>();
		try {
			RightsConfigPo rightsConfigPo = rightsConfigRepository.get(rightsConfigId);
			result.setData(rightsConfigPo);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_RIGHTSCONFIG.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_RIGHTSCONFIG.getText());
			result.setCause(e.getMessage());
			logger.error("/rights/config/get", e);
		}
		return result;
	}

	@ApiOperation(value = "保存权限配置信息", notes = "保存权限配置信息")
	@Override
	public APIResult<Void> save(@ApiParam(name = "rightsConfigPo", value = "权限配置信息对象", required = true) @RequestBody(required = true) RightsConfigPo rightsConfigPo, BindingResult validatorResult) {
		APIResult<Void> result = new APIResult<Void>();
		try {
			// Calling toString here means a null body throws inside the try and is reported as the
			// rights-config error instead of escaping.
			logger.info("com.lc.ibps.common.provider.RightsConfigProvider.save()--->rightsConfigPo: {}", rightsConfigPo.toString());
			// The repository wraps the incoming PO in a domain object; save() on that object does
			// the persisting.
			RightsConfig rightConfig = rightsConfigRepository.newInstance(rightsConfigPo);
			rightConfig.save();
			result.setMessage("保存权限配置成功");
			// The id is read from the PO after save(), so the response carries whatever id the PO
			// holds once saving has finished.
			result.addVariable("id", rightsConfigPo.getId());
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_RIGHTSCONFIG.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_RIGHTSCONFIG.getText());
			result.setCause(e.getMessage());
			logger.error("/rights/config/save", e);
		}
		return result;
	}

	@ApiOperation(value = "删除权限配置记录", notes = "删除权限配置记录")
	@Override
	public APIResult<Void> remove(@ApiParam(name = "rightConfigIds", value = "权限配置id数组", required = true) @RequestParam(name = "rightConfigIds", required = true) String[] rightConfigIds) {
		APIResult<Void> result = new APIResult<Void>();
		try {
			// No PO is needed for deletion; an empty domain instance receives the ids directly.
			RightsConfig rightConfig = rightsConfigRepository.newInstance();
			rightConfig.deleteByIds(rightConfigIds);
			result.setMessage("删除权限配置成功");
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_RIGHTSCONFIG.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_RIGHTSCONFIG.getText());
			result.setCause(e.getMessage());
			logger.error("/rights/config/remove", e);
		}
		return result;
	}

	/**
	 * 处理传入参数
	 * @param method
	 * @param request
	 * @param queryFilter
	 */
	private void handleParams(String method, APIRequest request, QueryFilter queryFilter) {
		// Only the ownRights key is turned into a filter; any other parameter is logged and
		// ignored, and the method argument is used only in the log line.
		List<APIRequestParameter> parameters = request.getParameters();
		if (BeanUtils.isNotEmpty(parameters)) {
			logger.info("com.lc.ibps.common.provider.RightsConfigProvider." + method + "()--->params={}", parameters.toString());
			for (APIRequestParameter apiRequestParameter : parameters) {
				String key = apiRequestParameter.getKey();
				String value = apiRequestParameter.getValue();
				if ("ownRights".equals(key)) {
					// The value is wrapped in percent signs for a substring match, so ownRights
					// "read" becomes "%read%" against column own_Rights_; a repeated key adds one
					// more filter for each occurrence.
					queryFilter.addFilter("own_Rights_", "%" + value + "%", QueryOP.LIKE);
				}
			}
		}
	}

}
