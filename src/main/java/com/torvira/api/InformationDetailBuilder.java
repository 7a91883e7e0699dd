/*
 * Converts one JSON object into an InformationDetail bean, reading each key with the inherited
 * root prefix. The numeric fields newsid, type and artid arrive as strings and are parsed to ints,
 * with the text "null" becoming 0. Keys are read in a fixed order, so a missing key stops filling
 * at that point.
 */
package com.torvira.api;

import com.torvira.api.bean.InformationDetail;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationDetailBuilder extends JSONBuilder<InformationDetail>{
	
	@Override
	public InformationDetail build(JSONObject jsonObject) throws JSONException {
		InformationDetail information  = new InformationDetail();
		try {
			String newsid = jsonObject.getString(root+"newsid");
			// newsid is cut to its first nine characters before parsing, so "12345678901" becomes
			// "123456789", which stays below the int maximum.
			if(newsid.length()>9){
				newsid = newsid.substring(0,9);
			}
			information.setNewsid("null".equals(newsid) ? 0 : Integer.parseInt(newsid));
			String type = jsonObject.getString(root+"type");
			information.setType("null".equals(type) ? 0 : Integer.parseInt(type));
			information.setTitle(jsonObject.getString(root+"title"));
			information.setSource(jsonObject.getString(root+"source"));
			information.setContent(jsonObject.getString(root+"content"));
			information.setDatetime(jsonObject.getString(root+"datetime"));
			information.setAddress(jsonObject.getString(root+"address"));
			information.setAddr_xy(jsonObject.getString(root+"addr_xy"));
			information.setOrder_addr(jsonObject.getString(root+"order_addr"));
			information.setPic_url(jsonObject.getString(root+"pic_url"));
			String artid = jsonObject.getString(root+"artid");
			information.setArtid("null".equals(artid) ? 0 : Integer.parseInt(artid));
			information.setArtname(jsonObject.getString(root+"artname"));
			information.setEndtime(jsonObject.getString(root+"endtime"));
		}catch(JSONException e){
			// With an empty root a missing key is rethrown to the caller; with a non-empty root it
			// is swallowed and the partly filled bean is returned.
			if (root.length() == 0)
				throw e;
		}
		return information;
	}

}
