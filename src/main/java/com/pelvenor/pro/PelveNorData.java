/*
 * Wraps an org.json JSONObject that every setter writes into.
 */
package com.pelvenor.pro;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * String-keyed data that travels between the game and the channel as JSON object text. A missing
 * key reads "" or 0; a number given as text reads as that number.
 */
public class PelveNorData {
	private JSONObject data = new JSONObject();

	public void SetData(String key, String value) {
		// A null value removes the key, as JSONObject.put does.
		put(key, value);
	}

	public String GetData(String key) {
		return data.optString(key);
	}

	public void SetInt(String key, int value) {
		put(key, value);
	}

	public int GetInt(String key) {
		// SetInt("real_price", 600) then GetData gives "600"; SetData("real_price", "1999") then
		// GetInt gives 1999.
		return data.optInt(key);
	}

	public String DataToString() {
		return data.toString();
	}

	public void StringToData(String text) {
		try {
			// Replaces every current key; text that is not JSON leaves the previous data in place.
			data = new JSONObject(text);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void put(String key, Object value) {
		try {
			data.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
