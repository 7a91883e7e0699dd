/*
 * Builds an Information bean from JSON keys carrying the inherited root prefix, with id always 0.
 * artid, newsid, type and picAlbumID are read as strings: the text "null", which getString yields
 * for a JSON null, becomes 0, and anything else goes through Integer.parseInt. A missing one of
 * these keys throws JSONException.
 */
package com.torvira.api;

import com.torvira.api.bean.Information;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationBuilder extends JSONBuilder<Information>
{
	@Override
	public Information build(JSONObject jsonObject) throws JSONException
	{
		Information information = new Information();
		try
		{	
			information.setId(0);
			String artid = jsonObject.getString(root+"artid");
			// Keeps at most nine characters, so the value stays below the int limit: "12345678901"
			// becomes "123456789".
			if (artid.length() > 9) artid = artid.substring(0, 9);
			information.setArtid("null".equals(artid) ? 0 : Integer.parseInt(artid));
			information.setArtname(jsonObject.getString(root+"artname"));
			// Unlike artid, newsid is not truncated.
			String newsid = jsonObject.getString(root+"newsid");
			information.setNewsid("null".equals(newsid) ? 0 : Integer.parseInt(newsid));
			String type = jsonObject.getString(root+"type");
			information.setType("null".equals(type) ? 0 : Integer.parseInt(type));
			information.setTitle(jsonObject.isNull(root+"title")?"":jsonObject.getString(root+"title"));
			information.setSynopsis(jsonObject.isNull(root+"synopsis")?"":jsonObject.getString(root+"synopsis"));
			information.setDatetime(jsonObject.isNull(root+"datetime")?"":jsonObject.getString(root+"datetime"));
			information.setPic_url(jsonObject.isNull(root+"pic_url")?"":jsonObject.getString(root+"pic_url"));
			information.setGoodid(jsonObject.isNull(root+"goodid")?"":jsonObject.getString(root+"goodid"));
			// A non-numeric value throws NumberFormatException, which the catch below does not
			// handle, even with a root prefix.
			String picAlbumID = jsonObject.getString(root+"picAlbumID");
			information.setPicAlbumID("null".equals(picAlbumID) ? 0 : Integer.parseInt(picAlbumID)); 
		}
		catch (JSONException e)
		{
			// errors are only rethrown when no root prefix is set
			if (root.length() == 0)
			{
				throw e;
			}
		}
		return information;
	}
}
