package com.lc.ibps.common.api;

import com.lc.ibps.base.framework.persistence.entity.TreeType;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.cat.persistence.entity.TypePo;
import com.lc.ibps.common.cat.persistence.model.TypeVo;

import java.util.List;

import net.sf.json.JSONArray;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 分类查询服务
 *
 */
@RequestMapping(value = "/cat/type")
@ResponseBody
public interface ITypeService {

	/**
	 * 按id取分类
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	APIResult<TypePo> get(String typeId);

	/**
	 * 分类标识下的分类，根节点在最后
	 */
	@RequestMapping(value = "/findTreeData", method = RequestMethod.GET)
	APIResult<List<TypePo>> findTreeData(String categoryKey);

	/**
	 * 数据字典分类标识下按key取分类
	 */
	@RequestMapping(value = "/getByCategoryKeyAndTypeKey", method = RequestMethod.GET)
	APIResult<TypePo> getByCategoryKeyAndTypeKey(String typeKey);

	/**
	 * 分类的编辑表单
	 */
	@RequestMapping(value = "/getType", method = RequestMethod.GET)
	APIResult<TypeVo> getType(String typeId, int isRoot, int isPriNode, String parentId);

	/**
	 * 分类标识的下拉树
	 */
	@RequestMapping(value = "/findTreeByCategoryKey", method = RequestMethod.GET)
	APIResult<List<TreeType>> findTreeByCategoryKey(String categoryKey);

	/**
	 * 分类标识下的分类，转成嵌套的JSON数组
	 */
	@RequestMapping(value = "/transferToJsonArrayByCategoryKey", method = RequestMethod.GET)
	APIResult<JSONArray> transferToJsonArrayByCategoryKey(String categoryKey);

	/**
	 * 分类的直接下级（他人的私有分类除外）
	 */
	@RequestMapping(value = "/findByParentId", method = RequestMethod.GET)
	APIResult<List<TypePo>> findByParentId(String typeId);

	/**
	 * 导出分类及其下级的XML文件
	 */
	@RequestMapping(value = "/exportXml", method = RequestMethod.GET)
	void exportXml(String typeId);

}
