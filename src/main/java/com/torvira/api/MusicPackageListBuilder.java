/*
 * Converts one package entry into a MusicPackageList bean holding packid, packname, pic_url and
 * trk_num. The numeric fields are parsed from strings, and the text "null" becomes 0.
 */
package com.torvira.api;

import com.torvira.api.bean.MusicPackageList;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicPackageListBuilder extends JSONBuilder<MusicPackageList> {

	@Override
	public MusicPackageList build(JSONObject jsonObject) throws JSONException{
		MusicPackageList musicpackagelist  = new MusicPackageList();
		try {
			String packid = jsonObject.getString(root+"packid");
	        musicpackagelist.setPackid(("null".equals(packid)) ? 0 : Integer.parseInt(packid));
			musicpackagelist.setPackname(jsonObject.getString(root+"packname"));
			musicpackagelist.setPic_url(jsonObject.getString(root+"pic_url"));
			String trknum = jsonObject.getString(root+"trk_num");
			musicpackagelist.setTrk_num(("null".equals(trknum)) ? 0 : Integer.parseInt(trknum));
		}catch(JSONException e){
			// With an empty root, a missing key is rethrown; otherwise the bean is returned
			// holding only the fields read so far.
			if (root.length() == 0)
				throw e;
		}
		return musicpackagelist;
	}

}
