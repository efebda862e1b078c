package com.lc.ibps.common.system.service;

/**
 * 公告的组织权限
 *
 */
public interface INewsRightsService {

	/**
	 * 公告给予deptIdStr（逗号分隔的组织id，可为空）所列的组织，替换原有的。
	 */
	void saveNewsRights(String deptIdStr, String newsId);

}
