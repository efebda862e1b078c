/*
 * Base repository for reviewed requests: inserts record the current user as applicant, and audit
 * updates a batch of rows, then reports who applied for them.
 */
package com.lc.ibps.auth.repository;

import com.lc.ibps.auth.persistence.entity.AuthAuditPo;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.base.web.context.ContextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 须经审核的申请的仓库：新增时记下申请人，审核时记下结果。
 *
 */
public abstract class AuthAuditRepository<P extends AuthAuditPo, D> extends AbstractRepository<P, D> {

	protected AuthAuditRepository(Class<P> poClass, String table) {
		super(poClass, table);
	}

	@Override
	public void create(P po) {
		// Overwrites any createBy already on the po before the insert.
		po.setCreateBy(ContextUtil.getCurrentUserId());
		super.create(po);
	}

	/**
	 * 置这些记录的状态、原因与审核人，返回它们的申请人id（须通知的用户）。
	 */
	public List<String> audit(String userId, String[] ids, String status, String cause) {
		// One placeholder per id, e.g. three ids give ?, ?, ?; status, cause and auditor bind
		// first, then the ids.
		String marks = String.join(", ", Collections.nCopies(ids.length, "?"));
		List<Object> args = new ArrayList<Object>(Arrays.asList(status, cause, userId));
		args.addAll(Arrays.asList(ids));
		jdbcTemplate.update("UPDATE " + table + " SET STATUS_ = ?, CAUSE_ = ?, AUDIT_BY_ = ? WHERE ID_ IN (" + marks + ")", args.toArray());
		// DISTINCT and the null check give each applicant once and leave out rows without one.
		return jdbcTemplate.queryForList("SELECT DISTINCT CREATE_BY_ FROM " + table + " WHERE CREATE_BY_ IS NOT NULL AND ID_ IN (" + marks + ")",
				String.class, (Object[]) ids);
	}

}
