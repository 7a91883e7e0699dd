/*
 * Static methods read music responses: package lists, and one package with its tracks, come from
 * JSON through the package builders; lyrics and track details come from JSON directly; cover and
 * lyric text come from an XML string. The JSON methods all start from the top-level "data" key.
 * The XML method gets its DOM root through BaseCommon.
 */
package com.torvira.api;

import com.torvira.api.bean.MusicPackage;
import com.torvira.api.bean.MusicPackageAll;
import com.torvira.api.bean.MusicPackageList;
import com.torvira.comm.BaseCommon;
import com.torvira.comm.bean.Track;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MusicFunctions {
	
	/**
	 * 通过服务端接收的json数据，转换为 MusicPackageList bean 数组并返回。
	 * @param jsonObject 获取到的json数据。
	 * @return bean MusicPackageList 数组，如果未获取到则为null。
	 * @throws JSONException
	 */
	public static MusicPackageList[] getMusicPackage(JSONObject jsonObject) throws JSONException { 
		MusicPackageList[] musicpackagelists = null;
		MusicPackageListBuilder builder = new MusicPackageListBuilder();
		// getJSONObject throws when data or list is missing, so both must be present to reach the
		// loop; an empty item array gives a zero-length array.
		JSONObject data = jsonObject.getJSONObject("data");
		if(data != null){
			//只有一个音乐包列表，包里面包含item的json列表，每个item转换为MusicPackageList bean 存入bean数组
			JSONObject list = data.getJSONObject("list");
			if(list != null){
				JSONArray item = list.getJSONArray("item");
				int length = item.length();
				musicpackagelists = new MusicPackageList[length];
				for(int i=0; i<length ;i++){
					musicpackagelists[i] = builder.build(item.getJSONObject(i));		
				}
			}
		}
		return musicpackagelists;
	}
	
	/**
	 * The header fields packname, tagid, intro, pic_url and packid come from data itself. Each
	 * element of data.list.item becomes a MusicPackageList through MusicPackageBuilder.
	 */
	public static MusicPackageAll getMusicPackageList(JSONObject jsonObject) throws JSONException {
		MusicPackageBuilder musicpackagebuilder = new MusicPackageBuilder();
		MusicPackageAll musicPackageAll = new MusicPackageAll();
		MusicPackage musicPackage = new MusicPackage(); 
		MusicPackageList[] musicPackageLists = null;
		JSONObject data = jsonObject.getJSONObject("data");
		if(data != null){
			musicPackage.setPackname(data.getString("packname"));
			String tagid = data.getString("tagid");
			// tagid arrives as a string; the text "null" maps to 0, and any other non-numeric text
			// makes parseInt throw.
			musicPackage.setTagid("null".equals(tagid) ? 0 : Integer.parseInt(tagid));
			musicPackage.setIntro(data.getString("intro"));
			musicPackage.setPic_url(data.getString("pic_url"));
			musicPackage.setPackid(data.getInt("packid"));
			JSONObject list = data.getJSONObject("list");	
			JSONArray item = list.getJSONArray("item");
			int length = item.length();
			musicPackageLists= new MusicPackageList[length];
			for(int i=0; i<length ;i++){
				musicPackageLists[i] = musicpackagebuilder.build(item.getJSONObject(i));		
			}
		}
		musicPackageAll.setMusicPackage(musicPackage);
		musicPackageAll.setMusicPackageLists(musicPackageLists);
		return musicPackageAll;
	}
	
	public static String getTrackLrc(JSONObject jsonObject) throws JSONException{
		String timeword = null;
		// There are three outcomes: a missing or null data gives "", a data object without
		// timeword gives null, and otherwise the timeword string is returned. For example
		// {"data":null} returns "" while {"data":{}} returns null.
		if(!jsonObject.isNull("data")){
			JSONObject data = jsonObject.getJSONObject("data");
			if(data != null){
				if(!data.isNull("timeword")){
					timeword = data.getString("timeword");
				}
			}
		}else{
			timeword = "";
		}
		return timeword;
	}
	
	/**
	 * <br>功能详细描述：获取歌曲信息（含播放地址）
	 * @throws JSONException
	 */
	public static Track getTrackInfo(JSONObject jsonObject) throws JSONException{
		Track track = null;
		// Returns null when data is missing or null. Otherwise each absent field gets a default:
		// "0" for the id, track and file size strings, "" for text, and 0 for len and the has_
		// flags.
		if(!jsonObject.isNull("data")){
			JSONObject data = jsonObject.getJSONObject("data");
			if(data != null){
				track = new Track();
				track.setPlayurl(data.isNull("file_url") ? "" : data.getString("file_url"));
				track.setTrack12530(data.isNull("track12530")?"0":data.getString("track12530"));
				track.setTrackid(data.isNull("trackid")?"0":data.getString("trackid"));
				track.setTrack(data.isNull("track")?"0":data.getString("track"));
				// len and the has_ flags are read as strings and parsed, so a non-numeric value
				// surfaces as NumberFormatException, not JSONException.
				track.setLen(data.isNull("len")?0:Integer.parseInt(data.getString("len")));
				track.setFilesize(data.isNull("filesize")?"0":data.getString("filesize"));
				track.setTimelrc(data.isNull("timelrc")?"":data.getString("timelrc"));
				track.setHas_ring(data.isNull("has_ring")?0:Integer.parseInt(data.getString("has_ring")));
				track.setHas_mp3seg(data.isNull("has_mp3seg")?0:Integer.parseInt(data.getString("has_mp3seg")));
				track.setHas_mp3(data.isNull("has_mp3")?0:Integer.parseInt(data.getString("has_mp3")));
				track.setArtname(data.isNull("artname")?"":data.getString("artname"));
				track.setAlbum(data.isNull("album")?"":data.getString("album"));
				track.setPic_url(data.isNull("pic_url")?"":data.getString("pic_url"));
			}
		}
		return track;
	}
	
	public static Track contentplayinfo(String content){
		Track track = new Track();
		// A Track is always returned; when getDocumentElement yields null, none of its fields are
		// set.
		Element root = BaseCommon.INSTANCE.getDocumentElement(content);
		if(root!=null){
			NodeList lrcinfoNodes = root.getElementsByTagName("lrcinfo");
			if(lrcinfoNodes != null && lrcinfoNodes.getLength() > 0){
				// Every lrcinfo element below the root is visited, and only its direct child
				// elements named img and lrc are read. With several lrcinfo elements, the last
				// one's values win.
				for(int i = 0; i < lrcinfoNodes.getLength(); i++){
					Element eleitem = (Element) lrcinfoNodes.item(i);
					NodeList childnodeList = eleitem.getChildNodes();
					for(int j = 0; j < childnodeList.getLength(); j++){
						Node nodeitem = childnodeList.item(j);
						if(nodeitem instanceof Element){
							Element nodeElement = (Element) nodeitem;
							String nodename = nodeElement.getNodeName();
							if(nodename.equals("img")){
								// Takes the first child's node value, normally its text; an
								// element with no child gives "".
								track.setPic_url(nodeElement.getFirstChild() == null ? "":nodeElement.getFirstChild().getNodeValue());
							}else if(nodename.equals("lrc")){
								track.setTimelrc(nodeElement.getFirstChild() == null ? "":nodeElement.getFirstChild().getNodeValue());
							}
						}
					}
				}
			}
		}
		return track;
	}
}
