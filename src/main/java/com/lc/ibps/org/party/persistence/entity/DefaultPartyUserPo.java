/*
 * A user of the organization service that can be rebuilt from JSON and exposes id, account, full
 * name and a super-user flag through the User interface. Unknown JSON properties are skipped when
 * reading. The two getters that exist only for the interface are hidden from JSON, so they are not
 * written as extra fields.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lc.ibps.api.base.model.User;
import com.lc.ibps.base.core.util.string.StringUtil;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * 组织服务的用户。
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DefaultPartyUserPo implements User {

	/**
	 * One mapper is shared by every call; ObjectMapper can be used from many threads once it is
	 * configured.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();

	private String id;
	private String account;
	private String fullname;
	private String isSuper;

	/**
	 * 由用户JSON还原用户；JSON为空时为null。
	 */
	public static DefaultPartyUserPo fromJsonString2(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		try {
			return MAPPER.readValue(json, DefaultPartyUserPo.class);
		} catch (IOException e) {
			// Parse failures are rethrown unchecked, so callers need not declare IOException.
			throw new UncheckedIOException(e);
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	@JsonIgnore
	public String getUserId() {
		// Returns the same value as getId. It is hidden from JSON so that the id appears only
		// once.
		return id;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getFullname() {
		return fullname;
	}

	public void setFullname(String fullname) {
		this.fullname = fullname;
	}

	public String getIsSuper() {
		return isSuper;
	}

	public void setIsSuper(String isSuper) {
		this.isSuper = isSuper;
	}

	@Override
	@JsonIgnore
	public boolean isSuper() {
		// Only the exact string "Y" counts as super: "y", "N" or null all give false.
		return "Y".equals(isSuper);
	}

}
