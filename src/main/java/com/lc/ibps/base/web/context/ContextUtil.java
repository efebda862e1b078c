/*
 * Holds the current user and organization for each thread in two ThreadLocals. Setters store them
 * and getters read them. clearAll removes both so that a pooled thread does not carry them into
 * its next request. Reads before any set return null.
 */
package com.lc.ibps.base.web.context;

import com.lc.ibps.api.base.model.PartyEntity;
import com.lc.ibps.api.base.model.User;

/**
 * 当前请求的用户与组织，由登录过滤器设置并在请求结束时清除。
 *
 */
public final class ContextUtil {

	private static final ThreadLocal<User> CURRENT_USER = new ThreadLocal<User>();
	private static final ThreadLocal<PartyEntity> CURRENT_ORG = new ThreadLocal<PartyEntity>();

	private ContextUtil() {
	}

	public static void setCurrentUser(User user) {
		CURRENT_USER.set(user);
	}

	public static void setCurrentOrg(PartyEntity org) {
		CURRENT_ORG.set(org);
	}

	public static void clearAll() {
		CURRENT_USER.remove();
		CURRENT_ORG.remove();
	}

	public static User getCurrentUser() {
		return CURRENT_USER.get();
	}

	public static String getCurrentUserId() {
		User user = CURRENT_USER.get();
		// Returns null, not an exception, when no user is set.
		return user == null ? null : user.getUserId();
	}

	public static boolean isSuper() {
		User user = CURRENT_USER.get();
		// A missing user counts as not super.
		return user != null && user.isSuper();
	}

	public static PartyEntity getCurrentOrg() {
		return CURRENT_ORG.get();
	}

}
