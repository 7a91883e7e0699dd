/*
 * Wraps a remote JSON service for a music and audiobook client: each request method turns its
 * arguments into a JSON parameter string, asks GenApiPath to build a signed URL from a command
 * code, the shared channel id and key, and hands that URL to Caller. The reply text is then fed to
 * a builder that maps it onto a bean. The channel id and key live in static fields set through
 * getInStance, so that call must come before any request. When the cache flag is true, Caller may
 * serve a stored reply keyed by command plus parameter string. Encoding and JSON parse errors are
 * printed and the method returns its default result, usually null, while a few methods only build
 * a URL or parse text the caller already holds.
 */
package com.torvira.api;

import android.text.TextUtils;
import android.util.Log;

import com.torvira.api.bean.BaseModel;
import com.torvira.api.bean.Book;
import com.torvira.api.bean.Checkin;
import com.torvira.api.bean.CollectItem;
import com.torvira.api.bean.Data;
import com.torvira.api.bean.Fav;
import com.torvira.api.bean.FeedBack;
import com.torvira.api.bean.Goods;
import com.torvira.api.bean.HoverPic;
import com.torvira.api.bean.Lyrics;
import com.torvira.api.bean.Message;
import com.torvira.api.bean.Notice91;
import com.torvira.api.bean.Order;
import com.torvira.api.bean.PerChapter;
import com.torvira.api.bean.Product;
import com.torvira.api.bean.StaticWordItem;
import com.torvira.api.bean.Tags;
import com.torvira.api.bean.Upload;
import com.torvira.api.bean.User;
import com.torvira.api.bean.UserLogin;
import com.torvira.api.bean.UserRegister;
import com.torvira.api.ringking.builder.Notice91Builder;
import com.torvira.api.ringking.builder.StaticWordBuilder;
import com.torvira.comm.Caller;
import com.torvira.comm.bean.Track;
import com.torvira.comm.bean.WSError;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance with no per-instance state; every method reads the static T_ID and T_KEY, so
 * all calls in the process share one channel identity.
 */
public class DataParseDAO {

	/**
	 * Passed as Caller's cache flag for account, favourite, order and payment calls, so their
	 * replies are always requested with caching off.
	 */
	private static final boolean NO_NEED_CACHE = false;
	
	/**
	 * Cache flag for content such as adverts, lyrics, songs and chapter data; with it Caller may
	 * return a stored reply keyed by command plus parameter text.
	 */
	private static final boolean NEED_CACHE = true;
	
	/**
	 * Channel key handed to GenApiPath when signing each request URL; null until getInStance has
	 * stored it.
	 */
	private static String T_KEY;
	/**
	 * Channel id passed to each signed request and also placed directly in the image and upload
	 * URLs.
	 */
	private static String T_ID;
	private static DataParseDAO instance = null;
	private DataParseDAO(){
		
	}

	/**
	 * Returns the shared instance, creating it on first use under a class lock with a second null
	 * check, so concurrent first calls still construct one object. Key and Id are stored only when
	 * this call finds no instance; later calls return the existing instance and ignore both
	 * arguments, so the first call must carry the real values.
	 */
	public static DataParseDAO getInStance(String Key, String Id){
		if(instance == null){
			synchronized (DataParseDAO.class) {
				if(instance == null){
					instance = new DataParseDAO();
				}
			}
			// Assigned after the lock is released; because the fields are static they apply to
			// every method of the instance.
			T_KEY = Key;
			T_ID = Id;
		}
		return instance;
	}
	
	/**
	 * 功能说明：根据appId、适配uuid、位置code请求增值服务接口，获取广告栏数据	
	 * @param appId 应用id
	 * @param uuid 终端在开发商标识
	 * @param position 投放位置编码
	 */
	public Product[] getAdvertising(int appId, String uuid, int position)
			throws WSError {
		// Stays null when Caller returns no text or the reply cannot be parsed.
		Product[] productArray = null;
		// appId and position are written as bare JSON numbers and uuid between quotes without
		// escaping, so uuid must not contain a quote or backslash. For appId 5, uuid "abc",
		// position 2 the text is {"objID":5,"UUID":"abc","position":2}.
		String param = "{\"objID\":" + appId + ",\"UUID\":\"" + uuid
				+ "\",\"position\":" + position + "}";
		try {
			String url = GenApiPath.GetEncodePath(Constants.ADVERT_CMD, T_ID, T_KEY, param,
					Constants.FORMAT_JSON);
			// The command code plus the parameter text forms the cache key, so identical arguments
			// reuse one cached advert reply.
			String jsonStr = Caller.doGet(url, Constants.ADVERT_CMD + param, null, NEED_CACHE);
			if(jsonStr != null){
				JSONObject jsonobject = new JSONObject(jsonStr);
				ProductBuilder productBuilder = new ProductBuilder();
				productArray = productBuilder.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return productArray;
	}

	/**
	 * 修改邮箱
	 * @param PU 用于标识用户的唯一号码：用户昵称,邮箱
	 * @param email 修改后的邮箱
	 * */
	public UserLogin getEmail(String PU,String email){
		// JSONObject.quote escapes quotes, backslashes and control characters and adds the
		// surrounding quotes, so PU and email may hold any text.
		String param = "{\"PU\":"+JSONObject.quote(PU)+",\"email\":"+JSONObject.quote(email)+"}";
		UserLogin login = null;
		try {
			String url = GenApiPath.GetEncodePath(Constants.FIND_PASS_CMD, T_ID, T_KEY, param, Constants.FORMAT_JSON);
			// Sent under the find-password command; the reply is read by LoginBuilder, the same as
			// the login and forget-password calls.
			String jsonStr = Caller.doGet(url, Constants.FIND_PASS_CMD + param, null, NO_NEED_CACHE);
			if(jsonStr != null){
				JSONObject jsonobject = new JSONObject(jsonStr);
				LoginBuilder loginBuild = new LoginBuilder();
				login = loginBuild.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return login;
	}
	/**
	 * 忘记密码
	 */
	public UserLogin forgetPasswordNew(String PU){
		// Same command as forgetPassword, but the request identifies the user by PU rather than by
		// email.
		String param = "{\"PU\":"+JSONObject.quote(PU)+"}"; 
		UserLogin login = null;
		try {
			String url = GenApiPath.GetEncodePath(Constants.FORGET_PASSWORD_CMD, T_ID, T_KEY, param, Constants.FORMAT_JSON);
			String jsonStr = Caller.doGet(url, Constants.FORGET_PASSWORD_CMD + param, null, NO_NEED_CACHE);
			if(jsonStr != null){
				JSONObject jsonobject = new JSONObject(jsonStr);
				LoginBuilder loginBuild = new LoginBuilder();
				login = loginBuild.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return login;
	}
	/**
	 * 忘记密码
	 * @param email 用户邮箱
	 * */
	public UserLogin forgetPassword(String email){
		// Email is escaped with JSONObject.quote, so the parameter stays valid JSON for any
		// address text.
		String param = "{\"email\":"+JSONObject.quote(email)+"}";
		UserLogin login = null;
		try {
			String url = GenApiPath.GetEncodePath(Constants.FORGET_PASSWORD_CMD, T_ID, T_KEY, param, Constants.FORMAT_JSON);
			String jsonStr = Caller.doGet(url, Constants.FORGET_PASSWORD_CMD + param, null, NO_NEED_CACHE);
			if(jsonStr != null){
				JSONObject jsonobject = new JSONObject(jsonStr);
				LoginBuilder loginBuild = new LoginBuilder();
				login = loginBuild.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return login;
	}
	/**
	 * 功能说明：查询标签列表	
	 * @param objType 对象类型
	 * @param PUID	 用于标识用户的唯一号码：用户昵称（参数类型为字符串）
	 * @param rows 分页参数：每一页显示的最大长度
	 * @param start 分页参数：查询页数
	 * @param outs 指定输出的字段
	 * */
	public Tags getTags(String PUID, int objType, int rows,int start,String outs){
		// PUID and outs are inserted between literal quotes without escaping, while objType, rows
		// and start are bare numbers. For PUID "u1", objType 2, rows 20, start 0 and outs "id" the
		// text is {"PUID":"u1","objType":2,"rows":20,"start":0,"outs":"id"}.
		String param = "{\"PUID\":\""+PUID+"\",\"objType\":" + objType+
				",\"rows\":"+rows+
				",\"start\":"+start+
				",\"outs\":\""+outs+"\"}";
		Tags tags = null;
		try {
			String url = GenApiPath.GetEncodePath(Constants.TAGS_CMD, T_ID, T_KEY, param, Constants.FORMAT_JSON);
			String jsonStr = Caller.doGet(url, Constants.TAGS_CMD + param, null, NO_NEED_CACHE);
			if(jsonStr != null){
				JSONObject jsonobject = new JSONObject(jsonStr);
				TagsBuilder tagbuild = new TagsBuilder();
				tags = tagbuild.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tags;
	}
	
	/**
	 * 根据标签名获取列表
	 * @param PUID 用于标识用户的唯一号码：用户昵称,邮箱
	 * @param tag 标签名称
	 * */
	public Tags getTagList(String PUID,String tag){
		// PUID and tag are inserted raw between quotes, so neither may contain a quote or
		// backslash.
		String param = "{\"PUID\":\""+PUID+"\",\"tag\":\""+tag+"\"}";
		Tags tags = null;
		try {
			String url = GenApiPath.GetEncodePath(Constants.TAGS_CMD_1, T_ID, T_KEY, param, Constants.FORMAT_JSON);
			String jsonStr = Caller.doGet(url, Constants.TAGS_CMD_1 + param, null, NO_NEED_CACHE);
			if(jsonStr != null){
				JSONObject jsonobject = new JSONObject(jsonStr);
				// Lookup by tag name uses a separate command and builder from getTags, though both
				// yield a Tags bean.
				Tags1Builder tg = new Tags1Builder();
				tags = tg.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tags;
	}
	/**
	 * 功能说明：下载访问接口	
	 * @param DUID 终端唯一标识码
	 * @param objID 对象id
	 * @param objType 对象类型
	 * @param PUID	 用于标识用户的唯一号码：用户昵称,邮箱
	 * */
	public String down1(String DUID,String objID,int objType,String PUID){
		// objID goes in unquoted, so it must already be valid JSON number text; a value such as
		// 12a would make the parameter invalid JSON.
		String param = "{\"DUID\":\""+DUID+"\",\"objID\":" + objID+
				",\"objType\":"+objType+
				",\"PUID\":\""+PUID+"\"}";
		// Only the download URL is produced; no request is sent here, and an encoding failure
		// leaves this empty string as the result.
		String url = "";
		try {
			url = GenApiPath.GetEncodePath(Constants.SONG_DOWN1_CMD, T_ID, T_KEY, param, Constants.FORMAT_JSON);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return url;
	}
	
	/**
	 * 反馈功能
	 * @param PUID	 用于标识用户的唯一号码：用户昵称,邮箱
	 * @param msn msn
	 * @param qq qq
	 * @param mobile 手机
	 * @param email 邮箱
	 * @param content 反馈内容
	 * @param ver 当前版本
	 * */
	public FeedBack feedback(String PUID,String msn,String qq,String mobile,String email,String content,String ver)throws WSError{
		// Contact fields and content go through JSONObject.quote, so free text with quotes or line
		// breaks stays valid JSON, while PUID and ver are inserted raw between quotes.
		String param = "{\"PUID\":\""+PUID+"\",\"msn\":"+JSONObject.quote(msn)+",\"qq\":"+JSONObject.quote(qq)+",\"mobile\":"+JSONObject.quote(mobile)+","
				+ "\"email\":"+JSONObject.quote(email)+",\"content\":"+JSONObject.quote(content)+",\"ver\":\""+ver+"\"}";
		FeedBack feedBack = null;
		try {
			String url = GenApiPath.GetEncodePath(Constants.FEEDBACK_CMD, T_ID, T_KEY, param,Constants.FORMAT_JSON);
			// Requested with caching off, so each feedback call is a fresh request.
			String jsonStr = Caller.doGet(url, Constants.FEEDBACK_CMD + param, null, NO_NEED_CACHE);
			if(jsonStr != null){
				JSONObject jsonobject = new JSONObject(jsonStr);
				FeedBackBuilder feedBackBuilder = new FeedBackBuilder();
				feedBack = feedBackBuilder.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return feedBack;
	}
	
	/**
	 * 功能说明：
	 * 	获取专辑/歌曲 信息
	 * @param objID 对象id
	 * @param objType 对象类型
	 * @param PUID 用户ID
	 * @param rows 分页参数：每一页显示的最大长度
	 * @param start 分页参数：查询页数
	 * @param outs 指定输出字段
	 */
	public CollectItem getTracks(boolean needCache,int objID, int objType,
			String PUID,int rows,int start,String outs) {

		// Unlike most methods here this starts as an empty bean, so a missing reply or an encoding
		// failure returns an empty CollectItem rather than null.
		CollectItem collItem = new CollectItem();
		// objID is sent as a quoted string although it is an int, while objType, rows and start
		// are bare numbers.
		String param = "{\"objID\":\"" + objID + "\",\"objType\":" + objType
				+",\"PUID\":\"" + PUID + "\""
				+",\"rows\":" + rows
				+",\"start\":" + start
				+",\"outs\":\"" + outs + "\"}";
		try {
			String url = GenApiPath.GetEncodePath(Constants.OBJECT_TRACKS_CMD, T_ID, T_KEY, param,
					Constants.FORMAT_JSON);
			// The caller's needCache flag is passed straight to Caller, so the same page can be
			// read fresh or from cache.
			String jsonStr = Caller.doGet(url, Constants.OBJECT_TRACKS_CMD + param, null, needCache);
			if (jsonStr != null) {
				JSONObject jsonobject = new JSONObject(jsonStr);
				CollectBuilder collectBuilder = new CollectBuilder();
				collItem = collectBuilder.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return collItem;
	}

	
	/**
	 * 收藏夹
	 * @param PUID 用于标识用户的唯一号码：用户昵称,邮箱
	 * @param tag 标签名称
	 * */
	public CollectItem getFavList(boolean needCache,String PUID,String tag){
		// Unlike getTracks this defaults to null, so an absent or unparsable reply yields null.
		CollectItem collItem = null;
		// For PUID "u1" and tag "0" the text is {"PUID":"u1","tag":"0"}; the cache key is the
		// tags-track command followed by this text, so each user and tag pair is cached
		// separately.
		String param = "{\"PUID\":\""+PUID+"\",\"tag\":\""+tag+"\"}";
		try {
			String url = GenApiPath.GetEncodePath(Constants.TAGS_TRACK_CMD, T_ID, T_KEY,param,Constants.FORMAT_JSON);
			String jsonStr = Caller.doGet(url, Constants.TAGS_TRACK_CMD + param, null, needCache);
			if(jsonStr != null){
				JSONObject jsonobject = new JSONObject(jsonStr);
				CollectBuilder colBuild = new CollectBuilder();
				collItem = colBuild.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return collItem;
	}

	/**
	 * 功能说明：音乐收听专辑/节目数据统计接口 
	 * @param DUID 终端唯一标识码
	 * @param objID 对象id
	 * @param objType 对象类型
	 * @param PUID 用于标识用户的唯一号码：用户昵称,邮箱
	 * */
	public String listen1(String DUID,String objID,int objType,String PUID) {
		// Built like down1 under the listen command: objID and objType unquoted, DUID and PUID
		// quoted; the method returns only the URL for the caller to request.
		String param = "{\"DUID\":\"" + DUID + "\",\"objID\":" + objID
				+ ",\"objType\":" + objType + ",\"PUID\":\"" + PUID
				+ "\"}";
		String url = "";
		try {
			url = GenApiPath.GetEncodePath(Constants.LISTEN1_CMD, T_ID, T_KEY, param, Constants.FORMAT_JSON);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * 获取专辑、节目图片
	 */
	public String getImageUrl(int objType, String objID, int size) {
		// Pure string assembly with no signing or request: base API address, image command, then
		// channel id, object type, object id and size as path segments, ending with the image
		// suffix. For objType 1, objID "42" and size 120 the tail is /<T_ID>/1/42/120 followed by
		// IMAGE_TYPE.
		return Constants.APIURL(Constants.API) + Constants.IMAGE_CMD + "/" + T_ID + "/"
				+ objType + "/" + objID + "/" + size + Constants.IMAGE_TYPE;
	}

	/**
	 * 登录验证
	 * 
	 * @param PU
	 *            可以是昵称或者邮箱
	 * @param password
	 *            密码
	 * @param type
	 *            用户类型
	 ***/
	public UserLogin getUserLoginNew(String PU, String password, String type,int autoRegister) {
		UserLogin login = null;
		// PU and password are escaped by JSONObject.quote; type and autoRegister are written as
		// quoted strings, so autoRegister 1 is sent as "1", not as a number.
		String param = "{\"PU\":" + JSONObject.quote(PU) + ",\"password\":" + JSONObject.quote(password)
				+ ",\"type\":\"" + type + "\",\"autoRegister\":\"" + autoRegister + "\"}";
		try {
			String url = GenApiPath
					.GetEncodePath(Constants.LOGIN_NEW_CMD, T_ID, T_KEY, param, Constants.FORMAT_JSON);
			// Login is requested with caching off, so no stored reply from an earlier attempt is
			// used.
			String jsonStr = Caller.doGet(url, Constants.LOGIN_NEW_CMD + param, null,
					NO_NEED_CACHE);
			if (jsonStr != null) {
				JSONObject jsonobject = new JSONObject(jsonStr);
				LoginBuilder loginBuild = new LoginBuilder();
				login = loginBuild.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return login;
	}
	/**
	 * 注册
	 * 
	 * @param userName
	 *            用户昵称
	 * @param userEmail
	 *            用户邮箱
	 * @param userPass
	 *            用户密码
	 * @param type
	 *            注册方式
	 * **/
	public UserRegister getUserRegNew(String userName, String userEmail,
			String userPass,String type) {
		UserRegister regInfo = null;
		// The nickname is sent under the key PU; nickname, email and password are escaped, and
		// type is inserted raw.
		String param = "{\"PU\":" + JSONObject.quote(userName) + ",\"email\":" + JSONObject.quote(userEmail)
				+ ",\"password\":" + JSONObject.quote(userPass) + ",\"type\":\"" +type +"\"}";
		try {
			String url = GenApiPath
					.GetEncodePath(Constants.REGISTER_NEW_CMD, T_ID, T_KEY, param, Constants.FORMAT_JSON);
			String jsonStr = Caller.doGet(url, Constants.REGISTER_NEW_CMD + param, null,
					NO_NEED_CACHE);
			if (jsonStr != null) {
				JSONObject jsonobject = new JSONObject(jsonStr);
				RegisterBuilder regBuild = new RegisterBuilder();
				regInfo = regBuild.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			// Parse failures here go to the info log with an empty tag rather than a stack trace;
			// the method still returns null.
			Log.i("", e.getMessage());
		}
		return regInfo;
	}
	/**
	 * 注册
	 * 
	 * @param PU 用户昵称
	 * @param email 用户邮箱
	 * @param password 用户密码
	 * **/
	public UserRegister getRegInfo(String PU, String email, String password) {
		UserRegister regInfo = null;
		// Same fields as getUserRegNew minus type, sent under the older register command.
		String param = "{\"PU\":" + JSONObject.quote(PU) + ",\"email\":" + JSONObject.quote(email)
				+ ",\"password\":" + JSONObject.quote(password) + "}";
		try {
			String url = GenApiPath
					.GetEncodePath(Constants.REGISTER_CMD, T_ID, T_KEY, param, Constants.FORMAT_JSON);
			String jsonStr = Caller.doGet(url, Constants.REGISTER_CMD + param, null,
					NO_NEED_CACHE);
			if (jsonStr != null) {
				JSONObject jsonobject = new JSONObject(jsonStr);
				RegisterBuilder regBuild = new RegisterBuilder();
				regInfo = regBuild.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			Log.i("", e.getMessage());
		}
		return regInfo;
	}

	/**
	 * 登录验证
	 * 
	 * @param PU
	 *            可以是昵称或者邮箱
	 * @param password
	 *            密码
	 * **/
	public UserLogin getLogin(String PU, String password) {
		UserLogin login = null;
		// Older login form with only PU and password, both escaped; getUserLoginNew adds type and
		// autoRegister under a different command.
		String param = "{\"PU\":" + JSONObject.quote(PU) + ",\"password\":" + JSONObject.quote(password)
				+ "}";
		try {
			String url = GenApiPath
					.GetEncodePath(Constants.LOGIN_CMD, T_ID, T_KEY, param, Constants.FORMAT_JSON);
			String jsonStr = Caller.doGet(url, Constants.LOGIN_CMD + param, null,
					NO_NEED_CACHE);
			if (jsonStr != null) {
				JSONObject jsonobject = new JSONObject(jsonStr);
				LoginBuilder loginBuild = new LoginBuilder();
				login = loginBuild.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return login;
	}

	/**
	 * 取消收藏
	 * @param PUID 用于标识用户的唯一号码：用户昵称（参数类型为字符串）
	 * @param objIDs 对象ID
	 * @param objType 对象类型
	 * @param tags 标签
	 * */
	public Fav Unfav(String PUID, String objIDs, int objType, String tags) {
		Fav fav = null;
		// objIDs is sent as one quoted string, so several ids must already be joined into that
		// single value; the tag field uses the plural key tags here.
		String param = "{\"PUID\":\"" + PUID + "\",\"objIDs\":\"" + objIDs
				+ "\",\"objType\":" + objType + ",\"tags\":\"" + tags
				+ "\"}";
		try {
			String url = GenApiPath.GetEncodePath(Constants.UNFAVO_CMD, T_ID, T_KEY, param,
					Constants.FORMAT_JSON);
			// Sent as a GET, while Unfav1 posts to its own command.
			String jsonStr = Caller.doGet(url, Constants.UNFAVO_CMD + param, null, NO_NEED_CACHE);

			if (jsonStr != null) {
				JSONObject jsonobject = new JSONObject(jsonStr);
				FavBuilder favbuilder = new FavBuilder();
				fav = favbuilder.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fav;
	}

	/**
	 * 取消收藏
	 * @param PUID 用于标识用户的唯一号码：用户昵称（参数类型为字符串）
	 * @param objIDs 对象ID组
	 * @param objType 对象类型
	 * @param tags 标签
	 * */
	public Fav Unfav1(String PUID,String objIDs,int objType,String tags) {
		Fav fav = null;
		// Same fields as Unfav except that the tag goes under the singular key tag.
		String param = "{\"PUID\":\"" + PUID + "\",\"objIDs\":\"" + objIDs
				+ "\",\"objType\":" + objType + ",\"tag\":\"" + tags
				+ "\"}";
		try {
			String url = GenApiPath.GetEncodePath(Constants.UNFAVO_CMD_1, T_ID, T_KEY, param,
					Constants.FORMAT_JSON);
			// doPost is given no form parameters; the request data travels in the signed URL built
			// above, and the command plus parameter text is still passed as the cache key.
			String jsonStr = Caller.doPost(url, null,Constants.UNFAVO_CMD_1 + param, null, NO_NEED_CACHE);

			if (jsonStr != null) {
				JSONObject jsonobject = new JSONObject(jsonStr);
				FavBuilder favbuilder = new FavBuilder();
				fav = favbuilder.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fav;
	}
	
	/**
	 * 收藏
	 * @param PUID 用于标识用户的唯一号码：用户昵称（参数类型为字符串）
	 * @param objIDs 对象ID
	 * @param objType 对象类型
	 * @param tags 标签
	 * */
	public Fav Fav(String PUID, String objIDs, int objType, String tags) {
		Fav fav = null;
		// Mirror of Unfav under the favourite command with the same fields and key names; both
		// read the reply with FavBuilder.
		String param = "{\"PUID\":\"" + PUID + "\",\"objIDs\":\"" + objIDs
				+ "\",\"objType\":" + objType + ",\"tags\":\"" + tags
				+ "\"}";
		try {
			String url = GenApiPath.GetEncodePath(Constants.FAVO_CMD, T_ID, T_KEY, param,
					Constants.FORMAT_JSON);
			String jsonStr = Caller.doGet(url, Constants.FAVO_CMD + param, null, NO_NEED_CACHE);

			if (jsonStr != null) {
				JSONObject jsonobject = new JSONObject(jsonStr);
				FavBuilder favbuilder = new FavBuilder();
				fav = favbuilder.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fav;
	}	
	
	/**
	 * 删除标签
	 * @param PUID 用于标识用户的唯一号码：用户昵称,邮箱
	 * @param tagID 标签ID
	 * @param tagName 删除标签名称 
	 * */
	public Fav delTag(String PUID,int tagID,String tagName) {
		Fav fav = null;
		// The numeric tagID is written as a quoted string under the key tag, next to the raw tag
		// name.
		String param = "{\"PUID\":\"" + PUID + "\",\"tag\":\"" + tagID
				+ "\",\"tagName\":\"" + tagName
				+ "\"}";
		try {
			String url = GenApiPath.GetEncodePath(Constants.FAVO_DEL_CMD, T_ID, T_KEY, param,
					Constants.FORMAT_JSON);
			String jsonStr = Caller.doPost(url, null,Constants.FAVO_DEL_CMD + param, null, NO_NEED_CACHE);

			if (jsonStr != null) {
				JSONObject jsonobject = new JSONObject(jsonStr);
				FavBuilder favbuilder = new FavBuilder();
				fav = favbuilder.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fav;
	}
	
	/**
	 * 新增标签
	 * @param PUID 用于标识用户的唯一号码：用户昵称,邮箱
	 * @param tagName 标签名称
	 * @param favids 收藏ID
	 * */
	public Fav addTag(String PUID,String tagName,String favids) {
		Fav fav = null;
		// PUID, tagName and favids are inserted raw between quotes; favids travels as one string
		// value.
		String param = "{\"PUID\":\"" + PUID + "\",\"tagName\":\"" + tagName
				+ "\",\"favids\":\"" + favids 
				+ "\"}";
		try {
			String url = GenApiPath.GetEncodePath(Constants.FAVO_ADD_CMD, T_ID, T_KEY, param,
					Constants.FORMAT_JSON);
			String jsonStr = Caller.doPost(url, null,Constants.FAVO_ADD_CMD + param, null, NO_NEED_CACHE);

			if (jsonStr != null) {
				JSONObject jsonobject = new JSONObject(jsonStr);
				// Tag creation uses FavAddBuilder, not FavBuilder, so its reply is mapped
				// differently from the other favourite calls.
				FavAddBuilder favbuilder = new FavAddBuilder();
				fav = favbuilder.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fav;
	}
	
	/**
	 * 收藏歌曲
	 * @param PUID 用于标识用户的唯一号码：用户昵称,邮箱
	 * @param objID 对象ID
	 * @param objName 对象名称
	 * @param objType 对象类型
	 * @param author 演唱者 
	 * @param tags 标签ID
	 * @param picpath 收藏对象的图片
	 * */
	public Fav Fav1(String PUID,String objID, String objName,int objType,
			String author,String tags,String picpath) {
		Fav fav = null;
		// The author argument goes under the key artname; objType is the only bare number, and
		// every string field, including objName and picpath, is inserted without escaping.
		String param = "{\"PUID\":\"" + PUID + "\",\"objID\":\"" + objID 
				+ "\",\"objName\":\"" + objName + "\",\"objType\":" + objType 
				+ ",\"artname\":\"" + author + "\",\"tags\":\"" + tags
				+ "\",\"picpath\":\"" + picpath
				+ "\"}";
		try {
			String url = GenApiPath.GetEncodePath(Constants.FAVO_CMD_1, T_ID, T_KEY, param,
					Constants.FORMAT_JSON);
			String jsonStr = Caller.doPost(url, null,Constants.FAVO_CMD_1 + param, null, NO_NEED_CACHE);

			if (jsonStr != null) {
				JSONObject jsonobject = new JSONObject(jsonStr);
				FavBuilder favbuilder = new FavBuilder();
				fav = favbuilder.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fav;
	}	
	
	/**
	 * 移动收藏项
	 * @param PUID 用于标识用户的唯一号码：用户昵称,邮箱
	 * @param favids 收藏ID
	 * @param oldtag 老的标签ID
	 * @param newtag 新的标签ID
	 * @param tagName 标签名称
	 * */
	public Fav moveFav(String PUID,String favids,int oldtag,int newtag,String tagName){
		Fav fav = null;
		// oldtag is a bare number but newtag is quoted, so for PUID "u1", favids "3,4", oldtag 1,
		// newtag 2 and tagName "a" the text is
		// {"PUID":"u1","favids":"3,4","oldtag":1,"newtag":"2","tagName":"a"}.
		String param = "{\"PUID\":\"" + PUID + "\",\"favids\":\"" + favids
				+ "\",\"oldtag\":" + oldtag
				+ ",\"newtag\":\"" + newtag+"\","
				+ "\"tagName\":\"" + tagName +"\"}";
		try {
			String url = GenApiPath.GetEncodePath(Constants.FAVO_MOVE_CMD, T_ID, T_KEY, param,
					Constants.FORMAT_JSON);
			String jsonStr = Caller.doPost(url, null,Constants.FAVO_MOVE_CMD + param, null,NO_NEED_CACHE);

			if (jsonStr != null) {
				JSONObject jsonobject = new JSONObject(jsonStr);
				FavBuilder favbuilder = new FavBuilder();
				fav = favbuilder.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fav;
	}
	
	/**
	 * 签到/领取 查询积分
	 * @param DUID 终端id
	 * @param num 需要领用的商品数量
	 * @param checkType 记录执行方式
	 * @param time1 time1
	 * @param time2 time2
	 * @param version 版本号
	 * @param IMSI IMSI
	 * @param mobile 手机号
	 * @param PUID 用户ID
	 * @param appId 应用id
	 */
	public Checkin getCheckin(String DUID,int num,int checkType,
			String time1,String time2,String version,String IMSI,
			String mobile,String PUID, int appId) throws WSError {
		Checkin ck = null;
		// checkType and appId are sent as quoted strings, appId under the key CID, num as a bare
		// number and version under the key ver; token is fixed in the text and does not come from
		// any argument.
		String param = "{\"DUID\":\"" + DUID
                + "\",\"checkType\":\"" + checkType 
                + "\",\"CID\":\"" + appId 
                + "\",\"num\":"+ num
                + ",\"token\":\"\",\"time1\":\""+time1+"\"," 
                + "\"time2\":\""+time2+"\",\"ver\":\""+version+"\","
                + "\"IMSI\":\""+IMSI+"\",\"mobile\":\""+mobile+"\","
			    + "\"PUID\":\""+PUID+"\"}"; 
		try {
			String url = GenApiPath.GetEncodePath(Constants.CHECK_IN_AU1_CMD, T_ID, T_KEY, param, Constants.FORMAT_JSON);
			// Caching is off, so each check-in call is a fresh request.
			String jsonStr = Caller.doGet(url, Constants.CHECK_IN_AU1_CMD + param, null, NO_NEED_CACHE);
			if(jsonStr != null){
				JSONObject jsonobject = new JSONObject(jsonStr);
				CheckinBuilder ckBuild = new CheckinBuilder();
				ck = ckBuild.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ck;
	}
	/**
	 * 功能说明：音频歌词查询
	 * @param objIDs 音轨id
	 * @param objType 对象类型
	 * @param outs 指定输出的字段
	 * **/
	public Lyrics getLyrics(String objIDs, int objType, String outs) {
		Lyrics lyrics = null;
		// objType is quoted here, unlike the bare number used by getTags and getTracks.
		String param = "{\"objIDs\":\""+objIDs+"\",\"objType\":\"" + objType + "\",\"outs\":\"" + outs + "\"}";
		try {
			String url = GenApiPath.GetEncodePath(Constants.LYRICS_CMD, T_ID, T_KEY, param, Constants.FORMAT_JSON);
			// Lyrics are requested with caching on, so repeat lookups for the same ids and outs
			// can be served from Caller's store.
			String jsonStr = Caller.doGet(url, Constants.LYRICS_CMD + param, null, NEED_CACHE);
			if(jsonStr != null){
				JSONObject jsonobject = new JSONObject(jsonStr);
				LyricsBuilder lyricsBuild = new LyricsBuilder();
				lyrics = lyricsBuild.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return lyrics;
	}
	/**
	 * 获取商品详细信息
	 * @param goodsid 商品id
	 * @param type  类型
	 * **/
	public Goods getGoodsInfo(String goodsid, int type, int AppID) {
		Goods goods = null;

		// goodsid is quoted while type is a bare number.
		String param = "{\"goodsid\":\"" + goodsid
				+ "\",\"type\":" + type
				+ "}";
		try {
			String url = GenApiPath.GetEncodePath(Constants.GOODS_CMD, T_ID, T_KEY, param,
					Constants.FORMAT_JSON);
			String jsonStr = Caller.doGet(url, Constants.GOODS_CMD + param, null, NO_NEED_CACHE);
			if (jsonStr != null) {
				JSONObject jsonobject = new JSONObject(jsonStr);
				// Parsing is delegated to a static GoodsFunctions method instead of a builder
				// object; the New and EndNew variants below call their own matching parsers.
				goods = GoodsFunctions.getGoodsInfo(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return goods;

	}
	/**
	 * 获取商品详细信息
	 * @param goodsid 商品id
	 * @param type  类型
	 * @param PUID  用户id
	 * **/
	public Goods getGoodsInfoNew(int PUID,int goodsid,int type){
		Goods goods = null;
		// All three values are ints and go in as bare numbers; for PUID 7, goodsid 3 and type 1
		// the text is {"PUID":7,"goodsid":3,"type":1}.
		String param = "{\"PUID\":"+PUID+",\"goodsid\":"+goodsid+",\"type\":"+type+"}";
		try {
			String url = GenApiPath.GetEncodePath(Constants.GOODS_CMD_NEW, T_ID, T_KEY, param,
					Constants.FORMAT_JSON);
			String jsonStr = Caller.doGet(url, Constants.GOODS_CMD_NEW + param, null, NO_NEED_CACHE);
			if (jsonStr != null) {
				JSONObject jsonobject = new JSONObject(jsonStr);
				goods = GoodsFunctions.getGoodsInfoNew(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return goods;
	}
	/**
	 * 获取商品详细信息
	 * @param  goodsid 商品id
	 * @param type  类型
	 * @param PUID  用户id
	 * **/
	public Goods getGoodsInfoEndNew(int PUID, int goodsid,int type){
		Goods goods = null;
		// Same parameter text as getGoodsInfoNew, sent under a different command and parsed by a
		// different GoodsFunctions method.
		String param = "{\"PUID\":"+PUID+",\"goodsid\":"+goodsid+",\"type\":"+type+"}";
		try {
			String url = GenApiPath.GetEncodePath(Constants.GOODS_CMD_END_NEW, T_ID, T_KEY, param,
					Constants.FORMAT_JSON);
			String jsonStr = Caller.doGet(url, Constants.GOODS_CMD_END_NEW + param, null, NO_NEED_CACHE);
			if (jsonStr != null) {
				JSONObject jsonobject = new JSONObject(jsonStr);
				goods = GoodsFunctions.getGoodsInfoEndNew(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return goods;
	}
	/**
	 * 下单
	 * @param DUID	终端id
	 * @param PUID	用户id
	 * @param CID	应用id
	 * @param goodsid	商品id
	 * @param objtype	操作类型
	 * @param objID	对象id
	 * @param paytype	支付方式
	 * @param ordertype	订单类型
	 * @param subject	订单主题
	 * @param body	订单描述
	 * @param total_fee	总金额
	 * **/
	public Order getOrder(String DUID,
			long PUID,
			int CID,
			int goodsid,
			int objtype,
			int objID,
			int paytype,
			int ordertype,
			String subject,
			String body,
			String total_fee
			) {
		// DUID, subject, body and total_fee are quoted without escaping, and PUID, though a long,
		// is also quoted; CID, goodsid, objtype, objID, paytype and ordertype are bare numbers.
		// total_fee stays a string, so its format is whatever the caller passes.
		String param = "{\"DUID\":\""+DUID+"\",\"PUID\":\""+PUID+"\","
				+"\"CID\":"+CID+",\"goodsid\":"+goodsid+",\"objtype\":"+objtype+",\"objID\":"+objID+",\"paytype\":"+paytype
				+",\"ordertype\":"+ordertype+","
				+"\"subject\":\""+subject+"\",\"body\":\""+body+"\",\"total_fee\":\""+total_fee+"\"}";
		Order order = null;
		try {
			// The command code and format are literals here rather than Constants, so a change to
			// the order command must be made in both getOrder overloads.
			String url = GenApiPath
					.GetEncodePath("I.P.1", T_ID, T_KEY, param, "JSON");

			String jsonStr = Caller.doGet(url, "I.P.1" + param, null, NO_NEED_CACHE);

			// Writes the parameter text, URL and raw reply to the debug log under the tag CNMM
			// Notif.
			Log.d("CNMM Notif", param+"\n"+url+"\n"+jsonStr);
			// An empty reply is treated like a missing one, since new JSONObject would throw on
			// empty text.
			if (jsonStr != null && !jsonStr.equals("")) {
				JSONObject jsonobject = new JSONObject(jsonStr);
				OrderBuilder orderbuild = new OrderBuilder();
				order = orderbuild.build(jsonobject);
				// The creation time is stamped locally after the build, in yyyy-MM-dd HH:mm:ss
				// form from GenApiPath.getNowDate, overriding any value the builder set.
				order.setCreatetime(GenApiPath.getNowDate("yyyy-MM-dd HH:mm:ss"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return order;
	}

	/**
	 * 下单
	 * @param DUID	终端id
	 * @param PUID	用户id
	 * @param CID	应用id
	 * @param goodsid	商品id
	 * @param paytype	支付方式
	 * @param ordertype	订单类型
	 * @param subject	订单主题
	 * @param body	订单描述
	 * @param total_fee	总金额
	 * **/
	public Order getOrder(String DUID,
			long PUID,
			int CID,
			int goodsid,
			int paytype,
			int ordertype,
			String subject,
			String body,
			String total_fee
			) {
		// Same as the longer overload without the objtype and objID fields, sent under the same
		// command.
		String param = "{\"DUID\":\""+DUID+"\",\"PUID\":\""+PUID+"\",\"CID\":"+CID+",\"goodsid\":"+goodsid
				+",\"paytype\":"+paytype+",\"ordertype\":"+ordertype+",\"subject\":\""+subject+"\",\"body\":\""+body+"\",\"total_fee\":\""+total_fee+"\"}";
		Order order = null;
		try {
			String url = GenApiPath.GetEncodePath("I.P.1", T_ID, T_KEY, param, "JSON");
			String jsonStr = Caller.doGet(url, "I.P.1" + param, null, NO_NEED_CACHE);
			if (jsonStr != null && !jsonStr.equals("")) {
				JSONObject jsonobject = new JSONObject(jsonStr);
				OrderBuilder orderbuild = new OrderBuilder();
				order = orderbuild.build(jsonobject);
				// Stamped with local time in the same format as the longer overload.
				order.setCreatetime(GenApiPath.getNowDate("yyyy-MM-dd HH:mm:ss"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return order;
	}
	
	/**
	 * 获取订单状态
	 * @param duid	终端id
	 * @param PUID	用户id
	 * @param goodsid	商品id
	 * **/
	public Order checkOrder(String duid,String PUID,String goodsid){
		// All three values are quoted strings, including goodsid.
		String param = "{\"DUID\":\""+duid+"\",\"PUID\":\""+PUID+"\",\"goodsid\":\""+goodsid+"\"}";
		Order order = null;
		try {
			String url = GenApiPath
					.GetEncodePath("I.1.0", T_ID, T_KEY, param, "JSON");
			String jsonStr = Caller.doGet(url, "I.1.0" + param, null, NO_NEED_CACHE);
			if (jsonStr != null && !jsonStr.equals("")) {
				JSONObject jsonobject = new JSONObject(jsonStr);
				// Uses OrderCheckBuilder by its full package name, a different builder from the
				// OrderBuilder used when placing an order.
				com.torvira.api.ringking.builder.OrderCheckBuilder orderbuild = new com.torvira.api.ringking.builder.OrderCheckBuilder();
				order = orderbuild.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return order;
	}
	
	/**
	 * 检查订单
	 * @param DUID	终端id
	 * @param PUID	用户id
	 * @param goodsid	商品id
	 * @param objType 对象类型
	 * @param objID 对象id
	 * **/
	public Order checkOrder(String DUID,String PUID,int goodsid,int objType,int objID){
		
		Order order = null;
		// PUID is appended without quotes, so it must be numeric text, unlike the string overload,
		// which quotes it. For DUID "d", PUID "9", goodsid 3, objType 1 and objID 5 the text is
		// {"DUID":"d","PUID":9,"goodsid":3,"objType":1,"objID":5}.
		StringBuffer buffer = new StringBuffer();
		buffer.append("{\"DUID\":\"");
		buffer.append(DUID);
		buffer.append("\",\"PUID\":");
		buffer.append(PUID);
		buffer.append(",\"goodsid\":");
		buffer.append(goodsid);
		buffer.append(",\"objType\":");
		buffer.append(objType);
		buffer.append(",\"objID\":");
		buffer.append(objID);
		buffer.append("}");
		try {
			String url = GenApiPath
					.GetEncodePath("I.1.0", T_ID, T_KEY, buffer.toString(), "JSON");
			// toString yields the same text both times, so the signed URL and the cache key match.
			String jsonStr = Caller.doGet(url, "I.1.0" + buffer.toString(), null, NO_NEED_CACHE);
			// TextUtils.isEmpty covers both null and empty replies in one test.
			if (!TextUtils.isEmpty(jsonStr)) {
				JSONObject jsonobject = new JSONObject(jsonStr);
				com.torvira.api.ringking.builder.OrderCheckBuilder orderbuild = new com.torvira.api.ringking.builder.OrderCheckBuilder();
				order = orderbuild.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return order;
	}
	
	/**
	 * 功能说明：支付结果通知
	 * @param AppId  应用唯一标识
	 * @param Act 应用名
	 * @param ProductName  商品名称
	 * @param ConsumeStreamId  支付流水号
	 * @param CooOrderSerial  开发商自身定义的唯一交易流水号
	 * @param Uin 用户唯一标识
	 * @param GoodsId 商品类型
	 * @param GoodsInfo 商品信息
	 * @param GoodsCount 商品个数
	 * @param OriginalMoney 原始总价
	 * @param OrderMoney 订单应付金额
	 * @param Note  备注
	 * @param PayStatus 支付状态
	 * @param CreateTime  订单时间（未使用，取当前时间）
	 * @param mdKey 签名密钥
	 * */
	public Notice91 notice91(String AppId, String Act, String ProductName,
			String ConsumeStreamId, String CooOrderSerial, String Uin,
			String GoodsId, String GoodsInfo, String GoodsCount,
			String OriginalMoney, String OrderMoney, String Note,
			String PayStatus, String CreateTime,String mdKey) {
		Notice91 notice91=null;
		try {
			String param;
			// One timestamp in yyyyMMddHHmmss form feeds both the signature and the CreateTime
			// query field, so the two agree.
			String nowDate = GenApiPath.getNowDate("yyyyMMddHHmmss");
			// Signature input is the plain concatenation of the fields in this fixed order, then
			// the timestamp, then mdKey, with no separators; the receiving side must join them in
			// the same order for the MD5 to match.
			String tmpSign= AppId+ Act+ProductName+ ConsumeStreamId+ CooOrderSerial+ Uin+
					GoodsId+ GoodsInfo+ GoodsCount+ OriginalMoney+ OrderMoney+ Note+ PayStatus+ nowDate+mdKey;
			// Hashed over UTF-8 bytes, so non-ASCII product names give the same digest as a peer
			// that also hashes UTF-8.
			String Sign=GenApiPath.toMd5(tmpSign.getBytes("utf-8"));
			// A query string rather than JSON: values are appended without URL encoding, so they
			// must not contain & or = or they would split into extra fields.
			param="/?AppId="+AppId+"&Act="+Act+"&ProductName="+ProductName+
			"&ConsumeStreamId="+ConsumeStreamId+"&CooOrderSerial="+CooOrderSerial+
			"&Uin="+Uin+"&GoodsId="+GoodsId+"&GoodsInfo="+GoodsInfo+"&GoodsCount="+GoodsCount+
			"&OriginalMoney="+OriginalMoney+"&OrderMoney="+OrderMoney+"&Note="+Note+
			"&PayStatus="+PayStatus+"&CreateTime="+nowDate+"&Sign="+Sign;
			String url ;
			// Uses the separate GetEncodePathnotice91 builder and then appends the query string to
			// the URL it returns; the cache key is the command plus that same query text.
			url = GenApiPath.GetEncodePathnotice91("I.P.5", T_ID, T_KEY, param, "JSON");
			url=url+param;
			String jsonStr = Caller.doGet(url, "I.P.5" + param, null, NO_NEED_CACHE);
			if (jsonStr != null) {
				JSONObject jsonobject = new JSONObject(jsonStr);
				Notice91Builder notice91Buid=new Notice91Builder();
				notice91=notice91Buid.build(jsonobject);
			}	
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return notice91;
	}
	
	/**
	 * Appstore 提供接口通知
	 */
	public BaseModel noticeIAP(String orderID, String PUID, String goodsid, String appleID,
					   String paytype, String ordertype, String buynum, String total_fee) {
		 
		// Timestamp shared by the signature and the time field sent below.
		String time = GenApiPath.getNowDate("yyyyMMddHHmmss");
		// Signature input joins the eight fields, the time and a fixed salt with #, in this order;
		// orderID "o1" and PUID "2" begin it as o1#2#. The JSON below repeats the same fields, so
		// both must change together if a field is added.
		String Md5 = orderID + "#" + PUID + "#" + goodsid + "#" + appleID + 
				"#" + paytype + "#" + ordertype + "#" + buynum + "#" + total_fee +
				"#" + time + "#" + "SIGN_SALT_PLACEHOLDER";
		// Created before the request, so the result is never null; code and msg keep their
		// defaults when there is no reply or they are absent.
		BaseModel baseModel = new BaseModel();
		try {
			String sign = GenApiPath.toMd5(Md5.getBytes("utf-8"));
			StringBuffer buffer=new StringBuffer();
			buffer.append("{\"orderID\":\"");
			buffer.append(orderID);
			buffer.append("\",\"PUID\":\"");
			buffer.append(PUID);
			buffer.append("\",\"goodsid\":\"");
			buffer.append(goodsid);
			buffer.append("\",\"appleID\":\"");
			buffer.append(appleID);
			buffer.append("\",\"paytype\":\"");
			buffer.append(paytype);
			buffer.append("\",\"ordertype\":\"");
			buffer.append(ordertype);
			buffer.append("\",\"buynum\":\"");
			buffer.append(buynum);
			buffer.append("\",\"total_fee\":\"");
			buffer.append(total_fee);
			buffer.append("\",\"time\":\"");
			buffer.append(time);
			buffer.append("\",\"sign\":\"");
			buffer.append(sign);
			buffer.append("\"}");
			
			String param = buffer.toString();
			String url = GenApiPath
					.GetEncodePath("I.P.6", T_ID, T_KEY, param, "JSON");
			Log.d("CNMM Notif", param+"\n"+url);
			String jsonStr = Caller.doGet(url, "I.P.6" + param, null, NO_NEED_CACHE);
			if (jsonStr != null && !jsonStr.equals("")) {
				JSONObject jsonobject = new JSONObject(jsonStr);
				// isNull is true both for a missing key and for an explicit JSON null, so either
				// leaves the default in place.
				if (!jsonobject.isNull("code")) {
					baseModel.setCode(jsonobject.getInt("code"));
				}
				if (!jsonobject.isNull("msg")) {
					baseModel.setMsg(jsonobject.getString("msg"));
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return baseModel;
	}
	
	/**
	 * 获取消息接口
	 * @param duId 终端id
	 * @param puId 用户id
	 * @param appId 应用 id
	 * @param datetime 时间
	 * **/
	public Message getMessage(String duId,int puId,int appId,String datetime){
		Message message = null;
		// Null or empty duId and datetime become an empty JSON string instead of the text null
		// that concatenation would give; puId and appId are bare numbers. For duId null, puId 3,
		// appId 8 and datetime "x" the text is {"DUID":"","PUID":3,"appID":8,"datetime":"x"}.
		String param = "{\"DUID\":" + (TextUtils.isEmpty(duId) ? "\"\"" : "\"" + duId + "\"") +
		        ",\"PUID\":" + puId +
		        ",\"appID\":" + appId +
		        ",\"datetime\":" + (TextUtils.isEmpty(datetime) ? "\"\"" : "\"" + datetime + "\"") + "}";
		try {
			String url = GenApiPath
					.GetEncodePath(Constants.GET_MESSAGE_CMD, T_ID, T_KEY, param, Constants.FORMAT_JSON);
			String jsonStr = Caller.doGet(url, Constants.GET_MESSAGE_CMD + param, null, NO_NEED_CACHE);
			if(!TextUtils.isEmpty(jsonStr)){
				JSONObject jsonobject = new JSONObject(jsonStr);
				MessageBuilder messageBuild = new MessageBuilder();
				message = messageBuild.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return message;
	}
	
	/**
	 * 获取用户信息
	 */
	public User getUserInfo(String puid) {
		User user = null;
		// PUID is inserted raw between quotes, so it must not contain a quote or backslash.
		String param = "{\"PUID\":\"" + puid + "\"}";
		try {
			String url = GenApiPath.GetEncodePath(Constants.USER_INFO_GET_CMD, T_ID, T_KEY, param, Constants.FORMAT_JSON);
			String jsonStr = Caller.doGet(url, Constants.USER_INFO_GET_CMD + param, null, NO_NEED_CACHE);
			if (!TextUtils.isEmpty(jsonStr)) {
				JSONObject jsonobject = new JSONObject(jsonStr);
				UserBuilder userBuild = new UserBuilder();
				user = userBuild.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return user;
	}
	
	/**
	 * 修改用户信息
	 * @param PUID		用于标识用户的唯一号码：用户昵称,邮箱
	 * @param name	    姓名
	 * @param mobile	手机号码
	 * @param email	        邮箱
	 * @param picpath   用户头像url地址
	 */
	public User setUserInfo(String PUID,String name,String mobile,
			String email,String picpath) {
		User user = null;
		// name, mobile and email are escaped with JSONObject.quote; PUID and picpath go in raw, so
		// picpath must not hold a quote or backslash.
		String param = "{\"PUID\":\"" + PUID + "\",\"name\":" + JSONObject.quote(name) 
				+ ",\"mobile\":" + JSONObject.quote(mobile) + "," 
				+ "\"email\":"+JSONObject.quote(email)+",\"picpath\":\""+ picpath +"\"}";
		try {
			String url = GenApiPath.GetEncodePath(Constants.USER_INFO_SET_CMD, T_ID, T_KEY, param, Constants.FORMAT_JSON);
			// The update is sent as a GET like the other account calls, and its reply is read with
			// the same UserBuilder as getUserInfo.
			String jsonStr = Caller.doGet(url, Constants.USER_INFO_SET_CMD + param, null, NO_NEED_CACHE);
			if (!TextUtils.isEmpty(jsonStr)) {
				JSONObject jsonobject = new JSONObject(jsonStr);
				UserBuilder userBuild = new UserBuilder();
				user = userBuild.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return user;
	}
	
	/**
	 * 上传图片
	 * @param picValue 图片内容
	 * @param format 图片格式
	 * @param appid 应用id
	 */
	public Upload uploadPic(String picValue,String format,int appid) {
		Upload upload = null;
		// This JSON form of the picture data is used only for the md5 and the cache key; the
		// picture itself is posted as form fields below.
		String param = "{\"picValue\":\"" + picValue 
				+ "\",\"format\":\"" + format + "\"}"; 
		try {
			// The URL is assembled by hand instead of through GetEncodePath, with protocol,
			// channel, appid, type, md5 and time as query parameters.
			String url = Constants.APIURL(Constants.API) + "service.htm?";
			// md5 comes from GenApiPath over the upload command, channel id, key and the JSON
			// parameter text.
			String md5 = GenApiPath.GetUploadMd5(Constants.UPLOAD_IMAGE_CMD, T_ID, T_KEY, param, Constants.FORMAT_JSON);
			String date = GenApiPath.getNowDate();
			url += "protocol=" + Constants.UPLOAD_IMAGE_CMD + "&channel=" + T_ID + "&appid=" + appid + "&type=JSON&md5=" + md5 + "&time=" + date;
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("picValue", picValue);
			params.put("format", format);
			// The cache key is the base service URL followed by the parameter text rather than the
			// command code; caching is off for this post.
			String cacheKey = Constants.APIURL(Constants.API) + "service.htm?" + param;
			String jsonStr = Caller.doPost(url, params, cacheKey, null, NO_NEED_CACHE);
			Log.i("uploadPic", jsonStr);
			if(!TextUtils.isEmpty(jsonStr)){
				JSONObject jsonobject = new JSONObject(jsonStr);
				UploadBuilder uploadBuild = new UploadBuilder();
				upload = uploadBuild.build(jsonobject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return upload;
	}
	
	/**
	 * 功能说明：获取有声读物专辑信息
	 * @param objID 专辑ID
	 */
	public Book getApp(int objID, boolean neddCache) {
		Book book = null;
		// objID is quoted even though it is an int.
		String param = "{\"objID\":\"" + objID+"\"}";
		try {
			String url = GenApiPath.GetEncodePath(Constants.CHAPTER_INDEX_CMD, T_ID, T_KEY, param, Constants.FORMAT_JSON);
			// neddCache is passed straight through; the one-argument overload below passes
			// NEED_CACHE.
			String jsonStr = Caller.doGet(url, Constants.CHAPTER_INDEX_CMD + param, null, neddCache);
			if(jsonStr != null){
				JSONObject jsonobject = new JSONObject(jsonStr);
				ChapterBuilder bookBuild = new ChapterBuilder();
				book = bookBuild.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return book;
	}
	/** @see #getApp(int, boolean) */
	public Book getApp(int ojbID){
		// Defaults to the cached path.
		return getApp(ojbID,NEED_CACHE);
	}
	/**
	 * 功能说明：获取章节歌单列表
	 */
	public Book getChapterSongList(int ojbID, String uuid, String channel, boolean needCache) {
		Book book = null;
		String param = "{\"objID\":\"" + ojbID+"\"}";
		try {
			String url = GenApiPath.GetEncodePath(Constants.CHAPTER_TRACKLIST_CMD, T_ID, T_KEY, param, Constants.FORMAT_JSON);
			String jsonStr = Caller.doGet(url, Constants.CHAPTER_TRACKLIST_CMD + param, null, needCache);
			if(jsonStr != null){
				JSONObject jsonobject = new JSONObject(jsonStr);
				// This builder receives the channel id, key, uuid and channel at construction, not
				// just the reply.
				ChapterTrackListBuilder bookBuild = new ChapterTrackListBuilder(T_ID,T_KEY,uuid,channel);
				book = bookBuild.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return book;
	}
	/** @see #getChapterSongList(int, String, String, boolean) */
	public Book getChapterSongList(int ojbID,String uuid,String channel){
		// Cached by default.
		return getChapterSongList(ojbID,uuid,channel,NEED_CACHE);
	}
	
	/**
	 * 获取章节信息
	 */
	public PerChapter getChapterInfo(int objID,String uuid,String channel) {
		PerChapter pc = null;
		String param = "{\"objID\":\"" + objID+"\"}";
		try {
			String url = GenApiPath.GetEncodePath(Constants.CHAPTER_INFO_CMD, T_ID, T_KEY, param, Constants.FORMAT_JSON);
			String jsonStr = Caller.doGet(url, Constants.CHAPTER_INFO_CMD + param, null, NEED_CACHE);
			if(jsonStr != null){
				JSONObject jsonobject = new JSONObject(jsonStr);
				// Same four constructor values as the track-list builder; chapter info is always
				// requested with caching on.
				PerChapterBuilder perChapterBuild = new PerChapterBuilder(T_ID,T_KEY,uuid,channel);
				pc = perChapterBuild.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pc;
	}
	/**
	 *获取漂浮层音乐信息
	 */
	public Track getHoverSong(String jsonStr,int objID){
		Track track = null;
		// Parses text the caller already holds; no request is made, and null text gives a null
		// track.
		if(jsonStr != null){
			try {
				JSONObject jsonobject = new JSONObject(jsonStr);
				HoverTrackBuilder hoverTrackBuild = new HoverTrackBuilder();
				track = hoverTrackBuild.build(jsonobject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return track;
	}
	/**
	 * 获取漂浮层请求的图片
	 */
	public HoverPic[] getHoverPic(String jsonStr,int objID){
		HoverPic[] picList = null;
		// Same pattern as getHoverSong for the picture array; null text or a parse failure gives
		// null.
		if(jsonStr != null){
			try {
				JSONObject jsonobject = new JSONObject(jsonStr);
				HoverPicBuilder hoverPicBuild = new HoverPicBuilder();
				picList = hoverPicBuild.build(jsonobject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return picList;
	}
	/**
	 * 获取单首歌曲信息
	 * @param objID 歌曲id	
	 * **/
	public Track getSong(String objID){
		Track track = null;
		// objID is inserted raw in quotes; song data is cached under the song command plus this
		// text.
		String param = "{\"objID\":\""+objID+"\"}";
		try {
			String url = GenApiPath.GetEncodePath(Constants.SONG_CMD, T_ID, T_KEY, param, Constants.FORMAT_JSON);
			String jsonStr = Caller.doGet(url, Constants.SONG_CMD + param, null, NEED_CACHE);
			if(jsonStr != null){
				JSONObject jsonobject = new JSONObject(jsonStr);
				SongBuilder songbuild =  new SongBuilder();
				track = songbuild.build(jsonobject);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return track;
	}
	
	/**
	 * 设备到期监测	
	 */
	public Data getDataList(String duId,int puId,int tid,int type) {
		Data dataObj = null;
		// All four values are quoted, including the ints puId, tid and type; tid goes under the
		// key CID.
		String param =  "{\"DUID\":\"" + duId
				+ "\",\"PUID\":\""+puId+"\",\"CID\":\""+tid
				+ "\",\"objType\":\""+type+"\"}";
		try {
			// Literal command and format strings, as in the order calls.
			String url = GenApiPath.GetEncodePath("I.0.9", T_ID, T_KEY, param, "JSON");
			String jsonStr = Caller.doGet(url, "I.0.9" + param, null, NO_NEED_CACHE);
			if(jsonStr != null) {
				JSONObject jsonObject = new JSONObject(jsonStr);
				DataBuilder dataBuilder = new DataBuilder();
				dataObj = dataBuilder.build(jsonObject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return dataObj;
	}
	/**
	 * 获取静态词库
	 * */
	public StaticWordItem getstaticWord(String type,int cid,String code){
		// Starts as an empty bean, so an empty reply or any caught failure returns an empty
		// StaticWordItem rather than null.
		StaticWordItem swItem = new StaticWordItem();
		StaticWordBuilder swBuild;
		
		// For type "t", cid 4 and code "c" the text is {"type":"t","cid":4,"code":"c"}.
		StringBuffer buffer = new StringBuffer();
		buffer.append("{\"type\":\"");
		buffer.append(type);
		buffer.append("\",\"cid\":");
		buffer.append(cid);
		buffer.append(",\"code\":\"");
		buffer.append(code);
		buffer.append("\"}");
		
		try {
			String url = GenApiPath.GetEncodePath(Constants.GET_STATIC_WORD, T_ID, T_KEY,
					buffer.toString(), Constants.FORMAT_JSON);
			String jsonStr = Caller.doGet(url, Constants.GET_STATIC_WORD + buffer.toString(),
					null, NO_NEED_CACHE);
			if (!TextUtils.isEmpty(jsonStr)) {
				// Conversion goes through Caller.ConventStrToJson with the same cache key and flag
				// as the request, and its result is checked for null before building.
				JSONObject jsonobject = Caller.ConventStrToJson(jsonStr, 
						Constants.GET_STATIC_WORD + buffer.toString(), NO_NEED_CACHE);
				if (jsonobject != null) {
					swBuild = new StaticWordBuilder();
					swItem = swBuild.build(jsonobject);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return swItem;
	}
}
