/*
 * Provides rights definitions attached to an entity, identified by an entity type and an entity
 * id, as a Spring service. Query and get read from RightsDefRepository. Save and remove go through
 * a RightsDef domain object that the repository creates, and save receives all of an entity's
 * rights as one JSON string. findByTypeId loads one entity's definitions and turns them into a
 * JSON string through RightsDefBuilder. findRightsTypeByKey asks the configuration repository for
 * the rights types of an entity type. Every method catches exceptions, sets the rights-def error
 * code, text and cause on the result, and logs under a path-style key.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.common.rights.constants.RightsType;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.common.api.IRightsDefService;
import com.lc.ibps.common.rights.domain.RightsDef;
import com.lc.ibps.common.rights.helper.RightsDefBuilder;
import com.lc.ibps.common.rights.persistence.entity.RightsDefPo;
import com.lc.ibps.common.rights.repository.RightsConfigRepository;
import com.lc.ibps.common.rights.repository.RightsDefRepository;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Api(tags = "权限定义管理", value = "权限定义管理")
@Service
public class RightsDefProvider extends GenericProvider implements IRightsDefService {

	/**
	 * Source of definition reads and factory for the RightsDef objects used by save and remove.
	 */
	@Resource
	private RightsDefRepository rightsDefRepository;
	/**
	 * Used only by findRightsTypeByKey, which reads rights types from the configuration side.
	 */
	@Resource
	private RightsConfigRepository rightsConfigRepository;

	@ApiOperation(value = "权限定义列表(分页条件查询)数据", notes = "权限定义列表(分页条件查询)数据")
	@Override
	public APIResult<APIPageList<RightsDefPo>> query(@ApiParam(name = "request", value = "传入查询请求json字符串", required = true) @RequestBody(required = true) APIRequest request) {
		APIResult<APIPageList<RightsDefPo>> result = new APIResult<APIPageList<RightsDefPo>>();
		try {
			// No request parameters are mapped to extra conditions here, so the filter is exactly
			// what the inherited getQuerFilter builds.
			QueryFilter queryFilter = getQuerFilter(request);
			List<RightsDefPo> listData = rightsDefRepository.query(queryFilter);
			APIPageList<RightsDefPo> pageList = getAPIPageList(listData);
			result.setData(pageList);
		} catch (Exception e) {
			// Failures in this provider report the rights-def error code, not the rights-config
			// one.
			result.setState(StateEnum.ERROR_SYSTEM_RIGHTSDEF.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_RIGHTSDEF.getText());
			result.setCause(e.getMessage());
			logger.error("/rights/def/query", e);

		}
		return result;
	}

	@ApiOperation(value = "查询", notes = "根据传入id查询，并返回权限定义信息")
	@Override
	public APIResult<RightsDefPo> get(@ApiParam(name = "rightsDefId", value = "权限定义id", required = true) @RequestParam(name = "rightsDefId", required = true) String rightsDefId) {
		APIResult<RightsDefPo> result = new APIResult<RightsDefPo>();
		try {
			// Whatever the repository returns for the id is placed in the data unchanged.
			RightsDefPo rightsDefPo = rightsDefRepository.get(rightsDefId);
			result.setData(rightsDefPo);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_RIGHTSDEF.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_RIGHTSDEF.getText());
			result.setCause(e.getMessage());
			logger.error("/rights/def/get", e);
		}
		return result;
	}

	@ApiOperation(value = "保存", notes = "保存权限定义信息")
	@Override
	public APIResult<Void> save(@ApiParam(name = "entityType", value = "实体类型", required = true) @RequestParam(required = true) String entityType, @ApiParam(name = "entityId", value = "实体类型id", required = true) @RequestParam(required = true) String entityId,
			@ApiParam(name = "rights", value = "RightsDefPo的json数据列表", required = true) @RequestParam(required = true) String rights) {
		APIResult<Void> result = new APIResult<Void>();
		try {
			// The raw JSON string is logged as received, before any processing.
			logger.info("com.lc.ibps.common.provider.RightsDefProvider.save()--->RightsDefPo: {}", rights);
			RightsDef rightDef = rightsDefRepository.newInstance();
			// The provider does not parse the rights string; type, id and JSON are handed to the
			// domain object together.
			rightDef.save(entityType, entityId, rights);
			result.setMessage("保存权限定义成功");
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_RIGHTSDEF.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_RIGHTSDEF.getText());
			result.setCause(e.getMessage());
			logger.error("/rights/def/save", e);
		}
		return result;
	}

	@ApiOperation(value = "删除", notes = "删除权限定义记录")
	@Override
	public APIResult<Void> remove(@ApiParam(name = "rightDefIds", value = "权限定义id数组", required = true) @RequestParam(name = "rightDefIds", required = true) String[] rightDefIds) {
		APIResult<Void> result = new APIResult<Void>();
		try {
			// As in the config provider's remove, an empty domain instance is enough because the
			// ids are passed directly.
			RightsDef rightDef = rightsDefRepository.newInstance();
			rightDef.deleteByIds(rightDefIds);
			result.setMessage("删除权限定义成功");
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_RIGHTSDEF.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_RIGHTSDEF.getText());
			result.setCause(e.getMessage());
			logger.error("/rights/def/remove", e);
		}
		return result;
	}

	@ApiOperation(value = "根据类型和id获取权限配置数据", notes = "根据类型和id获取权限配置数据")
	@RequestMapping(value = "/findByTypeId", method = { RequestMethod.GET })
	@Override
	public APIResult<String> findByTypeId(@ApiParam(name = "entityType", value = "权限配置类型", required = true) @RequestParam(name = "entityType", required = true) String entityType, @ApiParam(name = "entityId", value = "权限配置Id", required = true) @RequestParam(name = "entityId", required = true) String entityId) {
		APIResult<String> result = new APIResult<String>();
		try {
			// Definitions are selected by the entity type and id pair rather than by definition
			// id.
			List<RightsDefPo> rightsDefList = rightsDefRepository.getByTypeId(entityType, entityId);
			// The builder turns the list into a single JSON string, and that string is returned as
			// the data.
			String rightsDefJson = RightsDefBuilder.build(rightsDefList);
			result.setData(rightsDefJson);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_RIGHTSDEF.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_RIGHTSDEF.getText());
			result.setCause(e.getMessage());
			logger.error("/rights/def/findByTypeId", e);
		}
		return result;
	}

	@ApiOperation(value = "通过key获取权限类型", notes = "通过key获取权限类型")
	@RequestMapping(value="findRightsTypeByKey",method={RequestMethod.GET})
	@Override
	public APIResult<List<RightsType>> findRightsTypeByKey(@ApiParam(name = "entityType", value = "权限配置类型", required = true) @RequestParam(name = "entityType", required = true) String entityType) {
		APIResult<List<RightsType>> result = new APIResult<List<RightsType>>();
		try {
			// The lookup goes through the configuration repository, yet errors are still reported
			// with the rights-def code.
			List<RightsType> rightsTypeList = rightsConfigRepository.findRightsTypeByKey(entityType);
			result.setData(rightsTypeList);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_RIGHTSDEF.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_RIGHTSDEF.getText());
			result.setCause(e.getMessage());
			logger.error("/rights/def/findRightsTypeByKey", e);
		}
		return result;
	}

}
