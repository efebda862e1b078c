package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.system.persistence.entity.NewsPo;

import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 公告管理服务
 *
 */
@RequestMapping(value = "/system/news")
@ResponseBody
public interface INewsMgrService {

	/**
	 * 保存公告，并给予depId所列的组织
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	APIResult<Void> save(NewsPo newsPo, BindingResult validatorResult);

	/**
	 * 删除公告
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	APIResult<Void> remove(String[] newsIds);

}
