package com.torvira.api;

import com.torvira.api.bean.Upload;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an upload reply (A.S.0): code, msg and the address of the stored picture.
 */
public class UploadBuilder extends JSONBuilder<Upload> {

	@Override
	public Upload build(JSONObject jo) throws JSONException {
		Upload upload = codeMsg(jo, new Upload());
		if (!jo.isNull("data")) {
			JSONObject data = jo.getJSONObject("data");
			upload.setPicpath(data.isNull("picpath") ? "" : data.getString("picpath"));
		}
		return upload;
	}
}
