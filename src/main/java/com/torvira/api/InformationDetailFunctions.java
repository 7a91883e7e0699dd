/*
 * Passes the reply's data object to a new InformationDetailBuilder; a reply without data throws
 * JSONException.
 */
package com.torvira.api;

import com.torvira.api.bean.InformationDetail;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationDetailFunctions {

	/**
	 * 资讯详细内容：data 经 InformationDetailBuilder 转换
	 */
	public static InformationDetail getInformation(JSONObject jsonObject) throws JSONException {
		return new InformationDetailBuilder().build(jsonObject.getJSONObject("data"));
	}
}
