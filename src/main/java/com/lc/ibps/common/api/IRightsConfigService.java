package com.lc.ibps.common.api;

import com.lc.ibps.api.common.rights.constants.RightsType;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.rights.persistence.entity.RightsConfigPo;

import java.util.List;

import net.sf.json.JSONArray;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 权限配置查询服务
 *
 */
@RequestMapping(value = "/rights/config")
@ResponseBody
public interface IRightsConfigService {

	/**
	 * 权限类型（JSONArray）
	 */
	@RequestMapping(value = "/getRightsTypeJSON", method = RequestMethod.GET)
	APIResult<JSONArray> getRightsTypeJSON();

	/**
	 * 权限类型（list）
	 */
	@RequestMapping(value = "/getRightsTypeList", method = RequestMethod.GET)
	APIResult<List<RightsType>> getRightsTypeList();

	/**
	 * 查询权限配置（分页）；参数ownRights模糊匹配可用的权限类型
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	APIResult<APIPageList<RightsConfigPo>> query(APIRequest request);

	/**
	 * 按id取权限配置
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	APIResult<RightsConfigPo> get(String rightsConfigId);

}
