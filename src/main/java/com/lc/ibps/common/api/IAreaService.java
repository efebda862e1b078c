package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.cat.persistence.entity.AreaPo;
import com.lc.ibps.common.cat.persistence.model.AreaVo;

import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 地理区域查询服务
 *
 */
@RequestMapping(value = "/cat/area")
@ResponseBody
public interface IAreaService {

	/**
	 * 查询地理区域（分页）
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	APIResult<APIPageList<AreaPo>> query(APIRequest request);

	/**
	 * 地理区域控件数据（旧）
	 */
	@RequestMapping(value = "/getPickerData", method = RequestMethod.POST)
	APIResult<Map<String, Object>> getPickerData(APIRequest request);

	/**
	 * 地理区域控件数据
	 */
	@RequestMapping(value = "/getData", method = RequestMethod.POST)
	APIResult<Map<String, Object>> getData(APIRequest request);

	/**
	 * 地理区域树，以根节点开头
	 */
	@RequestMapping(value = "/findTreeData", method = RequestMethod.POST)
	APIResult<List<AreaVo>> findTreeData(APIRequest request);

	/**
	 * 按id取地理区域
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	APIResult<AreaPo> get(String areaId);

	/**
	 * 按区域代码取地理区域
	 */
	@RequestMapping(value = "/getByAreaKey", method = RequestMethod.GET)
	APIResult<AreaPo> getByAreaKey(String key);

}
