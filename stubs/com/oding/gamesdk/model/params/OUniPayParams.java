package com.oding.gamesdk.model.params;

import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for the channel SDK's order (the real SDK is not rebuilt here): it prints as its fields.
public class OUniPayParams {
	private final Map<String, Object> fields = new LinkedHashMap<>();

	public void setUserName(String v) { fields.put("userName", v); }
	public void setAmount(float v) { fields.put("amount", v); }
	public void setOrderId(String v) { fields.put("orderId", v); }
	public void setRoleName(String v) { fields.put("roleName", v); }
	public void setRoleId(String v) { fields.put("roleId", v); }
	public void setProductName(String v) { fields.put("productName", v); }
	public void setProductDesc(String v) { fields.put("productDesc", v); }
	public void setGameServerId(String v) { fields.put("gameServerId", v); }
	public void setGameServerName(String v) { fields.put("gameServerName", v); }
	public void setOrderTime(String v) { fields.put("orderTime", v); }
	public void setExtra(String v) { fields.put("extra", v); }
	public void setProductId(String v) { fields.put("productId", v); }
	public void setCurrency(String v) { fields.put("currency", v); }

	@Override
	public String toString() {
		return fields.toString();
	}
}
