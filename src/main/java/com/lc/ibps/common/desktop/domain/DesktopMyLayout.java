/*
 * Domain object for a user's own desktop layout. Save fills in the owner from the current user
 * when none is set. It also reuses the id of that user's existing layout for the same system
 * alias, so saving again replaces that layout.
 */
package com.lc.ibps.common.desktop.domain;

import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.base.web.context.ContextUtil;
import com.lc.ibps.common.desktop.persistence.entity.DesktopMyLayoutPo;
import com.lc.ibps.common.desktop.repository.DesktopMyLayoutRepository;

/**
 * 我的桌面布局领域对象
 *
 */
public class DesktopMyLayout extends AbstractDomain<DesktopMyLayoutPo, DesktopMyLayoutRepository> {

	public DesktopMyLayout(DesktopMyLayoutRepository repository, DesktopMyLayoutPo data) {
		super(repository, data);
	}

	/**
	 * 保存；用户未给出时为当前用户，该用户在该子系统已有布局时替换它。
	 */
	@Override
	public void save() {
		if (data.getUserId() == null) {
			data.setUserId(ContextUtil.getCurrentUserId());
		}
		// Only records without an id look up an existing layout; a record that already has an id
		// keeps it.
		DesktopMyLayoutPo old = data.getId() == null ? repository.getMyLayout(data.getSysAlias(), data.getUserId()) : null;
		if (old != null) {
			data.setId(old.getId());
		}
		super.save();
	}

	public void delete(String id) {
		deleteByIds(id);
	}

}
