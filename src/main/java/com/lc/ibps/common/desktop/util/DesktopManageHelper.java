/*
 * Fills the display-only groupName of DesktopManagePo rows with the organization name. Each call
 * looks up IPartyUserService through AppUtil.getBean.
 */
package com.lc.ibps.common.desktop.util;

import com.lc.ibps.api.base.model.PartyEntity;
import com.lc.ibps.api.org.service.IPartyUserService;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.common.desktop.persistence.entity.DesktopManagePo;

import java.util.List;

/**
 * 布局管理的组名（组织名，取自组织服务）。
 *
 */
public final class DesktopManageHelper {

	private DesktopManageHelper() {
	}

	public static void fillGroupName(List<DesktopManagePo> list) {
		// Each element goes through the single-row overload, which skips null elements.
		list.forEach(DesktopManageHelper::fillGroupName);
	}

	public static void fillGroupName(DesktopManagePo po) {
		// A row without a groupId keeps whatever groupName it had. An unknown group sets the name
		// to null.
		if (po != null && po.getGroupId() != null) {
			PartyEntity org = AppUtil.getBean(IPartyUserService.class).getOrgById(po.getGroupId());
			po.setGroupName(org == null ? null : org.getName());
		}
	}

}
