/*
 * Bean for a row of SYS_NEWS. NewsRepository sorts by publicDate, newest first, and its
 * updateStatus compares lossDate with the current time.
 */
package com.lc.ibps.common.system.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

import java.util.Date;

/**
 * 公告：标题、内容、状态（NewsStatus的值）、是否公开（yes/no）、给予的组织id（逗号分隔），
 * 发布日期与失效日期（过了失效日期，已发布的公告变为已过期）。
 *
 */
public class NewsPo extends AbstractPo {

	private String title;
	private String content;
	private String status;
	private String isPublic;
	/**
	 * The comma-separated organization ids are kept as text here. The SYS_NEWS_RIGHTS rows are
	 * written separately through NewsRightsService.
	 */
	private String depId;
	private Date publicDate;
	/**
	 * A null lossDate fails the SQL "<" test, so such a news item is never moved to expired by
	 * updateStatus.
	 */
	private Date lossDate;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getIsPublic() {
		return isPublic;
	}

	public void setIsPublic(String isPublic) {
		this.isPublic = isPublic;
	}

	public String getDepId() {
		return depId;
	}

	public void setDepId(String depId) {
		this.depId = depId;
	}

	public Date getPublicDate() {
		return publicDate;
	}

	public void setPublicDate(Date publicDate) {
		this.publicDate = publicDate;
	}

	public Date getLossDate() {
		return lossDate;
	}

	public void setLossDate(Date lossDate) {
		this.lossDate = lossDate;
	}

}
