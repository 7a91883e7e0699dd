package com.torvira.api;

import com.torvira.api.bean.Hot;

import org.json.JSONException;
import org.json.JSONObject;

public class HotBuilder extends JSONBuilder<Hot>
{
	@Override
	public Hot build(JSONObject jsonObject) throws JSONException
	{
		Hot hotInfo = new Hot();
		try
		{	
			// Fields fill in order, so a swallowed failure leaves later fields at Hot's defaults.
			hotInfo.setid(jsonObject.isNull(root+"id")?0:jsonObject.getInt(root+"id"));
			hotInfo.setShort_address(jsonObject.isNull(root+"short_address")?"":jsonObject.getString(root+"short_address"));
			hotInfo.setIntro(jsonObject.isNull(root+"intro")?"":jsonObject.getString(root+"intro"));
			hotInfo.setPic_url(jsonObject.isNull(root+"pic_url")?"":jsonObject.getString(root+"pic_url"));
			hotInfo.setTitle(jsonObject.isNull(root+"title")?"":jsonObject.getString(root+"title"));
			hotInfo.setType(jsonObject.isNull(root+"type")?0:jsonObject.getInt(root+"type"));
		}
		catch (JSONException e)
		{
			// errors are only rethrown when no root prefix is set
			if (root.length() == 0)
			{
				throw e;
			}
		}
		return hotInfo;
	}
}
