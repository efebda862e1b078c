package com.lc.ibps.common.api;

import com.lc.ibps.api.common.rights.constants.RightsType;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.rights.persistence.entity.RightsDefPo;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 权限定义服务（findByTypeId、findRightsTypeByKey的映射在RightsDefProvider上）
 *
 */
@RequestMapping(value = "/rights/def")
@ResponseBody
public interface IRightsDefService {

	/**
	 * 查询权限定义（分页）
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	APIResult<APIPageList<RightsDefPo>> query(APIRequest request);

	/**
	 * 按id取权限定义
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	APIResult<RightsDefPo> get(String rightsDefId);

	/**
	 * 实体的权限换为rights（JSON列表）所列的
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	APIResult<Void> save(String entityType, String entityId, String rights);

	/**
	 * 删除权限定义
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	APIResult<Void> remove(String[] rightDefIds);

	/**
	 * 实体的权限（JSON文本，save可取回的形式）
	 */
	APIResult<String> findByTypeId(String entityType, String entityId);

	/**
	 * 实体类型的权限配置所列的权限类型
	 */
	APIResult<List<RightsType>> findRightsTypeByKey(String entityType);

}
