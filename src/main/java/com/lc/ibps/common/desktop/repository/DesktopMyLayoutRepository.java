/*
 * Stores one desktop layout per user and subsystem in DESKTOP_MY_LAYOUT and builds the HTML
 * desktop a user sees. getMyDesktop prefers the user's own design HTML. Without one, it asks
 * DesktopManageRepository for the organization's layout, which in turn falls back to the default.
 * The chosen HTML is then filled with the column data the user may see, through
 * DesktopColumnRepository.
 */
package com.lc.ibps.common.desktop.repository;

import com.lc.ibps.api.base.model.PartyEntity;
import com.lc.ibps.api.org.service.IPartyUserService;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.common.desktop.domain.DesktopMyLayout;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;
import com.lc.ibps.common.desktop.persistence.entity.DesktopMyLayoutPo;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

/**
 * 我的桌面布局仓库：每个用户在每个子系统一条。
 *
 */
@Repository
public class DesktopMyLayoutRepository extends AbstractRepository<DesktopMyLayoutPo, DesktopMyLayout> {

	@Resource
	private IPartyUserService partyUserService;
	@Resource
	private DesktopManageRepository desktopManageRepository;
	@Resource
	private DesktopColumnRepository desktopColumnRepository;

	public DesktopMyLayoutRepository() {
		super(DesktopMyLayoutPo.class, "DESKTOP_MY_LAYOUT");
	}

	@Override
	public DesktopMyLayout newInstance(DesktopMyLayoutPo po) {
		return new DesktopMyLayout(this, po);
	}

	public DesktopMyLayoutPo getMyLayout(String systemAlias, String userId) {
		// getOne expects at most one row for each subsystem alias and user pair.
		return getOne("SYS_ALIAS_ = ? AND USER_ID_ = ?", systemAlias, userId);
	}

	/**
	 * 用户在子系统的布局，html为其设计html以所给栏目解析的结果。
	 */
	public DesktopMyLayoutPo getLayout(String systemAlias, String userId, List<DesktopColumnPo> columnList) {
		DesktopMyLayoutPo po = getMyLayout(systemAlias, userId);
		if (po != null) {
			// The po is changed in place. A null po is returned unchanged, with no html.
			po.setHtml(desktopColumnRepository.parserDesignHtml(po.getDesignHtml(), columnList));
		}
		return po;
	}

	/**
	 * 用户的桌面：自己在该子系统的布局，否则其组织的，否则默认的（都没有时为null），放入他可见的栏目。
	 */
	public String getMyDesktop(String systemAlias, String userId) throws Exception {
		DesktopMyLayoutPo own = getMyLayout(systemAlias, userId);
		PartyEntity org = partyUserService.getOrgByUserId(userId);
		// An own layout wins even when its design HTML is null. In that case the method returns
		// null without trying the organization or the default.
		String designHtml = own != null ? own.getDesignHtml() : desktopManageRepository.getDesignHtml(org == null ? null : org.getId());
		if (designHtml == null) {
			return null;
		}
		// Column data is fetched only once a design HTML exists. It uses empty parameters, the
		// flag false and this user id.
		return desktopColumnRepository.parserDesignHtml(designHtml,
				desktopColumnRepository.getDesktopColumnData(Collections.<String, Object>emptyMap(), false, userId));
	}

}
