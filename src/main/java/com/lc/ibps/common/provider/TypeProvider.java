/*
 * Exposes category-type operations as service methods that delegate to TypeRepository for reads
 * and to a Type domain object, built by typeRepository.newInstance(), for saving, cascade
 * deletion, sorting and XML import. Each method that returns an APIResult wraps its work in
 * try/catch; on any exception it sets the ERROR_CAT_TYPE code, its text and the exception message
 * as cause, then logs under a path-like tag instead of rethrowing. exportXml differs: it writes
 * XML straight to the servlet response and signals failure only through HTTP status 500. Tree
 * output comes either ready-made from the repository (findTree) or from ListToTree driven by the
 * JSON mapping in getTypeConvert.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.common.cat.constants.CategoryConstants;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.framework.persistence.entity.TreeType;
import com.lc.ibps.base.web.context.ContextUtil;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.common.api.ITypeMgrService;
import com.lc.ibps.common.api.ITypeService;
import com.lc.ibps.common.cat.domain.Type;
import com.lc.ibps.common.cat.helper.ListToTree;
import com.lc.ibps.common.cat.helper.ListToTreeConvert;
import com.lc.ibps.common.cat.persistence.entity.CategoryPo;
import com.lc.ibps.common.cat.persistence.entity.TypePo;
import com.lc.ibps.common.cat.persistence.model.TypeVo;
import com.lc.ibps.common.cat.repository.CategoryRepository;
import com.lc.ibps.common.cat.repository.TypeRepository;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.net.URLEncoder;
import java.util.ArrayList;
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

/**
 * Implements both ITypeService and ITypeMgrService, so this single bean serves the read-side and
 * the management-side interfaces.
 */
@Api(tags = {"分类管理"}, value = "分类管理")
@Service
public class TypeProvider extends GenericProvider implements ITypeService, ITypeMgrService {
	// Used by every public method, either for direct queries or to create Type domain objects for
	// writes.
	@Resource
	private TypeRepository typeRepository;
	// Only read in exportXml, as a fallback source for the download file name.
	@Resource
	private CategoryRepository categoryRepository;
	/*
	 * 根据ID获取分类实例
	 * 
	 * @param typeId 分类Id
	 * 
	 * @return 分类实例
	 */
	@ApiOperation(value = "查询分类信息", notes = "根据传入id查询，并返回分类信息")
	@Override
	public APIResult<TypePo> get(@ApiParam(name = "typeId", value = "分类id", required = true) @RequestParam(name = "typeId", required = true) String typeId) {
		// The success path only sets data, so the state stays at whatever APIResult starts with;
		// only the catch block changes it.
		APIResult<TypePo> result = new APIResult<TypePo>();
		try {
			// If the repository returns null rather than throwing, the response carries null data
			// with no error state.
			TypePo typePo = typeRepository.get(typeId);
			result.setData(typePo);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_CAT_TYPE.getCode());
			result.setMessage(StateEnum.ERROR_CAT_TYPE.getText());
			result.setCause(e.getMessage());
			logger.error("/cat/type/get", e);
		}
		return result;
	}

	/*
	 * 根据分类组键获取分类信息
	 * 
	 * @param categoryKey 分类组键
	 * 
	 * @return 分类列表（含根节点）
	 */
	@ApiOperation(value = "根据分类组键获取分类信息", notes = "根据分类组键获取分类信息")
	@Override
	public APIResult<List<TypePo>> findTreeData(@ApiParam(name = "categoryKey", value = "节点的分类Key", required = true) @RequestParam(name = "categoryKey", required = true) String categoryKey) {
		APIResult<List<TypePo>> result = new APIResult<List<TypePo>>();
		try {
			List<TypePo> list = typeRepository.findByCategoryKey(categoryKey);
			// A null or empty result is replaced by a fresh ArrayList so the root can still be
			// appended below.
			if (BeanUtils.isEmpty(list)) {
				list = new ArrayList<TypePo>();
			}
			// 获取根节点
			TypePo root = typeRepository.getRootByCategoryKey(categoryKey);
			// The root is appended after the category's types, so it comes last: types [A, B] with
			// root R yield [A, B, R].
			if (BeanUtils.isNotEmpty(root)) {
				list.add(root);
			}
			result.setData(list);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_CAT_TYPE.getCode());
			result.setMessage(StateEnum.ERROR_CAT_TYPE.getText());
			result.setCause(e.getMessage());
			logger.error("/cat/type/getTreeData", e);
		}
		return result;
	}

	/*
	 * 根据分类标识key和业务类型key获取系统分类信息
	 * 
	 * @param typeKey 业务类型key
	 * 
	 * @return 分类实例
	 */
	@ApiOperation(value = "根据分类标识key和业务类型key获取系统分类信息", notes = "根据分类标识key和业务类型key获取系统分类信息")
	@Override
	public APIResult<TypePo> getByCategoryKeyAndTypeKey(@ApiParam(name = "typeKey", value = "节点的分类Key", required = true) @RequestParam(name = "typeKey", required = true) String typeKey) {
		APIResult<TypePo> result = new APIResult<TypePo>();
		try {
			// The category key is fixed to the dictionary category CAT_DIC, so the caller's
			// typeKey only selects a type within that category.
			TypePo typePo = typeRepository.getByCategoryKeyAndTypeKey(CategoryConstants.CAT_DIC.key(), typeKey);
			result.setData(typePo);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_CAT_TYPE.getCode());
			result.setMessage(StateEnum.ERROR_CAT_TYPE.getText());
			result.setCause(e.getMessage());
			logger.error("/cat/type/getByCategoryKeyAndTypeKey", e);
		}
		return result;
	}

	/*
	 * 根据分类ID获取分类信息
	 * 
	 * @param typeId 分类Id
	 * 
	 * @return 分类实例
	 */
	@ApiOperation(value = "根据分类ID获取分类信息", notes = "根据分类ID获取分类信息")
	@Override
	public APIResult<TypeVo> getType(@ApiParam(name = "typeId", value = "分类id", required = true) @RequestParam(name = "typeId", required = true) String typeId,
			@ApiParam(name = "isRoot", value = "是否是根节点，1=根节点，0=其他节点", required = false) @RequestParam(required = false, defaultValue = "0", name = "isRoot") int isRoot,
			@ApiParam(name = "isPriNode", value = "是否是私有的分类，1=私有节点，0=普通节点", required = false) @RequestParam(required = false, defaultValue = "0", name = "isPriNode") int isPriNode,
			@ApiParam(name = "parentId", value = "父节点ID", required = false) @RequestParam(name = "parentId", required = false) String parentId) {
		APIResult<TypeVo> result = new APIResult<TypeVo>();
		try {
			// Builds a query VO from the request; dealTypeVo fills it in place and the same object
			// is returned as data.
			TypeVo typeVo = new TypeVo();
			typeVo.setId(typeId);
			// Only the exact value 1 sets the flag; 0 or any other value, such as 2, leaves the
			// VO's default.
			if (isRoot == 1) {
				typeVo.setIsRoot(true);
			}
			typeVo.setParentId(parentId);
			if (isPriNode == 1) {
				typeVo.setIsPrivate(true);
			}

			typeRepository.dealTypeVo(typeVo);
			result.setData(typeVo);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_CAT_TYPE.getCode());
			result.setMessage(StateEnum.ERROR_CAT_TYPE.getText());
			result.setCause(e.getMessage());
			logger.error("/cat/type/getTypeVo", e);
		}
		return result;
	}

	/*
	 * 保存分类
	 * 
	 * @param typeVo 保存的Vo对象
	 * 
	 * @return 是否成功信息
	 */
	@ApiOperation(value = "保存分类信息", notes = "保存分类信息")
	@Override
	public APIResult<Void> save(@ApiParam(name = "typeVo", value = "分类对象", required = true) @RequestBody(required = true) TypeVo typeVo, BindingResult validatorResult) {
		APIResult<Void> result = new APIResult<Void>();
		String message = null;
		try {
			// The key check runs before any domain object is created; when the key already exists,
			// only the message is set, with no error state and no "id" variable.
			boolean isKeyExist = typeRepository.isKeyExistByVo(typeVo);
			if (isKeyExist) {
				message = "输入的分类key中已存在!";
			} else {
				Type type = typeRepository.newInstance();
				// saveType supplies the response message, and the id is read from typeVo
				// afterwards, so it reflects whatever id the VO holds once the save has run.
				message = type.saveType(typeVo);
				result.addVariable("id", typeVo.getId());
			}
			result.setMessage(message);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_CAT_TYPE.getCode());
			result.setMessage(StateEnum.ERROR_CAT_TYPE.getText());
			result.setCause(e.getMessage());
			logger.error("/cat/type/save", e);
		}
		return result;
	}

	/*
	 * 根据主键级联删除分类
	 * 
	 * @param typeId 分类Id
	 */
	@ApiOperation(value = "删除分类信息", notes = "删除分类信息")
	@Override
	public APIResult<Void> remove(@ApiParam(name = "typeId", value = "分类id", required = true) @RequestParam(name = "typeId", required = true) String typeId) {
		APIResult<Void> result = new APIResult<Void>();
		try {
			// Each write creates a fresh Type through newInstance rather than keeping one in a
			// field.
			Type type = typeRepository.newInstance();
			// 级联删除分类及其子类
			type.delCascadeById(typeId);
			result.setMessage("删除分类表成功");
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_CAT_TYPE.getCode());
			result.setMessage(StateEnum.ERROR_CAT_TYPE.getText());
			result.setCause(e.getMessage());
			logger.error("/cat/type/remove", e);
		}
		return result;
	}

	/*
	 * 通过分类标识获取下拉树
	 * 
	 * @param categoryKey 分类标识Key
	 */
	@ApiOperation(value = "通过分类标识获取下拉树", notes = "通过分类标识获取下拉树")
	@Override
	public APIResult<List<TreeType>> findTreeByCategoryKey(@ApiParam(name = "categoryKey", value = "节点的分类Key", required = true) @RequestParam(name = "categoryKey", required = true) String categoryKey) {
		APIResult<List<TreeType>> result = new APIResult<List<TreeType>>();
		try {
			// 获取树型数据。
			List<TreeType> treeTypeList = typeRepository.findTree(categoryKey);
			result.setData(treeTypeList);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_CAT_TYPE.getCode());
			result.setMessage(StateEnum.ERROR_CAT_TYPE.getText());
			result.setCause(e.getMessage());
			logger.error("/cat/type/findTreeByCategoryKey", e);
		}
		return result;
	}

	/*
	 * 属性转换：将分类标识下的分类转换成树形JSON数组
	 * 
	 * @param categoryKey 分类标识Key
	 */
	@ApiOperation(value = "属性转换", notes = "属性转换")
	@Override
	public APIResult<JSONArray> transferToJsonArrayByCategoryKey(@ApiParam(name = "categoryKey", value = "分类标识Key", required = true) @RequestParam(name = "categoryKey", required = true) String categoryKey) {
		APIResult<JSONArray> result = new APIResult<JSONArray>();
		try {
			// This is the same flat query as findTreeData, but without appending the root node.
			List<TypePo> types = typeRepository.findByCategoryKey(categoryKey);
			// ListToTree nests the flat list using the mapping from getTypeConvert, producing a
			// JSON array.
			JSONArray jsonArray = new ListToTree<TypePo>(getTypeConvert()).toTree(types);
			result.setData(jsonArray);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_CAT_TYPE.getCode());
			result.setMessage(StateEnum.ERROR_CAT_TYPE.getText());
			result.setCause(e.getMessage());
			logger.error("/cat/type/transferToJsonArrayByCategoryKey", e);
		}
		return result;
	}

	@ApiOperation(value = "获取分类下子集数据", notes = "获取分类下子集数据")
	@Override
	public APIResult<List<TypePo>> findByParentId(@ApiParam(name = "typeId", value = "父分类id", required = true) @RequestParam(name = "typeId", required = true) String typeId) {
		APIResult<List<TypePo>> result = new APIResult<List<TypePo>>();
		try {
			// Returns the child types whose parent is the given typeId.
			List<TypePo> typeList = typeRepository.getOwnerByParentId(typeId);
			result.setData(typeList);
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_CAT_TYPE.getCode());
			result.setMessage(StateEnum.ERROR_CAT_TYPE.getText());
			result.setCause(e.getMessage());
			logger.error("/cat/type/findByParentId", e);
		}
		return result;
	}

	/**
	 * 根据分类id，更新序列号
	 * 
	 * @param typeIds 分类id数组
	 */
	@ApiOperation(value = "根据分类id，更新序列号", notes = "根据分类id，更新序列号")
	@Override
	public APIResult<List<TypePo>> sort(@ApiParam(name = "typeIds", value = "分类id数组", required = true) @RequestParam(name = "typeIds", required = true) String[] typeIds) {
		APIResult<List<TypePo>> result = new APIResult<List<TypePo>>();
		try {
			Type type = typeRepository.newInstance();
			// The ids are handed over in the order the request supplies them.
			type.sortSave(typeIds);
			result.setMessage("分类排序成功");
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_CAT_TYPE.getCode());
			result.setMessage(StateEnum.ERROR_CAT_TYPE.getText());
			result.setCause(e.getMessage());
			logger.error("/cat/type/sort", e);
		}
		return result;
	}

	/*
	 * 导出分类XML
	 * 
	 * @param typeId 分类Id
	 */
	@ApiOperation(value = "导出分类XML", notes = "导出分类XML")
	@Override
	public void exportXml(@ApiParam(name = "typeId", value = "分类表id", required = true) @RequestParam(name = "typeId", required = true) String typeId) {
		try {
			// The default name is used only when typeId matches neither a type nor a category.
			String filename = "分类导出";
			// 查询类型分类名称。
			TypePo type = typeRepository.get(typeId);
			if (BeanUtils.isNotEmpty(type)) {
				filename = type.getName();
			} else {
				// 查询分类树形名称
				CategoryPo category = categoryRepository.get(typeId);
				if (BeanUtils.isNotEmpty(category)) {
					filename = category.getName();
				}
			}
			// For example, a type named "Region" gives "Region.xml".
			filename += ".xml";
			String strXml = typeRepository.exportXml(typeId);

			getResponse().setContentType("application/octet-stream");
			// The header carries both a plain filename and a UTF-8 percent-encoded filename*;
			// URLEncoder turns spaces into "+", which is replaced by "%20", so "My Types.xml"
			// becomes "My%20Types.xml".
			getResponse().setHeader("Content-Disposition", "attachment;filename=" + filename + ";filename*=utf-8''" + URLEncoder.encode(filename, "UTF-8").replace("+", "%20"));
			// The XML is written, flushed and closed on the response writer, which ends the
			// response body.
			getResponse().getWriter().write(strXml);
			getResponse().getWriter().flush();
			getResponse().getWriter().close();
		} catch (Exception e) {
			logger.error("/cat/type/exportXml", e);
			// With no APIResult to return, failure reaches the client only as HTTP 500.
			getResponse().setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
	}

	/*
	 * 导入分类XML
	 */
	@ApiOperation(value = "导入分类XML", notes = "导入分类XML")
	@Override
	public APIResult<Void> importXml(@ApiParam(name = "file", value = "分类xml文件", required = true) @RequestParam(name = "file", required = true) MultipartFile file,
			@ApiParam(name = "typeId", value = "父分类id", required = true) @RequestParam(name = "typeId", required = true) String typeId,
			@ApiParam(name = "cover", value = "是否覆盖", required = false) @RequestParam(required = false, defaultValue = "false", name = "cover") boolean cover) {
		APIResult<Void> result = new APIResult<Void>();
		try {
			// The current user's id is passed to the import along with typeId, which the import
			// uses as the parent type.
			String currUserId = ContextUtil.getCurrentUserId();
			Type type = typeRepository.newInstance();
			type.importXml(file.getInputStream(), typeId, currUserId);
			result.setMessage("导入分类成功");
		} catch (Exception e) {
			result.setState(StateEnum.ERROR_CAT_TYPE.getCode());
			result.setMessage(StateEnum.ERROR_CAT_TYPE.getText());
			result.setCause(e.getMessage());
			logger.error("/cat/type/importXml", e);
		}
		return result;
	}

	/**
	 * 定义了Po转换成特定结构器。
	 */
	private ListToTreeConvert<TypePo> getTypeConvert() {
		// Each TypePo becomes a JSON object with id, parentId, text and name (both taken from the
		// name) and key (taken from typeKey).
		return new ListToTreeConvert<TypePo>() {
			@Override
			public JSONObject convert(TypePo po) {
				JSONObject jobject = new JSONObject();
				// On a fresh JSONObject, each key is accumulated once, so json-lib stores plain
				// values rather than arrays.
				jobject.accumulate("id", po.getId());
				jobject.accumulate("parentId", po.getParentId());
				jobject.accumulate("text", po.getName());
				jobject.accumulate("name", po.getName());
				jobject.accumulate("key", po.getTypeKey());
				//存在结构类型时一并输出
				String struType = po.getStruType();
				// The "struct" key is omitted, not set to null, for types that have no structure
				// type.
				if (struType != null) {
					jobject.accumulate("struct", struType);
				}
				return jobject;
			}

		};
	}

}
