/*
 * Serializes Stats to JSON bytes stamped with a submittime, parses bytes back into Stats, and
 * chooses between a local and a remote copy by that stamp. saveLocal and loadLocal delegate to
 * Stats' own persistence for the activity.
 */
package com.valvivik.sudoku;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCloudStorage {

	private Activity activity;

	public MyCloudStorage(Activity activity) {
		this.activity = activity;
	}

	protected byte[] formatData() {
		JSONObject jsonObject = Stats.toJSONObject();
		try {
			jsonObject.put("submittime", System.currentTimeMillis());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonObject != null) {
			String str = jsonObject.toString();
			if (str != null) {
				return str.getBytes();
			}
		}
		return null;
	}

	protected void parseData(byte[] data) {

		String str;
		// Null data parses as an empty object; unparseable data passes null to
		// Stats.parseJSONObject.
		if (data == null) {
			str = "{}";
		} else {
			str = new String(data);
		}
		try {
			Stats.parseJSONObject(new JSONObject(str));
		} catch (JSONException e) {
			Stats.parseJSONObject(null);
			e.printStackTrace();
		}
	}

	protected byte[] resolveConflict(byte[] localData, byte[] remoteData) {
		// 简单的以提交时间为优先原则

		String localStr = new String(localData);
		String remoteStr = new String(remoteData);
		try {
			JSONObject localJson = new JSONObject(localStr);
			JSONObject remoteJson = new JSONObject(remoteStr);
			// A missing stamp counts as 0: a local copy without a stamp (0) against a remote stamp
			// of 5 returns remote, and equal stamps keep local.
			long localSubmitTime = localJson.has("submittime") ? localJson.getLong("submittime") : 0;
			long remoteSubmitTime = remoteJson.has("submittime") ? remoteJson.getLong("submittime") : 0;
			if (localSubmitTime < remoteSubmitTime) {
				return remoteData;
			} else {
				return localData;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any parse failure falls through to keeping the local copy.
		return localData;
	}

	public void saveLocal() {
		Stats.save(activity);
	}

	public void loadLocal() {
		Stats.load(activity);
	}
}
