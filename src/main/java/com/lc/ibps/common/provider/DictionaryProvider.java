/*
 * Serves data-dictionary entries: paged and per-type queries, tree building, single lookups,
 * saving with a key check, deletion, and XML export and import. Reads go straight to
 * DictionaryRepository, while writes go through a Dictionary domain object from
 * repository.newInstance. Every method except exportXml returns an APIResult. On any exception
 * those methods set the ERROR_CAT_DICTIONARY code and text plus the exception message as cause,
 * then log under a path-like tag instead of rethrowing. exportXml writes the file straight to the
 * current HTTP response. getByTypeKeyForComBo uses getDictionaryConvert to turn each entry into a
 * JSON node before ListToTree assembles them.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIRequestParameter;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.common.api.IDictionaryMgrService;
import com.lc.ibps.common.api.IDictionaryService;
import com.lc.ibps.common.cat.domain.Dictionary;
import com.lc.ibps.common.cat.helper.DictionaryBuilder;
import com.lc.ibps.common.cat.helper.ListToTree;
import com.lc.ibps.common.cat.helper.ListToTreeConvert;
import com.lc.ibps.common.cat.persistence.entity.DictionaryPo;
import com.lc.ibps.common.cat.persistence.entity.TypePo;
import com.lc.ibps.common.cat.persistence.model.DictionaryVo;
import com.lc.ibps.common.cat.repository.DictionaryRepository;
import com.lc.ibps.common.cat.repository.TypeRepository;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.net.URLEncoder;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.stereotype.Service;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

@Api(
        tags = {"数据字典管理"},
        value = "数据字典管理")
@Service
public class DictionaryProvider extends GenericProvider implements IDictionaryService,IDictionaryMgrService {
    @Resource
    private DictionaryRepository dictionaryRepository;
    // Used only by exportXml, to turn the requested id into a download file name.
    @Resource
    private TypeRepository typeRepository;
   
    @ApiOperation(value = "数据字典列表(分页条件查询)数据", notes = "数据字典列表(分页条件查询)数据")
    public APIResult<APIPageList<DictionaryVo>> queryStruType(@ApiParam(name="request",value = "传入查询请求json字符串",required = true) @RequestBody(required=true) APIRequest request){
		APIResult<APIPageList<DictionaryVo>> result = new APIResult<APIPageList<DictionaryVo>>();
		 try {
				// Paging and filter conditions come from the inherited getQuerFilter; the type id
				// is also pulled out of the raw parameters below and passed to the repository on
				// its own.
				QueryFilter queryFilter = getQuerFilter(request);
				String typeId = null;
				//参数过滤
				List<APIRequestParameter> parameters = request.getParameters();
				// The key match ignores case, and a later matching parameter overwrites an earlier
				// one. With no match, typeId stays null and is passed through. A null parameter
				// list makes this loop throw, and the catch block turns that into an error result.
				for(APIRequestParameter apiRequestParameter:parameters) {
					if("Q^TYPE_ID_^S".equalsIgnoreCase(apiRequestParameter.getKey())) {
						typeId = apiRequestParameter.getValue();
					}
				}
				List<DictionaryVo>list = dictionaryRepository.queryStruType(queryFilter,typeId);
				// Wraps the plain list in the page structure via the inherited getAPIPageList, so
				// paging info travels back with the rows.
				APIPageList<DictionaryVo>pageList = getAPIPageList(list);
	            result.setData(pageList);
	        } catch (Exception e) {
	            // Data is left unset here, so callers must check the state rather than expect an
	            // empty page.
	            result.setState(StateEnum.ERROR_CAT_DICTIONARY.getCode());
	            result.setMessage(StateEnum.ERROR_CAT_DICTIONARY.getText());
	            result.setCause(e.getMessage());
	            logger.error("/cat/dictionary/queryStruType", e);
	        }
	        return result;
    }
	
	@Override
	@ApiOperation(value = "根据分类key获取数据字典", notes = "根据分类key获取数据字典")
	public APIResult<List<DictionaryPo>> findByTypeKey(@ApiParam(name = "typeKey", value = "分类key", required = true) @RequestParam(name = "typeKey", required = true) String typeKey) {
		APIResult<List<DictionaryPo>> result = new APIResult<>();
		 try {
				// Whatever the repository returns, including an empty list, is passed through
				// unchanged.
				List<DictionaryPo> list = dictionaryRepository.findByTypeKey(typeKey);
				result.setData(list);
	        } catch (Exception e) {
	            result.setState(StateEnum.ERROR_CAT_DICTIONARY.getCode());
	            result.setMessage(StateEnum.ERROR_CAT_DICTIONARY.getText());
	            result.setCause(e.getMessage());
	            logger.error("/cat/dictionary/findByTypeKey", e);
	        }
	        return result;
	}
	
	
	@Override
	@ApiOperation(value = "获取树资源", notes = "获取树资源")
	public APIResult<List<DictionaryVo>> getTreeData(
			@ApiParam(name = "dictionaryId", value = "数据字典Id", required = true) @RequestParam(name = "dictionaryId", required = true)String dictionaryId,
			@ApiParam(name = "split", value = "分割符标识", required = false) @RequestParam(required = false,defaultValue = "/",name = "split") String split,
			@ApiParam(name = "displayMode", value = "路径名称", required = false) @RequestParam(required = false) String displayMode,
			@ApiParam(name = "isRoot", value = "是否返回跟节点", required = false) @RequestParam(required = false,defaultValue = "false",name = "isRoot") boolean isRoot) {
		APIResult<List<DictionaryVo>> result = new APIResult<>();
		try {
			// isRoot defaults to false and is handed to the repository, which decides whether the
			// root node is part of the list.
			List<DictionaryVo> dictionaries = dictionaryRepository.getByTypeId(dictionaryId,isRoot);
			// Path names are filled only when displayMode is "path" in any letter case. Null,
			// empty or any other value leaves names as loaded. The separator defaults to "/".
			if(StringUtil.isNotEmpty(displayMode) && "path".equalsIgnoreCase(displayMode)){
				DictionaryBuilder.setPathName(dictionaries, split);
			}
			result.setData(dictionaries);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_CAT_DICTIONARY.getCode());
			result.setMessage(StateEnum.ERROR_CAT_DICTIONARY.getText());
			result.setCause(e.getMessage());
			logger.error("/cat/dictionary/getTreeData", e);
		}
		return result;
	}
	
	@Override
	@ApiOperation(value = "属性转换", notes = "属性转换")
	public APIResult<JSONArray> getByTypeKeyForComBo(
			@ApiParam(name = "dictionaryId", value = "数据字典Id", required = true) @RequestParam(name = "dictionaryId", required = true) String dictionaryId) {
		APIResult<JSONArray> result = new APIResult<>();
		 try {
			// Always loads without the root, then turns the flat list into a JSON tree using the
			// converter below.
			JSONArray tree = new ListToTree<DictionaryVo>(getDictionaryConvert()).toTree(dictionaryRepository.getByTypeId(dictionaryId,false));
			result.setData(tree);
	        } catch (Exception e) {
	            result.setState(StateEnum.ERROR_CAT_DICTIONARY.getCode());
	            result.setMessage(StateEnum.ERROR_CAT_DICTIONARY.getText());
	            result.setCause(e.getMessage());
	            logger.error("/cat/dictionary/getByTypeKeyForComBo", e);
	        }
	        return result;
	}
	
	
	
	@Override
	@ApiOperation(value = "查询数据字典信息", notes = "根据传入id查询，返回数据字典信息")
	public APIResult<DictionaryPo> get(@ApiParam(name = "dictionaryId", value = "数据字典id", required = true) @RequestParam(name = "dictionaryId", required = true) String dictionaryId) {
		APIResult<DictionaryPo> result = new APIResult<DictionaryPo>();
		 try {
				// A missing id yields a success result whose data is whatever the repository
				// returned, which may be null.
				DictionaryPo dictionaryPo = dictionaryRepository.get(dictionaryId);
				result.setData(dictionaryPo);
	        } catch (Exception e) {
	            result.setState(StateEnum.ERROR_CAT_DICTIONARY.getCode());
	            result.setMessage(StateEnum.ERROR_CAT_DICTIONARY.getText());
	            result.setCause(e.getMessage());
	            logger.error("/cat/dictionary/get", e);
	        }
	        return result;
	}
	
	@Override
	@ApiOperation(value = "查询数据字典信息并设置基本信息", notes = "根据传递的数据字典ID查询，并根据数据字典,父节点，父节点名，类型id设置基本信息")
	public APIResult<DictionaryVo> getByTypeId(
			@ApiParam(name = "dictionaryId", value = "数据字典id", required = true) @RequestParam(name = "dictionaryId", required = true) String dictionaryId,
			@ApiParam(name = "typeId", value = "分类id", required = true) @RequestParam(name = "typeId", required = true) String typeId) {
		APIResult<DictionaryVo> result = new APIResult<DictionaryVo>();
		 DictionaryVo dictionaryVo = null;
		 try {
			 DictionaryPo dictionaryPo = dictionaryRepository.get(dictionaryId);
			 // The view object is built only when a record exists; otherwise data is null and the
			 // state is still success. The parent name needs a second lookup by parentId. The
			 // typeId comes from the caller, not from the stored record.
			 if(BeanUtils.isNotEmpty(dictionaryPo)){
				 String parentId = dictionaryPo.getParentId();
				 String parentName = dictionaryRepository.getParentName(parentId);
				 dictionaryVo = DictionaryBuilder.buildVoByParam(dictionaryPo, parentId, parentName, typeId);
			 }
			 result.setData(dictionaryVo);
	        } catch (Exception e) {
	        	result.setState(StateEnum.ERROR_CAT_DICTIONARY.getCode());
	        	result.setMessage(StateEnum.ERROR_CAT_DICTIONARY.getText());
	        	result.setCause(e.getMessage());
	            logger.error("/cat/dictionary/getByTypeId", e);
	        }
	        return result;
	}
	 
	@ApiOperation(value = "获取数据字典", notes = "根据数据字典key、分类key获取数据字典")
	public APIResult<DictionaryPo>  getByTypeKey(
			@ApiParam(name = "typeKey", value = "分类key", required = true) @RequestParam(name = "typeKey", required = true) String typeKey, 
			@ApiParam(name = "key", value = "数据字典key", required = true) @RequestParam(name = "key", required = true) String key){
		APIResult<DictionaryPo> result = new APIResult<DictionaryPo>();
		 try {
			 // Looks up one entry by the pair of type key and entry key.
			 DictionaryPo po = dictionaryRepository.getByTypeKey( typeKey, key);
			 result.setData(po);
	        } catch (Exception e) {
	        	result.setState(StateEnum.ERROR_CAT_DICTIONARY.getCode());
	        	result.setMessage(StateEnum.ERROR_CAT_DICTIONARY.getText());
	        	result.setCause(e.getMessage());
	            logger.error("/cat/dictionary/getByTypeKey", e);
	        }
	        return result;
	}

	
	@Override
	@ApiOperation(value = "保存", notes = "保存数据字典")
	public APIResult<Void> save(@ApiParam(name = "dictionaryPo", value = "数据字典对象", required = true)@RequestBody(required=true) DictionaryPo dictionaryPo,BindingResult validatorResult) {
		APIResult<Void> result = new APIResult<>();	
		String message = null;
        try {
        	// A null body throws here on toString and ends in the error branch before any
        	// repository call.
        	logger.info("com.lc.ibps.common.provider.DictionaryProvider.save()--->dictionaryPo: {}",dictionaryPo.toString());
			// The check uses the record's own id together with its type id and key.
			boolean isKeyExist = dictionaryRepository.isKeyExist(dictionaryPo.getId(), dictionaryPo.getTypeId(), dictionaryPo.getKey());
			// A duplicate key skips the save but keeps a success state; only the message tells the
			// caller that nothing was stored.
			if(isKeyExist){
				message="输入的key中已存在!";
			}else{
				Dictionary dictionary = dictionaryRepository.newInstance(dictionaryPo);
				dictionary.save();
				message="保存数据字典成功！";
			}
			result.setMessage(message);
			// The id from the submitted object is returned in both branches, including when the
			// key already exists.
			result.addVariable("id",dictionaryPo.getId());
        } catch (Exception e) {
            result.setState(StateEnum.ERROR_CAT_DICTIONARY.getCode());
            result.setMessage(StateEnum.ERROR_CAT_DICTIONARY.getText());
            result.setCause(e.getMessage());
            logger.error("/cat/dictionary/save", e);
        }
        return result;
	}

	@Override
	 @ApiOperation(value = "删除", notes = "删除数据字典")
	public APIResult<Void> remove(
			@ApiParam(name = "dictionaryId", value = "数据字典id", required = true) @RequestParam(name = "dictionaryId", required = true) String dictionaryId) {
		APIResult<Void> result = new APIResult<>();	
		 try {
			// A blank domain instance performs the delete; the entry is not loaded first, and the
			// id is passed directly to delCascadeById.
			Dictionary dictionary = dictionaryRepository.newInstance();
			dictionary.delCascadeById(dictionaryId);
	    	result.setMessage("删除数据字典成功");
	    } catch (Exception e) {
	    	result.setState(StateEnum.ERROR_CAT_DICTIONARY.getCode());
	    	result.setMessage(StateEnum.ERROR_CAT_DICTIONARY.getText());
	    	result.setCause(e.getMessage());
	        logger.error("/cat/dictionary/remove", e);
	    }
		return result;
	}
	
	/***
	 * 导出数据字典XML
	 * @param dictionaryId
	 * @param isRoot
	 */
	@ApiOperation(value = "导出数据字典XML", notes = "导出数据字典XML")
	public void exportXml(
			@ApiParam(name = "dictionaryId", value = "数据字典id", required = true) @RequestParam(name = "dictionaryId", required = true) String dictionaryId,
			@ApiParam(name = "isRoot", value = "是否根节点", required = false) @RequestParam(required = false,defaultValue = "false",name = "isRoot")boolean isRoot)  {
		try{
			// This fallback name is kept when no type exists for the given id.
			String filename = "数据字典";
			// 查找分类，获取分类名称
			TypePo dict = typeRepository.get(dictionaryId);
			// The dictionary id is looked up as a type id, and the type's name becomes the file
			// name.
			if (BeanUtils.isNotEmpty(dict)) {
				filename = dict.getName();
			}
			filename += ".xml";
			String strXml = dictionaryRepository.loadXml(dictionaryId, isRoot);
			getResponse().setContentType("application/octet-stream");
			// Sends a plain filename and an RFC 5987 filename* encoded as UTF-8. URLEncoder turns
			// spaces into "+", so they are changed to "%20": "My Dict.xml" becomes
			// "My%20Dict.xml".
			getResponse().setHeader("Content-Disposition",
			"attachment;filename=" + filename + ";filename*=utf-8''" + URLEncoder.encode(filename, "UTF-8").replace("+", "%20"));
			// The whole XML string is written in one go, then flushed and closed.
			getResponse().getWriter().write(strXml);
			getResponse().getWriter().flush();
			getResponse().getWriter().close();
		}catch(Exception e){
			logger.error("/cat/dictionary/exportXml", e);
			// On failure only the status is set to 500. Headers set earlier stay, and no body
			// explains the error.
			getResponse().setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * 导入数据字典目录信息。
	 */
	@ApiOperation(value = "导入菜单资源", notes = "导入菜单资源")
	public APIResult<Void> importXml(
			@ApiParam(name = "file", value = "数据字典xml文件", required = true) @RequestParam(name = "file", required = true)MultipartFile file,
			@ApiParam(name = "dictionaryId", value = "数据字典id", required = true) @RequestParam(name = "dictionaryId", required = true)String dictionaryId,
			@ApiParam(name = "cover", value = "是否覆盖", required = false) @RequestParam(required = false,defaultValue = "false",name = "cover") boolean cover){
		APIResult<Void> result = new APIResult<>();	
		try {
			Dictionary dictDomain = dictionaryRepository.newInstance();
			// The uploaded file's stream is parsed under the given dictionary id. cover defaults
			// to false and is handed to the domain object, which decides whether existing entries
			// are overwritten.
			dictDomain.importDict(file.getInputStream(),dictionaryId,cover);
			result.setMessage("导入菜单资源成功");
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_CAT_DICTIONARY.getCode());
			result.setMessage(StateEnum.ERROR_CAT_DICTIONARY.getText());
			result.setCause(e.getMessage());
			logger.error("/cat/dictionary/importXml", e);
		}
		return result;
	}
	
	// Maps each entry to a JSON object with id, parentId and name. key is added only when
	// non-empty, so entries without a key have no key property at all. accumulate on a fresh
	// object just sets each field once.
	private ListToTreeConvert<DictionaryVo> getDictionaryConvert(){
		return new ListToTreeConvert<DictionaryVo>() {

			@Override
			public JSONObject convert(DictionaryVo obj) {
				JSONObject jobject=new JSONObject(); 
				jobject.accumulate("id", obj.getId()); 
				jobject.accumulate("parentId", obj.getParentId()); 
				jobject.accumulate("name", obj.getName()); 
				String key = obj.getKey();
				if(StringUtil.isNotEmpty(key)){
					jobject.accumulate("key", key); 
				}
				return jobject;
			}
		};
	}



	
}
