/*
 * Declares the operations of a remote API client: each method takes request parameters and returns
 * a parsed bean, array, list or plain value. Three ApiInitialization overloads take the
 * application id, key and API id. Many parameter lists are long runs of Strings or ints matched
 * only by position, and several overloads are told apart only by argument types or count. A few
 * methods declare throws Exception, so callers must catch or declare it.
 */
package com.torvira.api;

import android.content.Context;

import com.torvira.api.bean.Album;
import com.torvira.api.bean.AlbumTrack;
import com.torvira.api.bean.ArtistEx;
import com.torvira.api.bean.ArtistPhoto;
import com.torvira.api.bean.BaseModel;
import com.torvira.api.bean.Book;
import com.torvira.api.bean.Check;
import com.torvira.api.bean.Checkin;
import com.torvira.api.bean.CollectItem;
import com.torvira.api.bean.Data;
import com.torvira.api.bean.Fav;
import com.torvira.api.bean.FeedBack;
import com.torvira.api.bean.Goods;
import com.torvira.api.bean.Hot;
import com.torvira.api.bean.HoverPic;
import com.torvira.api.bean.Information;
import com.torvira.api.bean.InformationDetail;
import com.torvira.api.bean.Lyrics;
import com.torvira.api.bean.Message;
import com.torvira.api.bean.MyMusic;
import com.torvira.api.bean.Notice91;
import com.torvira.api.bean.Order;
import com.torvira.api.bean.PerChapter;
import com.torvira.api.bean.Product;
import com.torvira.api.bean.Recommend;
import com.torvira.api.bean.Search;
import com.torvira.api.bean.StaticWordItem;
import com.torvira.api.bean.Tags;
import com.torvira.api.bean.TrackEx;
import com.torvira.api.bean.Upload;
import com.torvira.api.bean.User;
import com.torvira.api.bean.UserDateInfo;
import com.torvira.api.bean.UserLogin;
import com.torvira.api.bean.UserRegister;
import com.torvira.comm.bean.Artist;
import com.torvira.comm.bean.Track;

import java.util.ArrayList;

public interface Get2Api {
	/**
	 * These overloads differ only by the trailing type and apiUrl arguments. appId is boxed, so
	 * it can be null.
	 */
	void ApiInitialization(Integer appId, String appKey, String ApiId);
	void ApiInitialization(Integer appId, String appKey, String ApiId, int type, String apiUrl);
	void ApiInitialization(Integer appId, String appKey, String ApiId, int type);
	/**
	 * 搜索歌曲
	 */
	Search search(String objName, int keyType,String objType,int start,int length);

	/**
	 * 获得歌词
	 */
	Lyrics getLyrics(String objIDs,int objType,String outs);

	String getImageUrl(int objType, String objID, int size);

	/**
	 * Returns only a boolean for the given Track and declares throws Exception.
	 */
	boolean getSong(Track track) throws Exception;
	
	String queryRingtoneAudioFile(String spid,String format );

	/**
	 * 增加用户
	 */
	UserRegister getUserReg(String userName,String userEmail,String userPass);
	
	/**
	 * 查询用户登录
	 */
	UserLogin getUserLogin(String UserName,String Password);
	
	UserLogin getPassword(String UserName,String Email);
	
	/**
	 * 获取用户信息
	 */
	User getUserInfo(String UserId);
	
	/**
	 * 用户提交反馈意见
	 */
	BaseModel feedback(String UserId,String Contents,String Email,String AppVersion,String PhoneInfo);
	
	/**
	 * Both hover methods parse a caller-supplied JSON string with an int objID and declare throws
	 * Exception.
	 */
	Track getHoverSong(String jsonStr, int objID) throws Exception;

	HoverPic[] getHoverPic(String jsonStr, int objID) throws Exception;

	ArrayList<MyMusic> getMusicGal(int appid,boolean needCache);

	ArrayList<MyMusic> getArtistShowMusicGal();
	
	/**
	 * PUID is a String here, as in Dofav and the tag methods, while getGoodsInfo, checkin and
	 * getDataList take it as an int, so the caller converts per method.
	 */
	User setUserInfo(String PUID,String name,String mobile,String email,String picpath);

	StaticWordItem getstaticWord(String type,int cid,String code);

	/**
	 * The String form adds locatcode before artid.
	 */
	Hot[] query_Hotlist(int artid, int type, int start, int records);

	Hot[] query_Hotlist(String locatcode, int artid, int type, int start, int records);

	ArrayList<MyMusic> getInfoGal(int appid,boolean needCache);

	ArrayList<MyMusic> getInfoGalToGong(int appid,boolean needCache);

	/**
	 * 广告
	 */
	Product[] getAdvertising(int appid, String packName, int pos);

	Message getMessage(String duId, int puId, int appId, String datetime);

	Fav Dofav(String PUID, String objIDs, int objType, String tags);

	/**
	 * Every argument except objType is a String, so swapped arguments still compile.
	 */
	Fav Dofav1(String PUID,String objID,String objName,int objType,String artname,String tags, String picpath);

	/**
	 * The second overload adds only a trailing needCache; the five ints before it are positional,
	 * so swapped values still compile.
	 */
	Information[] query_information(int artid, int tagid,int type, int start, int records);
	Information[] query_information(int artid, int tagid, int type, int start, int records,boolean needCache);

	InformationDetail query_information_detail(int infoid);
	InformationDetail query_information_detail(int infoid, boolean needCache);
	
	ArrayList<MyMusic> getArtistShowInfoGal();

	String down1(String duid, String objID, int objType, String PUID);

	/**
	 * 登录接口
	 */
	UserLogin getUserLoginNew(String PU, String password, String type, int autoRegister);
	
	/**
	 * 注册接口
	 */
	UserRegister getUserRegNew(String userName, String userEmail,String userPass, String type);

	/**
	 * Takes PU, password and type like getUserLoginNew, but without autoRegister and with a
	 * UserRegister result.
	 */
	UserRegister register(String PU, String password, String type);
	
	UserLogin forgetPassword(String email);

	/**
	 * forgetPassword takes an email, forgetPasswordNew a login name; both return UserLogin.
	 */
	UserLogin forgetPasswordNew(String loginName);
	
	/**
	 * The only method here that needs an Android Context.
	 */
	String listen1(String transcode, int objType,String PUID, Context context);

	Track query_track(String transcode);

	ArtistPhoto query_Photolist(int artid, int type, int tagid,int start, int records);

	ArtistPhoto query_Photolist(int artid, int type, int tagid,int start, int records, boolean needCache);
	
	/**
	 * Eleven positional parameters with arr the only long; sign, num, type, channel, statu and
	 * count are all ints and can be swapped without a compile error.
	 */
	Order getOrder(String userid, long arr, int sign, int num, int type,int channel, int statu, int count, String goodsname,String content,String mid);
	
	/**
	 * 查询订单
	 */
	Order checkOrder(String userId, String orderId,String isNew);

	/**
	 * userId is an int here, while checkOrder and getUserInfo take a String.
	 */
	BaseModel setUserOrderlist(int userId, int channel, int goodsid,int status);
    
	Book getApp() throws Exception;
	Book getApp(boolean needCache) throws Exception;

	/**
	 * The boolean needCache overloads here and elsewhere keep the remaining parameters in the same
	 * order.
	 */
	Book getChapterTrackList(int bookId, String duid, String puid) throws Exception;
	Book getChapterTrackList(int bookId, String duid, String puid, boolean needCache) throws Exception;

	/**
	 * Unlike getChapterTrackList, getChapter has no needCache overload.
	 */
	PerChapter getChapter(int chapterId, String duid, String puid) throws Exception;

	UserDateInfo getUserDateInfo(int UserId);

	Information[] query_news_hotlist(int artid, int type,int start,int records);
	
	ArtistEx query_artist(int artistId);
	ArtistEx query_artist(int artistId,boolean needCache);
	Artist[] query_artist_hotlist(int start, int record);
	Artist[] query_artistlist(int start, int record);
	Album[] query_album_hotlist(int artid, int start, int records);
	ArtistPhoto query_artist_picalblist(int artid, int type, int tagid, int start,int records,boolean needCache);
	ArtistPhoto query_picalb_piclist(int albumId, boolean needCache);
	Album[] query_artist_albumlist(int artistId, int type,int offset,int limit);
	Album[] query_artist_albumlist(int artistId, int type,int offset,int limit,boolean needCache);
	TrackEx[] query_album_by_tracklist(int albumId,boolean needCache);
	TrackEx[] query_album_by_tracklist(int albumId);
	TrackEx[] query_artist_tracklist(int artistId, int offset, int limit);
	Album query_album(int albumId);
	Album query_album(int albumId,boolean needCache);
	/**
	 * Returns one AlbumTrack, whereas query_album_by_tracklist returns a TrackEx array.
	 */
	AlbumTrack query_album_tracklist(int albumid, int type, int artid);
	AlbumTrack query_album_tracklist(int albumid, int type, int artid,boolean needCache);

	/**
	 * Nine parameters, all Strings except PUID, including the time1 and time2 values; declares
	 * throws Exception.
	 */
	Checkin checkin(String DUID, String CID, int PUID, String ver, String token, String time1, String time2, String IMSI, String mobile) throws Exception;
	Upload uploadPic(String picValue, String format, int appid);
	Recommend getRecommend(int position);
	Check check(String userId, int type, int version);
	Goods getGoodsInfo(int PUID,int goodsid,int type);
	/**
	 * Both overloads take three arguments, so the first argument's type decides: getGoodsInfo(5,
	 * 1, 2) means PUID 5, goodsid 1, type 2, while getGoodsInfo("5", 1, 2) means goodsid "5", type
	 * 1, systemCode 2.
	 */
	Goods getGoodsInfo(String goodsid,int type,int systemCode);
	Goods getGoodsNewInfo(int PUID, int goodsid, int type);
	Tags getCollectTags(String PUID, int objType,int rows,int start,String outs);
    /**
     * useCache comes first here and in getFavList, unlike the trailing needCache flags elsewhere.
     */
    CollectItem getCollectTracks(boolean useCache, int objID,int objType, String PUID, int rows, int start,String outs);
    /**
     * A leading String selects the DUID form; getDataList(3, 1, 7, 0, 20) picks the five-int form,
     * and adding true picks the needCache form.
     */
    Data getDataList(String DUID, int objID,int objType, int PUID, int start,int length);
    Data getDataList(int objID,int objType, int PUID, int start,int length);
    Data getDataList(int objID,int objType, int PUID, int start,int length, boolean needCache);
    Tags getTagList(String PUID,String tag);
    /**
     * Seven Strings and a FeedBack result, against five Strings and a BaseModel result in the
     * other feedback, so the argument count picks the overload.
     */
    FeedBack feedback(String puid, String msn, String qq, String mobile, String email,String content, String version);
    Fav addTag(String PUID, String tagName, String favids);
    Fav delTag(String PUID, int tag, String tagName);
    /**
     * unfav1 and unfav have identical parameter lists and differ only by name.
     */
    Fav unfav1(String PUID, String objIDs, int objType,String tags);
    Fav unfav(String PUID, String objIDs, int objType,String tags);
    /**
     * This checkOrder overload takes isNew as an int plus count and amount; the other takes isNew
     * as a String.
     */
    Order checkOrder(String userId, String orderId, int isNew, int count,int amount);
    Fav moveFav(String PUID, String favids, int oldtag, int newtag, String tagName);
    CollectItem getFavList(boolean useCache, String PUID,String tag);
    
    /**
     * checkType and num are the only ints; puid comes last as a String, unlike checkin where PUID
     * is an int third argument.
     */
    Checkin getCheckin(String DUID, int checkType, int num, String time1, String time2, String versioncode, String IMSI, String mobile, String puid);
    ArtistPhoto query_view_hotlist(int artid, int type, int start,int records);
    
	/**
	 * noticeAliPay and noticeMultimodel return void, so the caller gets no result object from
	 * them.
	 */
	void noticeAliPay(String out_trade_no, String tradeOrder);
	void noticeMultimodel(String transaction_id, String out_trade_no, String total_fee,String time_end, String sign, String channel, String deviceId,String deviceIp, String extra1, String extra2, String extra3, String extra4, String extra5, String extra6);
	BaseModel noticeIAP(String json, String userId, String productId,String itemId, String channelId, String receiptVerity, String mid, String extId);
	/**
	 * Fifteen String parameters, matched only by position.
	 */
	Notice91 notice91(String qdbj_notify_id,String qdbj_order_id,String qdbj_order_id_cp,String qdbj_affirm_price,String qdbj_order_price,String qdbj_status,String qdbj_time,String qdbj_idydabi,String qdbj_status_code,String qdbj_excess,String qdbj_type,String qdbj_cp_func,String qdbj_sys_cp,String extra1, String extra2);

}
