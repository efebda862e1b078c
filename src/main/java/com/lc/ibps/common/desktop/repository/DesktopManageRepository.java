/*
 * Keeps desktop layout assignments per organization group in DESKTOP_MANAGE and turns them into
 * ready HTML. A row points at a layout through its layoutId, and DesktopLayoutRepository supplies
 * that layout's design HTML. DesktopColumnRepository.parserDesignHtml then fills the HTML with the
 * given columns. A group lookup falls back to the row flagged IS_DEF_ = 'Y', and returns null when
 * neither exists.
 */
package com.lc.ibps.common.desktop.repository;

import com.lc.ibps.api.base.model.PartyEntity;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.org.service.IPartyUserService;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.common.desktop.domain.DesktopManage;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;
import com.lc.ibps.common.desktop.persistence.entity.DesktopLayoutPo;
import com.lc.ibps.common.desktop.persistence.entity.DesktopManagePo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

/**
 * 布局管理仓库：布局给予组（组织）。
 *
 */
@Repository
public class DesktopManageRepository extends AbstractRepository<DesktopManagePo, DesktopManage> {

	/**
	 * Resolves a user id to the user's organization, whose id is the GROUP_ID_ used below.
	 */
	@Resource
	private IPartyUserService partyUserService;
	@Resource
	private DesktopLayoutRepository desktopLayoutRepository;
	@Resource
	private DesktopColumnRepository desktopColumnRepository;

	public DesktopManageRepository() {
		super(DesktopManagePo.class, "DESKTOP_MANAGE");
	}

	@Override
	public DesktopManage newInstance(DesktopManagePo po) {
		return new DesktopManage(this, po);
	}

	/**
	 * 给予该用户所在组织的。
	 */
	public List<DesktopManagePo> queryList(QueryFilter filter, String userId) {
		PartyEntity org = partyUserService.getOrgByUserId(userId);
		// A user without an organization does not drop the group condition: null is bound as the
		// GROUP_ID_ argument instead.
		return query(filter, "GROUP_ID_ = ?", org == null ? null : org.getId());
	}

	/**
	 * 布局管理，html为其布局的设计html以所给栏目解析的结果。
	 */
	public DesktopManagePo getLayout(String id, List<DesktopColumnPo> columnList) {
		DesktopManagePo po = get(id);
		if (po != null) {
			// The returned po is changed in place, and its html is left unset when no row matches
			// the id.
			po.setHtml(desktopColumnRepository.parserDesignHtml(getDesignHtml(po), columnList));
		}
		return po;
	}

	/**
	 * 该组的布局设计html，没有时为默认（Y）的，都没有时为null。
	 */
	public String getDesignHtml(String groupId) {
		// A null groupId skips the group lookup. For example, group "g1" with no row of its own
		// gets the default row's layout HTML.
		DesktopManagePo po = groupId == null ? null : getOne("GROUP_ID_ = ?", groupId);
		return getDesignHtml(po == null ? getOne("IS_DEF_ = 'Y'") : po);
	}

	/**
	 * Handles both a null row and a layout id that no longer resolves by returning null.
	 */
	private String getDesignHtml(DesktopManagePo po) {
		DesktopLayoutPo layout = po == null ? null : desktopLayoutRepository.get(po.getLayoutId());
		return layout == null ? null : layout.getDesignHtml();
	}

}
