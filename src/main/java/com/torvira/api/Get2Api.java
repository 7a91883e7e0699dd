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

/**
 * Only the methods declaring throws Exception force callers to catch. For the rest, failures come
 * back through the returned bean or as runtime exceptions.
 */
public interface Get2Api {
	/**
	 * These overloads differ only by the trailing type and members arguments. appId is boxed, so
	 * it can be null.
	 */
	void ApiInitialization(Integer appId, String appKey, String appSecret);
	void ApiInitialization(Integer appId, String appKey, String appSecret, int type, String members);
	void ApiInitialization(Integer appId, String appKey, String appSecret, int type);
	/**
	 * 搜索歌曲
	 */
	Search search(String words, int pageIndex,String types,int sources,int caches);

	/**
	 * 获得歌词
	 */
	Lyrics getLyrics(String trackId,int format,String token);

	String getImageUrl(int id, String category, int size);

	boolean getSong(Track track) throws Exception;
	
	String queryRingtoneAudioFile(String trackId,String type );

	/**
	 * 增加用户
	 */
	UserRegister getUserReg(String UserName,String Password,String Email);
	
	/**
	 * 查询用户登录
	 */
	UserLogin getUserLogin(String UserName,String Password);
	
	/**
	 * Same signature shape as getUserLogin, but the second argument is an email, not a password.
	 */
	UserLogin getPassword(String UserName,String Email);
	
	/**
	 * 获取用户信息
	 */
	User getUserInfo(String UserId);
	
	/**
	 * 用户提交反馈意见
	 */
	BaseModel feedback(String UserId,String Contents,String Email,String AppVersion,String PhoneInfo);
	
	Track getHoverSong(String u, int v) throws Exception;

	HoverPic[] getHoverPic(String u, int v) throws Exception;

	ArrayList<MyMusic> getMusicGal(int type,boolean delcache);

	ArrayList<MyMusic> getArtistShowMusicGal();
	
	User setUserInfo(String Id,String NickName,String Sex,String Cmd,String BirtDay);

	StaticWordItem getstaticWord(String cmd,int status,String requestedsize);

	/**
	 * The int starType form takes no type. The String form adds type before offset.
	 */
	Hot[] query_Hotlist(int starType, int offset, int limit, int cache);

	Hot[] query_Hotlist(String starType, int type, int offset, int limit, int cache);

	ArrayList<MyMusic> getInfoGal(int status,boolean delcache);

	ArrayList<MyMusic> getInfoGalToGong(int status,boolean delcache);

	/**
	 * 广告
	 */
	Product[] getAdvertising(int count, String appversion, int deviceid);

	Message getMessage(String token, int offset, int limit, String infoid);

	Fav Dofav(String userid, String userinfoid, int fromId, String type);

	/**
	 * Every argument except isdown is a String, so swapped arguments still compile.
	 */
	Fav Dofav1(String userid,String tracksid,String albumid,int isdown,String fileName,String type, String inst);

	Information[] query_information(int info_type, int infoid,int isnews, int offset, int limit);
	Information[] query_information(int measinfoId, int newid, int albumId, int offset, int limit,boolean isOdd);

	InformationDetail query_information_detail(int infoid);
	InformationDetail query_information_detail(int infoid, boolean isOdd);
	
	ArrayList<MyMusic> getArtistShowInfoGal();

	String down1(String TranskID, String quality, int type, String token);

	/**
	 * 登录接口
	 */
	UserLogin getUserLoginNew(String account, String passwd, String Imei, int platform);
	
	/**
	 * 注册接口
	 */
	UserRegister getUserRegNew(String userName, String password,String mobile, String extid);

	UserRegister register(String userName, String password, String email);
	
	UserLogin forgetPassword(String loginName);

	UserLogin forgetPasswordNew(String loginName);
	
	String listen1(String transcode, int quality,String token, Context mCtx);

	Track query_track(String transcode);

	ArtistPhoto query_Photolist(int typeid, int num, int limit,int status, int type);

	ArtistPhoto query_Photolist(int typeid, int num, int limit,int status, int type, boolean isOdd);
	
	/**
	 * Eleven positional arguments, with a long and several ints in a row, so a swap of neighbours
	 * still compiles.
	 */
	Order getOrder(String userid, long arr, int sign, int num, int type,int channel, int statu, int count, String goodsname,String content,String mid);
	
	/**
	 * 查询订单
	 */
	Order checkOrder(String userId, String orderId,String isNew);

	BaseModel setUserOrderlist(int userId, int channel, int goodsid,int status);
    
	Book getApp() throws Exception;
	Book getApp(boolean isHfUser) throws Exception;

	/**
	 * The boolean isOdd overloads here and elsewhere keep the remaining parameters in the same
	 * order.
	 */
	Book getChapterTrackList(int bookId, String chapterId, String token) throws Exception;
	Book getChapterTrackList(int bookId, String chapterId, String token, boolean isOdd) throws Exception;

	PerChapter getChapter(int bookId, String chapterId, String token) throws Exception;

	UserDateInfo getUserDateInfo(int UserId);

	Information[] query_news_hotlist(int menuType, int typeName,int id,int channel);
	
	ArtistEx query_artist(int artistId);
	ArtistEx query_artist(int artistId,boolean isOdd);
	/**
	 * These list calls take page and pagesize. Most other list calls take offset and limit.
	 */
	Artist[] query_artist_hotlist(int page, int pagesize);
	Artist[] query_artistlist(int page, int pagesize);
	Album[] query_album_hotlist(int page, int pagesize, int channel);
	ArtistPhoto query_artist_picalblist(int albumId, int offset, int limit, int cache,int measspic,boolean isOdd);
	ArtistPhoto query_picalb_piclist(int albumId, boolean isOdd);
	Album[] query_artist_albumlist(int artistId, int new0hot1,int offset,int limit);
	Album[] query_artist_albumlist(int artistId, int new0hot1,int offset,int limit,boolean isOdd);
	TrackEx[] query_album_by_tracklist(int albumId,boolean isOdd);
	TrackEx[] query_album_by_tracklist(int albumId);
	TrackEx[] query_artist_tracklist(int artistId, int offset, int limit);
	Album query_album(int albumId);
	Album query_album(int albumId,boolean isOdd);
	AlbumTrack query_album_tracklist(int artistId, int offset, int limit);
	AlbumTrack query_album_tracklist(int artistId, int offset, int limit,boolean isOdd);

	Checkin checkin(String userId, String sign, int type, String appVersion, String channel, String deviceId, String username, String osinfo, String ostype) throws Exception;
	Upload uploadPic(String userName, String imageType, int cmd);
	Recommend getRecommend(int type);
	Check check(String userId, int type, int version);
	Goods getGoodsInfo(int id,int offset,int limit);
	Goods getGoodsInfo(String id,int offset,int limit);
	Goods getGoodsNewInfo(int id, int offset, int limit);
	Tags getCollectTags(String userId, int pageIndex,int pageSize,int type,String token);
    CollectItem getCollectTracks(boolean isMy, int pageIndex,int pageSize, String userId, int orderBy, int type,String token);
    Data getDataList(String cmd, int offset,int limit, int from, int list_count,int userId);
    Data getDataList(int offset,int limit, int from, int userId,int sList);
    Data getDataList(int offset,int limit, int from, int userId,int sList, boolean isOdd);
    Tags getTagList(String userId,String token);
    FeedBack feedback(String userId, String content, String phoneNum, String version, String platform,String phoneType, String resolution);
    Fav addTag(String userId, String tag, String token);
    Fav delTag(String userId, int tag, String token);
    /**
     * Same signature as unfav, so the compiler cannot tell a mix-up between them.
     */
    Fav unfav1(String userId, String tracksid, int isdown,String tag);
    Fav unfav(String userId, String tracksid, int isdown,String tag);
    Order checkOrder(String userId, String orderId, int isNew, int count,int amount);
    Fav moveFav(String userId, String tracksid, int fromTag, int toTag, String token);
    CollectItem getFavList(boolean isMy, String userId,String token);
    
    Checkin getCheckin(String userId, int type, int total, String channel, String deviceId, String osVersion, String osInfo, String appVersion, String sopcast);
    ArtistPhoto query_view_hotlist(int playNum, int offset, int limit,int songType);
    
	void noticeAliPay(String out_trade_no, String tradeOrder);
	/**
	 * Fourteen String parameters in a row. Order must match exactly, since a mismatch compiles.
	 */
	void noticeMultimodel(String transaction_id, String out_trade_no, String total_fee,String time_end, String sign, String channel, String deviceId,String deviceIp, String extra1, String extra2, String extra3, String extra4, String extra5, String extra6);
	BaseModel noticeIAP(String json, String userId, String productId,String itemId, String channelId, String receiptVerity, String mid, String extId);
	/**
	 * Fifteen String parameters in a row, so any reordering compiles unnoticed.
	 */
	Notice91 notice91(String qdbj_notify_id,String qdbj_order_id,String qdbj_order_id_cp,String qdbj_affirm_price,String qdbj_order_price,String qdbj_status,String qdbj_time,String qdbj_idydabi,String qdbj_status_code,String qdbj_excess,String qdbj_type,String qdbj_cp_func,String qdbj_sys_cp,String extra1, String extra2);

}
