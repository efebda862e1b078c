/*
 * Exposes subsystem records as a service: paged and unpaged queries, whole-list and tree views,
 * single-record lookup, a prefilled blank record for new entries, and save and delete. Each public
 * method follows the same shape: build an APIResult, ask subSystemRepository for data, optionally
 * run it through a builder, and put it in the result. Any exception is caught, turned into the
 * ERROR_SYSTEM_SUBSYSTEM state code, text and cause, and logged, so callers read failure from the
 * result rather than from a throw. The unpaged query goes through a private filter that keeps leaf
 * records plus the record whose id is "1".
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIRequestParameter;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.common.api.ISubSystemMgrService;
import com.lc.ibps.common.api.ISubSystemService;
import com.lc.ibps.org.auth.builder.SubSytemBuilder;
import com.lc.ibps.org.auth.domain.SubSystem;
import com.lc.ibps.org.auth.persistence.entity.SubSystemPo;
import com.lc.ibps.org.auth.repository.SubSystemRepository;
import com.lc.ibps.org.party.builder.PartyRoleBaseBuilder;
import com.lc.ibps.org.party.persistence.entity.PartyRoleTreePo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 子系统查询接口实现
 */
@Api(tags = "子系统管理", value = "子系统管理")
@Service
public class SubSystemProvider extends GenericProvider implements ISubSystemService,ISubSystemMgrService {
	
	/**
	 * Injected repository that every public method reads from or obtains domain objects from; it
	 * holds no per-request state, so methods can run independently.
	 */
	@Resource
	private SubSystemRepository subSystemRepository;
	
	/**
	 * 查询子系统分页列表
	 * {<br>"parameters":[{"value":"1","key":"内容"}],<br>
	 *  	"page":{<br>
	 *  	   "limit":"20",<br>
	 *   	   "offset":"0"<br>
	 *   	}<br>
	 *   },<br>
	 */
	@ApiOperation(value = "获取子系统列表", notes = "获取子系统列表")
	@Override
	public APIResult<APIPageList<SubSystemPo>> query(@ApiParam(name = "request",value = "传入查询请求json字符串",required = true)@RequestBody(required=true) APIRequest request){
		APIResult<APIPageList<SubSystemPo>> result = new APIResult<APIPageList<SubSystemPo>>();
		List<APIRequestParameter> parameters = request.getParameters();
		// Logs the parameters only when the list is non-empty, otherwise an empty string, so a
		// null parameter list never reaches toString.
		logger.info("com.lc.ibps.common.provider.SubSystemProvider.query()--->params={}",BeanUtils.isNotEmpty(parameters)?parameters.toString():"");
		try{
			QueryFilter queryFilter = getQuerFilter(request);
			List<SubSystemPo> list = subSystemRepository.query(queryFilter);
			// Wraps the repository result, including any paging information the filter carried,
			// into the page structure returned to callers.
			APIPageList<SubSystemPo> apiPageList = getAPIPageList(list);
			result.setData(apiPageList);
		}catch(Exception e){
			result.setState(StateEnum.ERROR_SYSTEM_SUBSYSTEM.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_SUBSYSTEM.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/sub/system/query",e);
		}
		return result;
	}
	
	/**
	 * 获取子系统列表(不分页)
	 * {<br>"parameters":[{"value":"1","key":"内容"}],<br>
	 *  	"page":{<br>
	 *  	   "limit":"20",<br>
	 *   	   "offset":"0"<br>
	 *   	}<br>
	 *   },<br>
	 */
	@ApiOperation(value = "获取子系统列表(不分页)", notes = "获取子系统列表(不分页)")
	@Override
	public APIResult<List<SubSystemPo>> find(@ApiParam(name = "request",value = "传入查询请求json字符串",required = true)@RequestBody(required=true) APIRequest request){
		APIResult<List<SubSystemPo>> result = new APIResult<List<SubSystemPo>>();
		List<APIRequestParameter> parameters = request.getParameters();
		logger.info("com.lc.ibps.common.provider.SubSystemProvider.find()--->params={}",BeanUtils.isNotEmpty(parameters)?parameters.toString():"");
		try{
			QueryFilter queryFilter = getQuerFilter(request);
			// Calls the private query overload, not the repository directly, so paging is cleared
			// and the leaf-plus-built-in filtering is applied.
			List<SubSystemPo> list = query(queryFilter);
			result.setData(list);
		}catch(Exception e){
			result.setState(StateEnum.ERROR_SYSTEM_SUBSYSTEM.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_SUBSYSTEM.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/sub/system/find",e);
		}
		return result;
	}
	
	/**
	 * 获取所有子系统角色树数据
	 */
	@ApiOperation(value = "构建所有子系统角色树数据", notes = "构建所有子系统角色树数据")
	@Override
	public APIResult<List<PartyRoleTreePo>> findPartyRoleTree() {
		APIResult<List<PartyRoleTreePo>> result = new APIResult<List<PartyRoleTreePo>>();
		try{
			List<SubSystemPo> subSystemList = subSystemRepository.findAll();
			// Stays null when there are no subsystems, so an empty store yields a result with null
			// data rather than an empty tree.
			List<PartyRoleTreePo> rs=null;
			if(BeanUtils.isNotEmpty(subSystemList)){
				rs = PartyRoleBaseBuilder.buildParentTreePo(subSystemList);
			}
			result.setData(rs);
		}catch(Exception e){
			result.setState(StateEnum.ERROR_SYSTEM_SUBSYSTEM.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_SUBSYSTEM.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/sub/system/findPartyRoleTree",e);
		}
		return result;
	}

	/**
	 * 获取所有的子系统
	 */
	@ApiOperation(value = "获取所有的子系统", notes = "获取所有的子系统")
	@Override
	public APIResult<List<SubSystemPo>> findAllSubSystem() {
		APIResult<List<SubSystemPo>> result = new APIResult<List<SubSystemPo>>();
		try{
			List<SubSystemPo> list = subSystemRepository.findAll();
			result.setData(list);
		}catch(Exception e){
			result.setState(StateEnum.ERROR_SYSTEM_SUBSYSTEM.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_SUBSYSTEM.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/sub/system/findAllSubSystem",e);
		}
		return result;
	}
	
	/**
	 * 获取树数据
	 */
	@ApiOperation(value = "获取树资源", notes = "获取树资源")
	@Override
	public APIResult<List<SubSystemPo>> findTreeData(){
		APIResult<List<SubSystemPo>> result = new APIResult<List<SubSystemPo>>();
		try {
			List<SubSystemPo> subSystemList = subSystemRepository.findAll();
			if(BeanUtils.isNotEmpty(subSystemList)){
				// Only when records exist, the root record looked up with key "0" is appended so
				// the builder can attach the top-level entries to it; an empty list is returned
				// unchanged without a root.
				SubSystemPo subSystemPo = subSystemRepository.getRoot("0");
				subSystemList.add(subSystemPo);
				SubSytemBuilder.build(subSystemList);
			}
			result.setData(subSystemList);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_SUBSYSTEM.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_SUBSYSTEM.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/sub/system/findTreeData",e);
		}
		return result;
	}
	
	/**
	 * 获取子系统对象
	 */
	@ApiOperation(value = "获取子系统", notes = "获取子系统")
	@Override
	public APIResult<SubSystemPo> getSubSystem(@ApiParam(name = "systemId",value = "子系统id",required = true)@RequestParam(name = "systemId",required = true) String systemId){
		APIResult<SubSystemPo> result = new APIResult<SubSystemPo>();
		try {
			SubSystemPo subSystemPo = subSystemRepository.get(systemId);
			// Runs the builder on the fetched record before returning it, so the caller gets the
			// built form of the record, not the raw row.
			SubSytemBuilder.build(subSystemPo);
			result.setData(subSystemPo);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_SUBSYSTEM.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_SUBSYSTEM.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/sub/system/getSubSystem",e);
		}
		return result;
	}
	
	/**
	 * 获取默认子系统对象
	 */
	@ApiOperation(value = "获取默认子系统", notes = "获取默认子系统")
	@Override
	public APIResult<SubSystemPo> getDefaultSystem(@ApiParam(name = "parentId",value = "父id",required = true)@RequestParam(name = "parentId",required = true) String parentId){
		APIResult<SubSystemPo> result = new APIResult<SubSystemPo>();
		try {
			// Fallback parent name used when the given parentId matches no stored record.
			String parentName = "无";
			// Builds an unsaved template for a new child: parent id set, local flag true, a
			// default icon class, and only the parent name looked up.
			SubSystemPo subSystemPo = new SubSystemPo();
			subSystemPo.setParentId(parentId);
			subSystemPo.setIsLocal(true);
			subSystemPo.setLogo("fa fa-cogs");
			SubSystemPo parent = subSystemRepository.get(parentId);
			if(BeanUtils.isEmpty(parent)){
				subSystemPo.setParentName(parentName);
			}else{
				subSystemPo.setParentName(parent.getName());
			}
			result.setData(subSystemPo);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_SUBSYSTEM.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_SUBSYSTEM.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/sub/system/getDefaultSystem",e);
		}
		return result;
	}
	
	/**
	 * 保存子系统
	 */
	@ApiOperation(value = "保存", notes = "保存子系统")
	@Override
	public APIResult<Void> save(@ApiParam(name = "subSystemPo",value = "子系统对象",required = true)@RequestBody(required=true) SubSystemPo subSystemPo,BindingResult validatorResult){
		APIResult<Void> result = new APIResult<Void>();
		try {
			logger.info("com.lc.ibps.common.provider.SubSystemProvider.save()--->subSystemPo: {}",subSystemPo.toString());
			// The posted record is wrapped in a domain object whose save call does the
			// persistence; the id is read back from the same record object afterwards.
			SubSystem subSystem = subSystemRepository.newInstance(subSystemPo);
			subSystem.save();
			result.setMessage("保存子系统信息成功");
			result.addVariable("id", subSystemPo.getId()); //返回 id
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_SYSTEM_SUBSYSTEM.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_SUBSYSTEM.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/sub/system/save",e);
		}
		return result;
	}
	
	/**
	 * 删除子系统
	 */
	@ApiOperation(value = "删除子系统", notes = "删除子系统")
	@Override
	public APIResult<Void> remove(@ApiParam(name = "systemIds",value = "子系统id数组",required = true) @RequestParam(name = "systemIds",required = true) String[] systemIds,
			@ApiParam(name = "cascade",value = "是否级联删除下级节点",required = false) @RequestParam(required = false, defaultValue = "false", name = "cascade") boolean cascade){
		APIResult<Void> result = new APIResult<Void>();
		try{			
			// A blank domain instance is enough here because deleteByIds takes the ids and the
			// cascade flag directly; cascade defaults to false when the request omits it.
			SubSystem subSystem = subSystemRepository.newInstance();
			subSystem.deleteByIds(systemIds, cascade);
			result.setMessage("删除子系统成功");
		}catch(Exception e){
			result.setState(StateEnum.ERROR_SYSTEM_SUBSYSTEM.getCode());
			result.setMessage(StateEnum.ERROR_SYSTEM_SUBSYSTEM.getText());
			result.setCause(e.getMessage());
			logger.error("/auth/sub/system/remove",e);
		}
		return result;
	}
	
	/**
	 * 获取不分页列表
	 * @param queryFilter
	 * @return
	 */
	private List<SubSystemPo> query(QueryFilter queryFilter){
		//不分页查询
		queryFilter.setPage(null);
		//查询所有数据
		List<SubSystemPo> subSystemLists = subSystemRepository.query(queryFilter);
		// Returns the shared immutable empty list, so callers must not add to the result in this
		// case.
		if(BeanUtils.isEmpty(subSystemLists)){
			return Collections.EMPTY_LIST;
		}
		List<SubSystemPo> list = new ArrayList<SubSystemPo>();
		//内置
		for(SubSystemPo subSystemPo:subSystemLists){
			// Collects the record whose id is "1" separately so it survives the leaf filter below
			// even if other records name it as parent; a record with a null id would throw here.
			if(subSystemPo.getId().equals("1")){
				list.add(subSystemPo);
			}
		}
		//过滤获取无下级父节点列表
		List<SubSystemPo> subSystemList = getFilterParent(subSystemLists);
		subSystemList.addAll(list);
		List<SubSystemPo> res = new ArrayList<SubSystemPo>();
		// Removes the duplicate created above while keeping first-seen order; the check relies on
		// SubSystemPo equality and costs quadratic time in the list size.
		for(SubSystemPo subSystemPo:subSystemList){
			if(!res.contains(subSystemPo)){
				res.add(subSystemPo);
			}
		}
		return res;
	}
	
	/**
	 * 根据pid过滤数组 只保留无下级节点对象
	 * @param subSystemLists
	 * @return
	 */
	private List<SubSystemPo> getFilterParent(List<SubSystemPo> subSystemLists) {
		// Keeps only records that no other record points to as parent. Example: A (parent "0"), B
		// (parent A), C (parent A) give parent ids ["0", A]; A is in that list and is dropped, B
		// and C are kept.
		List<SubSystemPo> subSystemList = new ArrayList<SubSystemPo>();
		List<String> pids = new ArrayList<String>();
		for(SubSystemPo subSystemPo:subSystemLists){
			// Each distinct parent id is recorded once, including a null parent id, which then
			// simply matches no record id.
			if(!pids.contains(subSystemPo.getParentId())){
				pids.add(subSystemPo.getParentId());
			}
		}
		for(SubSystemPo subSystemPo:subSystemLists){
			if(!pids.contains(subSystemPo.getId())){
				subSystemList.add(subSystemPo);
			}
		}
		return subSystemList;
	}

}
