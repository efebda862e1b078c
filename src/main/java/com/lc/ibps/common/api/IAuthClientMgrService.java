package com.lc.ibps.common.api;

import com.lc.ibps.auth.persistence.entity.AuthClientPo;
import com.lc.ibps.cloud.entity.APIResult;

import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 第三方接入客户端管理服务
 *
 */
@RequestMapping(value = "/auth/client")
@ResponseBody
public interface IAuthClientMgrService {

	/**
	 * 批量审核客户端（nopass非空为不通过），并通知申请人
	 */
	@RequestMapping(value = "/doAuditBatch", method = RequestMethod.POST)
	APIResult<Void> doAuditBatch(String[] authClientIds, String nopass, String cause);

	/**
	 * 保存客户端（待审核），并通知审核人；key已被另一客户端使用时失败
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	APIResult<Void> save(AuthClientPo authClientPo, BindingResult validatorResult);

	/**
	 * 重置客户端密钥
	 */
	@RequestMapping(value = "/reset", method = RequestMethod.POST)
	APIResult<Void> reset(String authClientId, String clientSecret);

	/**
	 * 删除客户端
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	APIResult<Void> remove(String[] authClientIds);

}
