package com.lc.ibps.common.api;

import com.lc.ibps.auth.persistence.entity.AuthApiGrantPo;
import com.lc.ibps.cloud.entity.APIResult;

import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * API授权管理服务
 *
 */
@RequestMapping(value = "/auth/api/grant")
@ResponseBody
public interface IAuthApiGrantMgrService {

	/**
	 * 批量审核API授权（nopass非空为不通过），并通知申请人
	 */
	@RequestMapping(value = "/doAuditBatch", method = RequestMethod.POST)
	APIResult<Void> doAuditBatch(String[] authApiGrantIds, String nopass, String cause);

	/**
	 * 保存API授权（待审核），并通知审核人
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	APIResult<Void> save(AuthApiGrantPo authApiGrantPo, BindingResult validatorResult);

	/**
	 * 在grantKey下申请多个API的授权，并通知审核人
	 */
	@RequestMapping(value = "/grant", method = RequestMethod.POST)
	APIResult<Void> grant(String apiArrayStr, String grantKey);

	/**
	 * 删除API授权
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	APIResult<Void> remove(String[] authApiGrantIds);

}
