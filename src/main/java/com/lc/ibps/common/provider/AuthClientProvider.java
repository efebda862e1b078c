/*
 * Provides the service operations for third-party client records: paged query, fetch by id, batch
 * approve or reject, save, secret reset and batch delete. Each reads through or builds AuthClient
 * domain objects via the injected repository. Approval, rejection and saving also queue a mail
 * notice through the JMS producer: approval and rejection notify the user ids that the domain call
 * returns, and saving notifies the configured auditors. Every operation catches any exception and
 * reports it in the APIResult as ERROR_SYSTEM_AUTH, logging under its own path.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.api.org.service.IPartyUserService;
import com.lc.ibps.auth.builder.AuthClientBuilder;
import com.lc.ibps.auth.constants.ClientStatus;
import com.lc.ibps.auth.domain.AuthClient;
import com.lc.ibps.auth.persistence.entity.AuthClientPo;
import com.lc.ibps.auth.repository.AuthClientRepository;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.web.context.ContextUtil;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.common.api.IAuthClientMgrService;
import com.lc.ibps.common.api.IAuthClientService;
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

@Api(tags = { "第三方授权管理" }, value = "第三方授权管理 ")
@Service
public class AuthClientProvider extends GenericProvider implements IAuthClientService,IAuthClientMgrService {
	
	// Message producer behind send2JMS; when it is null, notifications are skipped without error.
	@Resource
	private IJmsProducer jmsProducer;
	// User service used only by getAdmins to turn auditor accounts into user ids.
	@Resource
	private IPartyUserService userService;
	@Resource
	private AuthClientRepository authClientRepository;

	// Fixed subject, channel and bodies for the notices; contentNoPass is a prefix to which the
	// rejection cause is appended.
	private static final String subject = "接入申请";
	private static final String notifyType = "mail";
	private static final String contentPass = "您的接入申请已审批通过！";
	private static final String contentJoin = "您有新的接入申请需要审批！";
	private static final String contentNoPass = "您的接入申请审核不通过！失败原因：";
	
	@ApiOperation(value = "【第三方授权】列表(分页条件查询)数据", notes = "【第三方授权】列表(分页条件查询)数据")
	@Override
	public APIResult<APIPageList<AuthClientPo>> query(@ApiParam(name = "request", value = "传入查询请求json字符串", required = true) @RequestBody(required = true) APIRequest request) {
		APIResult<APIPageList<AuthClientPo>> result = new APIResult<APIPageList<AuthClientPo>>();
		try {
			QueryFilter queryFilter = getQuerFilter(request);
			
			// Only super users see every client; any other user's query is narrowed to rows whose
			// CREATE_BY_ equals their own user id.
			if (!ContextUtil.isSuper()) {
				queryFilter.addFilter("CREATE_BY_", ContextUtil.getCurrentUserId(), QueryOP.EQUAL);
			}
			
			List<AuthClientPo> authClientList = authClientRepository.query(queryFilter);
			AuthClientBuilder.build(authClientList);
			APIPageList<AuthClientPo> pageList = getAPIPageList(authClientList);
			result.setData(pageList);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_AUTH.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_AUTH.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/client/query", e);
		}

		return result;
	}

	
	@ApiOperation(value = "查询第三方授权", notes = "根据传入id查询，并返回第三方授权信息")
	@Override
	public APIResult<AuthClientPo> get(@ApiParam(name = "authClientId", value = "第三方授权id", required = true) @RequestParam(name = "authClientId", required = true) String authClientId) {
		APIResult<AuthClientPo> result = new APIResult<AuthClientPo>();

		try {
			AuthClientPo authClient = authClientRepository.get(authClientId);
			AuthClientBuilder.build(authClient);
			result.setData(authClient);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_AUTH.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_AUTH.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/client/get", e);
		}
		return result;
	}
	
	@ApiOperation(value = "批量审核第三方授权", notes = "批量审核第三方授权")
	@Override
	public APIResult<Void> doAuditBatch(@ApiParam(name = "authClientIds", value = "第三方授权id数组", required = true) @RequestParam(name = "authClientIds", required = true) String[] authClientIds, @ApiParam(name = "nopass", value = "不通过标识", required = false) @RequestParam(name = "nopass", required = false) String nopass,
			@ApiParam(name = "cause", value = "不通过原因", required = false) @RequestParam(name = "cause", required = false,defaultValue="审核不通过") String cause) {
		APIResult<Void> result = new APIResult<Void>();

		try {
			String currentUserId = ContextUtil.getCurrentUserId();
			// An empty nopass means approve; any non-empty value means reject, using cause, which
			// defaults to its request default when the parameter is absent.
			if(StringUtil.isEmpty(nopass)) {
				AuthClient authClient = authClientRepository.newInstance();
				// The domain call returns the user ids to notify, and those ids become the
				// receivers of the approval notice.
				List<String> uids = authClient.audit(currentUserId, authClientIds);
				send2JMS(uids, contentPass);
			} else {
				AuthClient authClient = authClientRepository.newInstance();
				List<String> uids = authClient.reject(currentUserId, authClientIds, cause);
				// The rejection notice is the fixed prefix followed by the cause; for example,
				// cause "X" gives contentNoPass + "X".
				send2JMS(uids, contentNoPass+cause);
			}
			result.setMessage("审核第三方授权成功");
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_AUTH.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_AUTH.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/client/doAuditBatch", e);
		}

		return result;
	}

	@ApiOperation(value = "保存第三方授权", notes = "保存第三方授权信息")
	@Override
	public APIResult<Void> save(@ApiParam(name = "authClientPo", value = "第三方授权对象", required = true) @RequestBody(required = true) AuthClientPo authClientPo, BindingResult validatorResult) {
		APIResult<Void> result = new APIResult<Void>();

		try {
			authClientRepository.exist(authClientPo.getId(), authClientPo.getClientKey());
			
			// The status is forced to PEDDING before the domain object is built, so any status
			// sent by the caller is overwritten on every save.
			authClientPo.setStatus(ClientStatus.PEDDING.getValue());
			
			AuthClient authClient = authClientRepository.newInstance(authClientPo);
			// The auditor notice is sent only after save() returns; if getAdmins or sending
			// throws, the result reports an error even though save() has already run.
			authClient.save();
			
			//发送msg:给管理员提供信息
			send2JMS(getAdmins(), contentJoin);
			
			result.setMessage("保存第三方授权信息成功");
			result.addVariable("id", authClientPo.getId());
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_AUTH.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_AUTH.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/client/save", e);
		}

		return result;
	}

	@ApiOperation(value = "密钥重置", notes = "密钥重置")
	@Override
	public APIResult<Void> reset(@ApiParam(name = "authClientId", value = "第三方授权id", required = true) @RequestParam(name = "authClientId", required = true) String authClientId, @ApiParam(name = "clientSecret", value = "授权密钥", required = true) @RequestParam(name = "clientSecret", required = true) String clientSecret) {
		APIResult<Void> result = new APIResult<Void>();
		try {
			// The reset is done by a domain instance created without data, given the target id and
			// the new secret.
			AuthClient authClient = authClientRepository.newInstance();
			authClient.reset(authClientId,clientSecret);
			result.setMessage("密钥重置成功");
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_AUTH.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_AUTH.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/client/reset", e);
		}
		return result;
	}
	
	@ApiOperation(value = "删除(批量)", notes = "删除【第三方授权】记录")
	@Override
	public APIResult<Void> remove(@ApiParam(name = "authClientIds", value = "第三方授权id数组", required = true) @RequestParam(name = "authClientIds", required = true) String[] authClientIds) {
		APIResult<Void> result = new APIResult<Void>();
		try {
			AuthClient authClient = authClientRepository.newInstance();
			authClient.deleteByIds(authClientIds);
			result.setMessage("删除第三方授权成功");
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_AUTH.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_AUTH.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/client/remove", e);
		}
		return result;
	}
	
	/**
	 * 获取所有的auditor,通过配置文件中。
	 * @return 审核人的用户id列表，未找到的账号保持原值
	 */     
	private List<String> getAdmins(){
		// Reads a comma-separated account list from the property auth.auditor.account, using
		// "admin" when it is not set.
		String accounts = AppUtil.getProperty("auth.auditor.account", "admin");
		String[] accountsArr = accounts.split(",");
		for(int i=0,len=accountsArr.length; i<len; i++){
			// Each account is looked up as JSON through the user service and parsed into a user
			// po.
			DefaultPartyUserPo po = DefaultPartyUserPo.fromJsonString2(userService.getByAccountJson(accountsArr[i]));
			if(BeanUtils.isEmpty(po)) continue;
			// The array entry is replaced in place by the user id only when a user was found; for
			// example, "admin,bob" with only admin found yields [adminUserId, "bob"].
			accountsArr[i] = po.getUserId();
		}
		
		// The list is backed by the array, so it has exactly one entry per configured account.
		return Arrays.asList(accountsArr);
	}
	
	/**
	 * 发送
	 * @param receivers
	 * @param content
	 */
	private void send2JMS(List<String> receivers, String content) {
		// With no producer, the method returns and no message is sent.
		if (jmsProducer == null) return;
		// Builds one message for all receivers, using the fixed subject and notifyType, with "-1"
		// as the third argument.
		DefaultMsgVo msgVo = new DefaultMsgVo(subject, content, "-1", receivers, notifyType);
		jmsProducer.sendToQueue(msgVo);
	}
	
}
