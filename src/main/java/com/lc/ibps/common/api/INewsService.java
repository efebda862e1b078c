package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.system.persistence.entity.NewsPo;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 公告查询服务
 *
 */
@RequestMapping(value = "/system/news")
@ResponseBody
public interface INewsService {

	/**
	 * 查询公告（分页）：超级用户看全部，其他人看给予其组织的，没有时看公开的
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	APIResult<APIPageList<NewsPo>> query(APIRequest request);

	/**
	 * 按id取公告
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	APIResult<NewsPo> get(String newsId);

}
