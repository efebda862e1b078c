// Stand-in for sign-in (another service, not rebuilt here): the X-Account header names the current user.
package com.lc.ibps.stub.org;

import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.web.context.ContextUtil;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyUserPo;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Stand-in for sign-in, which belongs to another service: the account named by the X-Account
 * header, found in the directory, is the current user for the request. No header or an unknown
 * account: no current user.
 */
@WebFilter(urlPatterns = "/*")
public class AccountHeaderFilter implements Filter {

	@Autowired
	private PartyUserDirectory directory;

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		String account = ((HttpServletRequest) request).getHeader("X-Account");
		try {
			DefaultPartyUserPo user = StringUtil.isEmpty(account) ? null : DefaultPartyUserPo.fromJsonString2(directory.getByAccountJson(account));
			if (user != null) {
				ContextUtil.setCurrentUser(user);
				ContextUtil.setCurrentOrg(directory.getOrgByUserId(user.getUserId()));
			}
			chain.doFilter(request, response);
		} finally {
			ContextUtil.clearAll();
		}
	}

}
