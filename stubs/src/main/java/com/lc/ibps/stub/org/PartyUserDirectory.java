// Stand-in for the org service's user directory (not rebuilt here): users, their org and roles from stub/users.json.
package com.lc.ibps.stub.org;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lc.ibps.api.base.model.PartyEntity;
import com.lc.ibps.api.org.service.IPartyUserService;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Stand-in for the org service (users, their org and roles), which this service does not rebuild:
 * a fixed directory read from stub/users.json.
 */
@Service
public class PartyUserDirectory implements IPartyUserService {

	private final ObjectMapper mapper = new ObjectMapper();
	private final List<Map<String, Object>> users;

	public PartyUserDirectory() {
		try (InputStream in = getClass().getResourceAsStream("/stub/users.json")) {
			users = mapper.convertValue(mapper.readTree(in).get("users"), new TypeReference<List<Map<String, Object>>>() {});
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public String getByAccountJson(String account) {
		Map<String, Object> user = find("account", account);
		try {
			return user == null ? null : mapper.writeValueAsString(user);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<String> findRoleIdsByUserId(String userId) {
		Map<String, Object> user = find("id", userId);
		return user == null || user.get("roleIds") == null ? Collections.<String>emptyList() : (List<String>) user.get("roleIds");
	}

	/**
	 * The org of the user, or null.
	 */
	@Override
	public PartyEntity getOrgByUserId(String userId) {
		Map<String, Object> user = find("id", userId);
		return user == null || user.get("org") == null ? null : mapper.convertValue(user.get("org"), PartyEntity.class);
	}

	/**
	 * The org with that id (the org of one of the users), or null.
	 */
	@Override
	public PartyEntity getOrgById(String orgId) {
		for (Map<String, Object> user : users) {
			PartyEntity org = getOrgByUserId((String) user.get("id"));
			if (org != null && org.getId().equals(orgId)) {
				return org;
			}
		}
		return null;
	}

	private Map<String, Object> find(String field, String value) {
		for (Map<String, Object> user : users) {
			if (user.get(field).equals(value)) {
				return user;
			}
		}
		return null;
	}

}
