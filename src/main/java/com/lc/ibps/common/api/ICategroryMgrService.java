package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.cat.persistence.entity.CategoryPo;

import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 分类标识管理服务
 *
 */
@RequestMapping(value = "/cat/category")
@ResponseBody
public interface ICategroryMgrService {

	/**
	 * 保存分类标识
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	APIResult<Void> save(CategoryPo categoryPo, BindingResult validatorResult);

	/**
	 * 删除分类标识连同其分类
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	APIResult<Void> remove(String[] categoryIds);

}
