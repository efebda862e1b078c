/*
 * Serves listing, lookup, saving, applying for, batch auditing and batch deleting of API
 * authorization grants, passing each call to the grant repository or to a domain object it
 * creates. Every public method catches any exception and turns it into an error-state result, so
 * callers must check the state instead of expecting a throw. Saving and applying both notify the
 * configured auditor accounts. A batch audit notifies whichever user ids the domain approve or
 * reject call returns. Notifications are mail-type messages built from the shared constants and
 * sent through the JMS producer.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.api.org.service.IPartyUserService;
import com.lc.ibps.auth.constants.ClientStatus;
import com.lc.ibps.auth.domain.AuthApiGrant;
import com.lc.ibps.auth.persistence.entity.AuthApiGrantPo;
import com.lc.ibps.auth.repository.AuthApiGrantRepository;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.web.context.ContextUtil;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.common.api.IAuthApiGrantMgrService;
import com.lc.ibps.common.api.IAuthApiGrantService;
import com.lc.ibps.components.jms.IJmsProducer;
import com.lc.ibps.components.jms.model.DefaultMsgVo;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyUserPo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * <pre> 
 * 描述：API授权 服务接口实现
 * </pre>
 */
@Api(tags = "API授权管理", value = "API授权管理 ")
@Service
public class AuthApiGrantProvider extends GenericProvider implements IAuthApiGrantService, IAuthApiGrantMgrService {

	@Resource
	private AuthApiGrantRepository authApiGrantRepository;

	@Resource
	private IJmsProducer jmsProducer;
	
	@Resource
	private IPartyUserService userService;
	
	/**
	 * Every message send2JMS builds uses this type and the subject below, whichever operation
	 * triggers it.
	 */
	private static final String notifyType = "mail";
	private static final String subject = "API授权申请";
	private static final String contentJoin = "您有新的API授权申请需要审批！";
	private static final String contentPass = "您的API授权申请已审批通过！";
	/**
	 * The rejection cause is appended straight after this prefix, so the mail reads prefix
	 * followed by the reason.
	 */
	private static final String contentNoPass = "您的API授权申请审核不通过！失败原因：";

	@Override
	@ApiOperation(value = "API授权列表数据", notes = "API授权列表数据")
	public APIResult<APIPageList<AuthApiGrantPo>> query(
			@ApiParam(name = "request", value = "传入查询请求json字符串", required = true) @RequestBody(required = true) APIRequest request) {
		APIResult<APIPageList<AuthApiGrantPo>> result = new APIResult<>();
		try {
			QueryFilter queryFilter = getQuerFilter(request);
			// Super users see every grant; anyone else sees only rows whose CREATE_BY_ column
			// equals their own user id.
			if(!ContextUtil.isSuper()){
				queryFilter.addFilter("CREATE_BY_",ContextUtil.getCurrentUserId(), QueryOP.EQUAL);
			}
			List<AuthApiGrantPo> authApiGrantList = this.authApiGrantRepository.query(queryFilter);
			APIPageList<AuthApiGrantPo> pageList = getAPIPageList(authApiGrantList);
			result.setData(pageList);
		} catch (Exception e) {
			// The error code and text are the same for every failure; only the cause (the
			// exception message) tells failures apart.
			result.setState(StateEnum.ERROR_SYSTEM_AUTH.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_AUTH.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/api/grant/query", e);
		}
		return result;
	}

	@Override
	@ApiOperation(value = "查询", notes = "根据传入id查询，并返回API授权信息")
	public APIResult<AuthApiGrantPo> get(
			@ApiParam(name = "authApiGrantId", value = "API授权id", required = true) @RequestParam(name = "authApiGrantId", required = true) String authApiGrantId) {
		APIResult<AuthApiGrantPo> result = new APIResult<>();
		try {
			AuthApiGrantPo authApiGrant = this.authApiGrantRepository.get(authApiGrantId);
			result.setData(authApiGrant);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_AUTH.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_AUTH.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/api/grant/get", e);
		}
		return result;
	}

	@Override
	@ApiOperation(value = "批量审核API授权", notes = "批量审核API授权")
	public APIResult<Void> doAuditBatch(
			@ApiParam(name = "authApiGrantIds", value = "审核API id数组", required = true) @RequestParam(name = "authApiGrantIds", required = true) String[] authApiGrantIds,
			@ApiParam(name = "nopass", value = "不通过标识", required = false) @RequestParam(name = "nopass", required = false) String nopass,
			@ApiParam(name = "cause", value = "不通过原因", required = false) @RequestParam(name = "cause", required = false, defaultValue = "审核不通过") String cause) {
		APIResult<Void> result = new APIResult<>();
		try {
			String currentUserId = ContextUtil.getCurrentUserId();
			
			// Only a missing or empty nopass approves. Any other value, even "false" or "0", takes
			// the rejection branch.
			if(StringUtil.isEmpty(nopass)){
				AuthApiGrant authApiGrant = this.authApiGrantRepository.newInstance();
				// The approving user id goes with the ids, and the returned list decides who
				// receives the approval mail.
				List<String> uids = authApiGrant.audit(currentUserId, authApiGrantIds);
				send2JMS(uids, contentPass);
			}else{
				AuthApiGrant authApiGrant = this.authApiGrantRepository.newInstance();
				//不通过
				List<String> uids = authApiGrant.reject(currentUserId, authApiGrantIds, cause);
				send2JMS(uids, contentNoPass+cause);
			}
			result.setMessage("审核API授权成功");
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_AUTH.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_AUTH.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/api/grant/doAuditBatch", e);
		}
		return result;
	}


	@Override
	@ApiOperation(value = "保存", notes = "保存API授权信息")
	public APIResult<Void> save(
			@ApiParam(name = "authApiGrantPo", value = "API授权对象", required = true) @RequestBody(required = true) AuthApiGrantPo authApiGrantPo, BindingResult validatorResult) {
		APIResult<Void> result = new APIResult<>();
		try {
			//保存默认待审核
			authApiGrantPo.setStatus(ClientStatus.PEDDING.getValue());
			AuthApiGrant authApiGrant = this.authApiGrantRepository.newInstance(authApiGrantPo);
			authApiGrant.save();
			// Auditors are notified only after save returns. If sending then fails, the record
			// stays saved but the result still reports an error.
			send2JMS(getAdmins(), contentJoin);
			result.setMessage("保存API授权成功");
			result.addVariable("id", authApiGrantPo.getId());
			// The grant key is returned under the name clientKey.
			result.addVariable("clientKey", authApiGrantPo.getGrantKey());
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_AUTH.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_AUTH.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/api/grant/save", e);
		}
		return result;
	}



	@Override
	@ApiOperation(value = "申请API授权", notes = "申请API授权")
	public APIResult<Void> grant(
			@ApiParam(name = "apiArrayStr", value = "API授权对象列表-Json数组字符串", required = true) @RequestParam(name = "apiArrayStr", required = true) String apiArrayStr,
			@ApiParam(name = "grantKey", value = "授权标识", required = true) @RequestParam(name = "grantKey", required = true) String grantKey) {
		APIResult<Void> result = new APIResult<>();
		try {
			AuthApiGrant authApiGrant = this.authApiGrantRepository.newInstance();
			authApiGrant.grant(grantKey, apiArrayStr);
			send2JMS(getAdmins(), contentJoin);
			result.setMessage("API授权成功");
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_AUTH.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_AUTH.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/api/grant/grant", e);
		}
		return result;
	}
	
	@Override
	@ApiOperation(value = "删除(批量)", notes = "删除API授权记录")
	public APIResult<Void> remove(
			@ApiParam(name = "authApiGrantIds", value = "API授权id数组", required = true) @RequestParam(name = "authApiGrantIds", required = true) String[] authApiGrantIds) {
		APIResult<Void> result = new APIResult<>();
		try {
			AuthApiGrant authApiGrant = this.authApiGrantRepository.newInstance();
			authApiGrant.deleteByIds(authApiGrantIds);
			result.setMessage("删除API授权成功");
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_AUTH.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_AUTH.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/api/grant/remove", e);
		}
		return result;
	}
	
	/**
	 * Reads a comma-separated list of auditor accounts from the auth.auditor.account property,
	 * defaulting to "admin", and resolves each account to a user id in place. An account with no
	 * matching user is kept as the raw account string. For example, "admin,audit1" where only
	 * admin exists yields [adminUserId, "audit1"]. Entries are not trimmed, so "admin, audit1"
	 * looks up " audit1". The returned list is fixed-size and backed by the array.
	 */
	private List<String> getAdmins(){
		String accounts = AppUtil.getProperty("auth.auditor.account","admin");
		String[] accountsArr = accounts.split(",");
		for(int i=0,len=accountsArr.length;i<len;i++){
			String account = accountsArr[i];
			DefaultPartyUserPo po = DefaultPartyUserPo.fromJsonString2(userService.getByAccountJson(account));
			if(!BeanUtils.isEmpty(po)){
				accountsArr[i]=po.getUserId();
			}
		}
		return Arrays.asList(accountsArr);
	}
	
	private void send2JMS(List<String> receivers,String content){
		// With no producer available, notification is silently skipped and the calling operation
		// still reports success.
		if(jmsProducer==null){
			return;
		}
		DefaultMsgVo msgVo = new DefaultMsgVo(subject, content, "-1", receivers, notifyType);
		jmsProducer.sendToQueue(msgVo);
	}
}
