/*
 * Turns the data.list.item array of a response into an Information array, with one
 * InformationBuilder call per element.
 */
package com.torvira.api;

import com.torvira.api.bean.Information;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InformationFunctions {
	
	public static Information[] getInformation(JSONObject jsonObject) throws JSONException {
			InformationBuilder builder = new InformationBuilder();
			Information[] informations = null;
			JSONObject data = jsonObject.optJSONObject("data");
			// optJSONObject yields null when data or list is absent or not an object, and the
			// method then returns null rather than an empty array; a missing item array still
			// throws.
			if(data != null){
				JSONObject list = data.optJSONObject("list");
				if(list != null){
					JSONArray item = list.getJSONArray("item");
					int length = item.length();
					informations = new Information[length];
					for(int i=0; i<length ;i++){
						informations[i] = builder.build(item.getJSONObject(i));		
					}
				}
			}
		return informations;
	}
	
}
