package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.cat.persistence.entity.CategoryPo;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 分类标识查询服务
 *
 */
@RequestMapping(value = "/cat/category")
@ResponseBody
public interface ICategroryService {

	/**
	 * 查询分类标识（分页）
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	APIResult<APIPageList<CategoryPo>> query(APIRequest request);

	/**
	 * 按id取分类标识
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	APIResult<CategoryPo> get(String categoryId);

}
