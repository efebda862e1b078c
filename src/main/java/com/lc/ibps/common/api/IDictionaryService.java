package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.cat.persistence.entity.DictionaryPo;
import com.lc.ibps.common.cat.persistence.model.DictionaryVo;

import java.util.List;

import net.sf.json.JSONArray;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 数据字典查询服务
 *
 */
@RequestMapping(value = "/cat/dictionary")
@ResponseBody
public interface IDictionaryService {

	/**
	 * 查询数据字典项（分页），Q^TYPE_ID_^S限于一个分类
	 */
	@RequestMapping(value = "/queryStruType", method = RequestMethod.POST)
	APIResult<APIPageList<DictionaryVo>> queryStruType(APIRequest request);

	/**
	 * 数据字典分类（按key）的项
	 */
	@RequestMapping(value = "/findByTypeKey", method = RequestMethod.GET)
	APIResult<List<DictionaryPo>> findByTypeKey(String typeKey);

	/**
	 * 分类的项，可带根节点与路径名称
	 */
	@RequestMapping(value = "/getTreeData", method = RequestMethod.GET)
	APIResult<List<DictionaryVo>> getTreeData(String dictionaryId, String split, String displayMode, boolean isRoot);

	/**
	 * 分类的项，转成嵌套的JSON数组
	 */
	@RequestMapping(value = "/getByTypeKeyForComBo", method = RequestMethod.GET)
	APIResult<JSONArray> getByTypeKeyForComBo(String dictionaryId);

	/**
	 * 按id取数据字典项
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	APIResult<DictionaryPo> get(String dictionaryId);

	/**
	 * 数据字典项的编辑表单，带上级名称
	 */
	@RequestMapping(value = "/getByTypeId", method = RequestMethod.GET)
	APIResult<DictionaryVo> getByTypeId(String dictionaryId, String typeId);

	/**
	 * 数据字典分类（按key）中按key取项
	 */
	@RequestMapping(value = "/getByTypeKey", method = RequestMethod.GET)
	APIResult<DictionaryPo> getByTypeKey(String typeKey, String key);

	/**
	 * 导出分类的项的XML文件
	 */
	@RequestMapping(value = "/exportXml", method = RequestMethod.GET)
	void exportXml(String dictionaryId, boolean isRoot);

}
