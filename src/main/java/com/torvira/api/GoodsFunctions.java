/*
 * Three static parsers turn a goods JSON response into a Goods bean with the same root handling:
 * code and msg from the top, then name, list_count, outidlist_count, synopsis and activepath from
 * data. They differ in how each data.list item is read and where pay options (outlist) live.
 * Missing or JSON-null fields get defaults, but a present field of the wrong type, or a list
 * element that isn't an object, throws JSONException and aborts the whole parse.
 */
package com.torvira.api;

import com.torvira.api.bean.Goods;
import com.torvira.api.bean.GoodsInfo;
import com.torvira.api.bean.GoodsOrderInfo;
import com.torvira.api.bean.GoodsOutInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsFunctions {
	
	/**
	 * Reads type, price, usprice and appleID per item, and a data-level outlist into Goods, so pay
	 * options belong to the whole Goods, not to each item.
	 */
	@SuppressWarnings("static-access")
	public static Goods getGoodsInfo(JSONObject json) throws JSONException {
		Goods goods=new Goods();
		// A missing code becomes 0, which callers can't tell from an explicit 0.
		goods.setCode(json.isNull("code")?0:json.getInt("code"));
		goods.setMsg(json.isNull("msg")? "" : json.getString("msg"));
		// Without data only code and msg are set; the list setters are never called.
		if(!json.isNull("data")){
			JSONObject data = json.getJSONObject("data");
			goods.setName(data.isNull("name")?"":data.getString("name"));
			goods.setList_count(data.isNull("list_count")?0:data.getInt("list_count"));
			goods.setOutidlist_count(data.isNull("outidlist_count")?0:data.getInt("outidlist_count"));
			goods.setSynopsis(data.isNull("synopsis")?"":data.getString("synopsis"));
			goods.setActivepath(data.isNull("activepath")?"":data.getString("activepath"));
			if(!data.isNull("list")){

				JSONArray jsonArray = data.getJSONArray("list");
				int num = jsonArray.length(); // 数量
				ArrayList<GoodsInfo> gList = new ArrayList<GoodsInfo>(num);
				for (int i = 0; i < num; i++) {
					JSONObject dt = jsonArray.getJSONObject(i);
					GoodsInfo gi=new GoodsInfo();
					// type defaults to 1, not 0, and prices stay strings defaulting to "0.0"; for
					// {"price":null} the item gets type 1 and price "0.0".
					gi.setType(dt.isNull("type")?1:dt.getInt("type"));
					gi.setPrice(dt.isNull("price")?"0.0":dt.getString("price"));
					gi.setUsprice(dt.isNull("usprice")?"0.0":dt.getString("usprice"));
					gi.setAppleID(dt.isNull("appleID")?"":dt.getString("appleID"));
					gList.add(gi);
				}
				goods.setGoodsInfo(gList);
			}
			if(!data.isNull("outlist")){
				JSONArray outArray = data.getJSONArray("outlist");
				int numSub = outArray.length(); // 数量
				ArrayList<GoodsOutInfo> outList = new ArrayList<GoodsOutInfo>(numSub);
				for (int j = 0; j < numSub; j++) {
						JSONObject ot = outArray.getJSONObject(j);
						GoodsOutInfo goutinfo = new GoodsOutInfo();
						goutinfo.setPayType(ot.isNull("paytype")?1:ot.getInt("paytype"));
						goutinfo.setOutid(ot.isNull("outid")?"":ot.getString("outid"));
						outList.add(goutinfo);
				}
				goods.setGoodsOut(outList);
			}
		}
		return goods;
	}
	
	/**
	 * Each item also gets goodsid, name, synopsis and its own outlist stored on the GoodsInfo;
	 * data.outlist is not read here.
	 */
	@SuppressWarnings("static-access")
	public static Goods getGoodsInfoNew(JSONObject json) throws JSONException {
		Goods goods=new Goods();
		goods.setCode(json.isNull("code")?0:json.getInt("code"));
		goods.setMsg(json.isNull("msg")? "" : json.getString("msg"));
		if(!json.isNull("data")){
			JSONObject data = json.getJSONObject("data");
			goods.setName(data.isNull("name")?"":data.getString("name"));
			goods.setList_count(data.isNull("list_count")?0:data.getInt("list_count"));
			goods.setOutidlist_count(data.isNull("outidlist_count")?0:data.getInt("outidlist_count"));
			goods.setSynopsis(data.isNull("synopsis")?"":data.getString("synopsis"));
			goods.setActivepath(data.isNull("activepath")?"":data.getString("activepath"));
			if(!data.isNull("list")){

				JSONArray jsonArray = data.getJSONArray("list");
				int num = jsonArray.length(); // 数量
				ArrayList<GoodsInfo> gList = new ArrayList<GoodsInfo>(num);
				for (int i = 0; i < num; i++) {
					JSONObject dt = jsonArray.getJSONObject(i);
					GoodsInfo gi=new GoodsInfo();
					gi.setGoodsId(dt.isNull("goodsid")?0:dt.getInt("goodsid"));
					gi.setName(dt.isNull("name")? "" : dt.getString("name"));
					gi.setSynopsis(dt.isNull("synopsis")? "" : dt.getString("synopsis"));
					gi.setType(dt.isNull("type")?1:dt.getInt("type"));
					gi.setPrice(dt.isNull("price")?"0.0":dt.getString("price"));
					gi.setUsprice(dt.isNull("usprice")?"0.0":dt.getString("usprice"));
					gi.setAppleID(dt.isNull("appleID")?"":dt.getString("appleID"));
					if(!dt.isNull("outlist")){
						JSONArray outArray = dt.getJSONArray("outlist");
						int numSub = outArray.length(); // 数量
						ArrayList<GoodsOutInfo> outList = new ArrayList<GoodsOutInfo>(num);
						for (int j = 0; j < numSub; j++) {
								JSONObject ot = outArray.getJSONObject(j);
								GoodsOutInfo goutinfo = new GoodsOutInfo();
								goutinfo.setPayType(ot.isNull("paytype")?1:ot.getInt("paytype"));
								goutinfo.setOutid(ot.isNull("outid")?"":ot.getString("outid"));
								outList.add(goutinfo);
						}
						gi.setOutlist(outList);
					}
					gList.add(gi);
				}
				goods.setGoodsInfo(gList);
			}
		}
		return goods;
	}

	/**
	 * Like getGoodsInfoNew, but type, price and usprice move into each item's orderlist as
	 * GoodsOrderInfo entries, and the item's own type and prices are not set.
	 */
	@SuppressWarnings("static-access")
	public static Goods getGoodsInfoEndNew(JSONObject json) throws JSONException {
		Goods goods=new Goods();
		goods.setCode(json.isNull("code") ? 0 : json.getInt("code"));
		goods.setMsg(json.isNull("msg")? "" : json.getString("msg"));
		if(!json.isNull("data")){
			JSONObject data = json.getJSONObject("data");
			goods.setName(data.isNull("name")?"":data.getString("name"));
			goods.setList_count(data.isNull("list_count")?0:data.getInt("list_count"));
			goods.setOutidlist_count(data.isNull("outidlist_count")?0:data.getInt("outidlist_count"));
			goods.setSynopsis(data.isNull("synopsis")?"":data.getString("synopsis"));
			goods.setActivepath(data.isNull("activepath")?"":data.getString("activepath"));
			if(!data.isNull("list")){

				JSONArray jsonArray = data.getJSONArray("list");
				int num = jsonArray.length(); // 数量
				ArrayList<GoodsInfo> gList = new ArrayList<GoodsInfo>(num);
				for (int i = 0; i < num; i++) {
					JSONObject dt = jsonArray.getJSONObject(i);
					GoodsInfo gi=new GoodsInfo();
					gi.setGoodsId(dt.isNull("goodsid")?0:dt.getInt("goodsid"));
					gi.setName(dt.isNull("name")? "" : dt.getString("name"));
					gi.setSynopsis(dt.isNull("synopsis")? "" : dt.getString("synopsis"));
					// orderlist_count is read from JSON, not from the array length, and defaults
					// to 0; an item without orderlist gets no setOrderList call.
					gi.setOrderlist_count(dt.isNull("orderlist_count")?0:dt.getInt("orderlist_count"));
					if(!dt.isNull("orderlist")){

						JSONArray jsonArrayor = dt.getJSONArray("orderlist");
						int numor = jsonArrayor.length(); // 数量
						ArrayList<GoodsOrderInfo> gorder = new ArrayList<GoodsOrderInfo>(numor);
						for (int or = 0; or < numor; or++) {
							JSONObject jsonObject = jsonArrayor.getJSONObject(or);
							GoodsOrderInfo goinfo = new GoodsOrderInfo();
							goinfo.setType(jsonObject.isNull("type") ? 1 : jsonObject.getInt("type"));
							goinfo.setPrice(jsonObject.isNull("price") ?"0.0" : jsonObject.getString("price"));
							goinfo.setUsprice(jsonObject.isNull("usprice") ? "0.0" : jsonObject.getString("usprice"));
							gorder.add(goinfo);
							
						}
						gi.setOrderList(gorder);
								}
					gi.setAppleID(dt.isNull("appleID") ? "" : dt.getString("appleID"));
					if(!dt.isNull("outlist")){
						JSONArray outArray = dt.getJSONArray("outlist");
						int numSub = outArray.length(); // 数量
						ArrayList<GoodsOutInfo> outList = new ArrayList<GoodsOutInfo>(num);
						for (int j = 0; j < numSub; j++) {
								JSONObject ot = outArray.getJSONObject(j);
								GoodsOutInfo goutinfo = new GoodsOutInfo();
								goutinfo.setPayType(ot.isNull("paytype") ? 1 : ot.getInt("paytype"));
								goutinfo.setOutid(ot.isNull("outid") ? "" : ot.getString("outid"));
								outList.add(goutinfo);
						}
						gi.setOutlist(outList);
					}
					gList.add(gi);
				}
				goods.setGoodsInfo(gList);
			}
		}
		return goods;
	}
}
