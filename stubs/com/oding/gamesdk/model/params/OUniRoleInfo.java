package com.oding.gamesdk.model.params;

import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for the channel SDK's role report (the real SDK is not rebuilt here): it prints as its fields.
public class OUniRoleInfo {
	private final Map<String, Object> fields = new LinkedHashMap<>();

	public void setRoleId(String v) { fields.put("roleId", v); }
	public void setRoleName(String v) { fields.put("roleName", v); }
	public void setRoleLevel(int v) { fields.put("roleLevel", v); }
	public void setServiceId(String v) { fields.put("serviceId", v); }
	public void setServiceName(String v) { fields.put("serviceName", v); }
	public void setRoleCreateTime(String v) { fields.put("roleCreateTime", v); }
	public void setSubmitType(int v) { fields.put("submitType", v); }

	@Override
	public String toString() {
		return fields.toString();
	}
}
