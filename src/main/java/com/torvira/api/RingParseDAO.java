/*
 * Gives each ring-server protocol one method: the method assembles a JSON param string, ask turns
 * it into a signed URL through GenApiPath, fetches it through Caller.doGet and hands the reply to
 * a JSONBuilder. request turns encoding and JSON errors into null, so most public methods return
 * null on failure. The key and channel id are static and are set by the first getInStance call, so
 * that call must come before any request; until then T_KEY and T_ID are null.
 */
package com.torvira.api;

import android.text.TextUtils;

import com.torvira.api.bean.BaseModel;
import com.torvira.api.bean.Check;
import com.torvira.api.bean.Checkin;
import com.torvira.api.bean.Data;
import com.torvira.api.bean.Goods;
import com.torvira.api.bean.Message;
import com.torvira.api.bean.Notice91;
import com.torvira.api.bean.Order;
import com.torvira.api.bean.Recommend;
import com.torvira.api.bean.Search;
import com.torvira.api.bean.StaticWordItem;
import com.torvira.api.bean.UserDateInfo;
import com.torvira.api.bean.UserLogin;
import com.torvira.api.bean.UserRegister;
import com.torvira.api.ringking.builder.CheckBuilder;
import com.torvira.api.ringking.builder.DataListBuilder;
import com.torvira.api.ringking.builder.Notice91Builder;
import com.torvira.api.ringking.builder.OrderCheckBuilder;
import com.torvira.api.ringking.builder.RecommendBuilder;
import com.torvira.api.ringking.builder.SearchBuilder;
import com.torvira.api.ringking.builder.StaticWordBuilder;
import com.torvira.api.ringking.builder.UserDateInfoBuilder;
import com.torvira.comm.Caller;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ring server's API (Constants.API_RING_KING), used by Get2ApiImpl when apiType is 1
 * (check also for apiType 2).
 * Each method builds its param JSON, asks GenApiPath for the signed ring URL and parses the
 * reply; a failed request or reply gives null (noticeIAP and getstaticWord: an empty bean,
 * as in DataParseDAO; checkin throws).
 */
public class RingParseDAO {

	/**
	 * Passed as useCache by the three-argument request and by checkin, so only the six-argument
	 * getDataList can ask for a cached reply.
	 */
	private static final boolean NO_NEED_CACHE = false;

	/**
	 * Static and shared by every call; it signs the URLs and is also the last part of the
	 * noticeIAP sign.
	 */
	private static String T_KEY;
	private static String T_ID;
	private static RingParseDAO instance = null;
	private RingParseDAO(){
		
	}

	/**
	 * Key and Id are stored only on a call that finds instance null, so later calls with other
	 * values keep the first pair.
	 */
	public static RingParseDAO getInStance(String Key, String Id){
		if(instance == null){
			synchronized (RingParseDAO.class) {
				if(instance == null){
					instance = new RingParseDAO();
				}
			}
			T_KEY = Key;
			T_ID = Id;
		}
		return instance;
	}

	/** code and msg of a reply that carries nothing else. */
	private static final JSONBuilder<BaseModel> BASE_MODEL = new JSONBuilder<BaseModel>() {
		// One stateless builder serves feedback, setUserOrderlist and noticeIAP, since build keeps
		// nothing between calls.
		@Override
		public BaseModel build(JSONObject jo) throws JSONException {
			return codeMsg(jo, new BaseModel());
		}
	};

	/**
	 * Asks the ring server (the cache key is the protocol code plus the param) and reads the
	 * reply with builder; null without a reply or a builder.
	 */
	private <T> T ask(String cmd, String param, JSONBuilder<T> builder, boolean useCache)
			throws UnsupportedEncodingException, JSONException {
		// The URL carries the protocol code, the param and the JSON format, signed with the static
		// T_ID and T_KEY.
		String url = GenApiPath.GetEncodePath(Constants.API_RING_KING, cmd, T_ID, T_KEY,
				param, Constants.FORMAT_JSON);
		// The cache key is cmd + param, so two calls share a cache entry only when both the
		// protocol and the exact param text match.
		String jsonStr = Caller.doGet(url, cmd + param, null, useCache);
		// The request is sent before the builder is checked, so the notices that pass null still
		// reach the server and their reply is dropped; an empty reply also gives null.
		if (builder == null || TextUtils.isEmpty(jsonStr)) {
			return null;
		}
		// Text that is not a JSON object makes the JSONObject constructor throw JSONException,
		// which request turns into null and checkin passes on.
		return builder.build(new JSONObject(jsonStr));
	}

	/** ask, a failed request or reply giving null. */
	private <T> T request(String cmd, String param, JSONBuilder<T> builder, boolean useCache) {
		// Only these two checked exceptions become null; runtime exceptions from Caller or a
		// builder still reach the caller.
		try {
			return ask(cmd, param, builder, useCache);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The default for every method except checkin and the six-argument getDataList: no cache.
	 */
	private <T> T request(String cmd, String param, JSONBuilder<T> builder) {
		return request(cmd, param, builder, NO_NEED_CACHE);
	}

	/** md5 of the text's UTF-8 bytes. */
	private static String sign(String text) {
		// Charset.forName avoids the checked UnsupportedEncodingException that getBytes(String)
		// declares, so sign and noticeParam need no throws clause.
		return GenApiPath.toMd5(text.getBytes(Charset.forName("utf-8")));
	}

	/**
	 * 搜索
	 * @param objName 搜索的词，空格分隔
	 * @param keyType 1 歌曲名，2 歌手名，其他 两者
	 * @param objType 对象类型
	 * @param start 开始位置
	 * @param length 条数
	 */
	public Search search(String objName, int keyType, String objType, int start, int length) {
		// keyType, start and length go in as JSON numbers; objName and objType are placed between
		// quotes as given.
		String param = "{\"objName\":\"" + objName + "\",\"keyType\":" + keyType
				+ ",\"objType\":\"" + objType + "\",\"start\":" + start
				+ ",\"length\":" + length + "}";
		return request(Constants.SEARCH_CMD, param, new SearchBuilder());
	}

	/**
	 * 客户意见反馈
	 */
	public BaseModel feedback(String PUID, String content, String email, String ver, String mobile) {
		// JSONObject.quote adds the quotes and escapes quotes, backslashes and control characters,
		// so free text keeps the param valid JSON; PUID and ver are placed as given.
		String param = "{\"PUID\":\"" + PUID + "\",\"content\":" + JSONObject.quote(content)
				+ ",\"email\":" + JSONObject.quote(email) + ",\"ver\":\"" + ver
				+ "\",\"mobile\":" + JSONObject.quote(mobile) + "}";
		return request(Constants.FEEDBACK_CMD2, param, BASE_MODEL);
	}

	/**
	 * 注册
	 * @param PU 用户昵称或邮箱
	 * @param password 密码
	 * @param type 注册方式
	 */
	public UserRegister register(String PU, String password, String type) {
		// PU and password are quoted the same way; type is placed between quotes as given.
		String param = "{\"PU\":" + JSONObject.quote(PU) + ",\"password\":" + JSONObject.quote(password)
				+ ",\"type\":\"" + type + "\"}";
		return request(Constants.REGISTER_NEW_CMD, param, new RegisterBuilder());
	}

	/**
	 * 登录，autoRegister 为 1 时未注册的用户自动注册
	 */
	public UserLogin login(String PU, String password, String type, int autoRegister) {
		// autoRegister is sent as a number; the reply is read by LoginBuilder, so a successful
		// login carries PUID, PU and email.
		String param = "{\"PU\":" + JSONObject.quote(PU) + ",\"password\":" + JSONObject.quote(password)
				+ ",\"type\":\"" + type + "\",\"autoRegister\":" + autoRegister + "}";
		return request(Constants.LOGIN_NEW_CMD, param, new LoginBuilder());
	}

	/**
	 * 签到
	 */
	public Checkin checkin(String DUID, String CID, int PUID, String ver, String token,
			String time1, String time2, String IMSI, String mobile) throws Exception {
		// PUID goes in as a JSON number, and every other field as a string.
		String param = "{\"DUID\":\"" + DUID + "\",\"CID\":\"" + CID
				+ "\",\"PUID\":" + PUID + ",\"ver\":\"" + ver
				+ "\",\"token\":\"" + token + "\",\"time1\":\"" + time1
				+ "\",\"time2\":\"" + time2 + "\",\"IMSI\":\"" + IMSI
				+ "\",\"mobile\":\"" + mobile + "\"}";
		// Calls ask directly, so unlike the other methods an UnsupportedEncodingException or
		// JSONException reaches the caller; an empty reply still gives null.
		return ask(Constants.CHECKIN_CMD, param, new CheckinBuilder(), NO_NEED_CACHE);
	}

	/**
	 * 找回密码
	 * @param email 用户邮箱
	 */
	public UserLogin forgetPassword(String email) {
		// The reply is read with LoginBuilder, so the caller gets code and msg and, when data is
		// present, the user fields.
		String param = "{\"email\":" + JSONObject.quote(email) + "}";
		return request(Constants.FORGETPWD_CMD, param, new LoginBuilder());
	}

	/**
	 * 获取商品详细信息
	 */
	public Goods getGoodsInfo(int PUID, int goodsid, int type) {
		String param = "{\"PUID\":" + PUID + ",\"goodsid\":" + goodsid + ",\"type\":" + type + "}";
		// The anonymous builder hands the whole reply object to GoodsFunctions.getGoodsInfo.
		return request(Constants.GOODS_CMD, param, new JSONBuilder<Goods>() {
			@Override
			public Goods build(JSONObject jo) throws JSONException {
				return GoodsFunctions.getGoodsInfo(jo);
			}
		});
	}

	/**
	 * 渠道订购：在服务器上生成订单，未支付
	 */
	public Order order(String DUID, long PUID, int CID, int goodsid, int objtype, int objid,
			int paytype, int ordertype, String subject, String body, String total_fee) {
		// PUID is a long but is sent as a JSON string, while CID and the other ids are numbers;
		// objid goes under the key objID.
		String param = "{\"DUID\":\"" + DUID + "\",\"PUID\":\"" + PUID + "\","
				+ "\"CID\":" + CID + ",\"goodsid\":" + goodsid + ",\"objtype\":" + objtype
				+ ",\"objID\":" + objid + ",\"paytype\":" + paytype
				+ ",\"ordertype\":" + ordertype + ","
				+ "\"subject\":\"" + subject + "\",\"body\":\"" + body
				+ "\",\"total_fee\":\"" + total_fee + "\"}";
		Order order = request(Constants.ORDER_CMD, param, new OrderBuilder());
		// createtime comes from the local clock after a parsed reply, in the form yyyy-MM-dd
		// HH:mm:ss, not from the server.
		if (order != null) {
			order.setCreatetime(GenApiPath.getNowDate("yyyy-MM-dd HH:mm:ss"));
		}
		return order;
	}

	/**
	 * 查询商品铃音下载地址
	 * @param spid 铃音id
	 * @param format 格式
	 * @return 下载地址，失败时为 null
	 */
	public String queryRingtoneAudioFile(String spid, String format) {
		String param = "{\"spid\":\"" + spid + "\",\"format\":\"" + format + "\"}";
		return request(Constants.QUERY_RINGTONE_AUDIOFILE_CMD, param, new JSONBuilder<String>() {
			@Override
			public String build(JSONObject jo) throws JSONException {
				// Both checks are needed because getString would throw on an absent url; either
				// case gives null, the same result as a failed request.
				if (jo.isNull("data") || jo.getJSONObject("data").isNull("url")) {
					return null;
				}
				return jo.getJSONObject("data").getString("url");
			}
		});
	}

	/**
	 * 查询用户是否已经订购了该商品（isorder 为 1）。注意 objID 在 objType 之前
	 */
	public Order checkOrder(String DUID, String PUID, int goodsid, int objID, int objType) {
		String param = "{\"DUID\":\"" + DUID + "\",\"PUID\":\"" + PUID
				+ "\",\"goodsid\":" + goodsid + ",\"objID\":" + objID
				+ ",\"objType\":" + objType + "}";
		// The single-type import makes this the ringking package's OrderCheckBuilder, even where
		// the API package has a class of the same name.
		return request(Constants.CHECK_ORDER_CMD, param, new OrderCheckBuilder());
	}

	/**
	 * 查询订购结果
	 * @param orderID 订单号
	 */
	public Check check(String orderID, int objID, int objType) {
		// CheckBuilder is also the ringking package's builder, per the import.
		String param = "{\"orderID\":\"" + orderID + "\",\"objID\":" + objID
				+ ",\"objType\":" + objType + "}";
		return request(Constants.CHECK_CMD2, param, new CheckBuilder());
	}

	/**
	 * 91 支付结果通知。Sign 为 md5(各字段 + 当前时间 + mdKey)，CreateTime 取当前时间
	 */
	public Notice91 notice91(String AppId, String Act, String ProductName,
			String ConsumeStreamId, String CooOrderSerial, String Uin,
			String GoodsId, String GoodsInfo, String GoodsCount,
			String OriginalMoney, String OrderMoney, String Note,
			String PayStatus, String CreateTime, String mdKey) {
		// Sign covers the values in exactly this order, so adding, dropping or reordering a pair
		// changes the signature the server must match.
		String param = noticeParam(mdKey, "AppId", AppId, "Act", Act, "ProductName", ProductName,
				"ConsumeStreamId", ConsumeStreamId, "CooOrderSerial", CooOrderSerial, "Uin", Uin,
				"GoodsId", GoodsId, "GoodsInfo", GoodsInfo, "GoodsCount", GoodsCount,
				"OriginalMoney", OriginalMoney, "OrderMoney", OrderMoney, "Note", Note,
				"PayStatus", PayStatus);
		return request(Constants.GET_91NOTICE_CMD, param, new Notice91Builder());
	}

	/**
	 * The param of a payment notice: the fields (name, value, name, value...), then
	 * CreateTime, the time now, and Sign, the md5 of the values, that time and key.
	 */
	private static String noticeParam(String key, String... fields) {
		// One time value feeds both CreateTime and the Sign input, so the two always agree.
		String nowDate = GenApiPath.getNowDate("yyyyMMddHHmmss");
		StringBuilder param = new StringBuilder("{");
		StringBuilder signed = new StringBuilder();
		// fields must come in name, value pairs; an odd count makes fields[i + 1] run past the
		// end. For "AppId","7","Act","2" the loop writes "AppId":"7","Act":"2", and the values
		// "72" go into the sign.
		for (int i = 0; i < fields.length; i += 2) {
			param.append("\"").append(fields[i]).append("\":\"").append(fields[i + 1]).append("\",");
			signed.append(fields[i + 1]);
		}
		// Continuing the example, Sign is md5 of "72" + the time + key, and CreateTime is that
		// same time.
		return param.append("\"CreateTime\":\"").append(nowDate).append("\",\"Sign\":\"")
				.append(sign(signed + nowDate + key)).append("\"}").toString();
	}

	/**
	 * 多种计费方式的异步通知（沃商店等）。Uin 为计费方的 outid，签名同 notice91
	 */
	public void noticeMultimodel(String AppId, String ProductName, String ConsumeStreamId,
			String CooOrderSerial, String Uin, String GoodsId, String GoodsInfo,
			String GoodsCount, String OriginalMoney, String OrderMoney, String Note,
			String PayStatus, String CreateTime, String AppKey) {
		// The same fields as notice91 without Act, signed with AppKey.
		String param = noticeParam(AppKey, "AppId", AppId, "ProductName", ProductName,
				"ConsumeStreamId", ConsumeStreamId, "CooOrderSerial", CooOrderSerial, "Uin", Uin,
				"GoodsId", GoodsId, "GoodsInfo", GoodsInfo, "GoodsCount", GoodsCount,
				"OriginalMoney", OriginalMoney, "OrderMoney", OrderMoney, "Note", Note,
				"PayStatus", PayStatus);
		// No builder is given, so the notice is sent and its reply is not read; the caller cannot
		// tell whether it arrived.
		request(Constants.GET_MULTIMODEL_NOTICE_CMD, param, null);
	}

	/**
	 * 自己的计费点的异步通知。sign 为 md5(各字段以 # 相连 + # + T_KEY)
	 */
	public BaseModel noticeIAP(String orderID, String PUID, String goodsid, String appleID,
			String paytype, String ordertype, String buynum, String total_fee) {
		String time = GenApiPath.getNowDate("yyyyMMddHHmmss");
		// The ten values are joined with # and end with T_KEY: orderID "A", PUID "1" and so on
		// give "A#1#...#time#key".
		String sign = sign(orderID + "#" + PUID + "#" + goodsid + "#" + appleID + "#" + paytype
				+ "#" + ordertype + "#" + buynum + "#" + total_fee + "#" + time + "#" + T_KEY);
		String param = "{\"orderID\":\"" + orderID + "\",\"PUID\":\"" + PUID
				+ "\",\"goodsid\":\"" + goodsid + "\",\"appleID\":\"" + appleID
				+ "\",\"paytype\":\"" + paytype + "\",\"ordertype\":\"" + ordertype
				+ "\",\"buynum\":\"" + buynum + "\",\"total_fee\":\"" + total_fee
				+ "\",\"time\":\"" + time + "\",\"sign\":\"" + sign + "\"}";
		// A failed request becomes an empty BaseModel, so this method never returns null.
		BaseModel reply = request(Constants.NOTICE_IAP_CMD, param, BASE_MODEL);
		return reply == null ? new BaseModel() : reply;
	}

	/**
	 * 获取消息
	 */
	public Message getMessage(String duId, int puId, int appId, String datetime) {
		// A null or empty DUID or datetime is sent as "", so the param never holds the text null.
		String param = "{\"DUID\":\"" + (TextUtils.isEmpty(duId) ? "" : duId)
				+ "\",\"PUID\":" + puId + ",\"appID\":" + appId
				+ ",\"datetime\":\"" + (TextUtils.isEmpty(datetime) ? "" : datetime) + "\"}";
		return request(Constants.GET_MESSAGE_CMD, param, new MessageBuilder());
	}

	/**
	 * 获取订购指令列表：用户在该对象上的订单记录（Data.list）
	 */
	public Data getDataList(int objID, int objType, int PUID, int start, int length) {
		// This overload sends the order-list protocol read by DataBuilder without cache; the
		// six-argument one sends GET_DATA_LIST_CMD read by DataListBuilder, so choosing an
		// overload chooses the protocol, not only caching.
		return request(Constants.GET_ORDERLIST_CMD, listParam(objID, objType, PUID, start, length),
				new DataBuilder());
	}

	/**
	 * 拉取营销位数据列表（Data.tracks）
	 * @param needCache 是否使用缓存
	 */
	public Data getDataList(int objID, int objType, int PUID, int start, int length,
			boolean needCache) {
		return request(Constants.GET_DATA_LIST_CMD, listParam(objID, objType, PUID, start, length),
				new DataListBuilder(), needCache);
	}

	/**
	 * Shared by both getDataList overloads; every field is a JSON number.
	 */
	private static String listParam(int objID, int objType, int PUID, int start, int length) {
		return "{\"objID\":" + objID + ",\"objType\":" + objType
				+ ",\"PUID\":" + PUID + ",\"start\":" + start + ",\"length\":" + length + "}";
	}

	/**
	 * 拉取猜你喜欢列表
	 * @param position 位置
	 */
	public Recommend getRecommend(int position) {
		// Only the position number is sent; the reply is read by RecommendBuilder.
		String param = "{\"position\":" + position + "}";
		return request(Constants.GET_RECOMMEND_LIST_CMD, param, new RecommendBuilder());
	}

	/**
	 * 用户下载增加
	 * @param spid 铃音id
	 * @param isFree 1 免费下载
	 * @param action 1 增加一条
	 */
	public BaseModel setUserOrderlist(int PUID, int spid, int isFree, int action) {
		// All four fields go in as JSON numbers; the reply carries only code and msg.
		String param = "{\"PUID\":" + PUID + ",\"spid\":" + spid + ",\"isFree\":" + isFree
				+ ",\"action\":" + action + "}";
		return request(Constants.SET_USER_ORDER, param, BASE_MODEL);
	}

	/**
	 * 获取用户剩余可下载条数和订购日期
	 */
	public UserDateInfo getUserDateInfo(int PUID) {
		// The reply is read by UserDateInfoBuilder; failure gives null.
		String param = "{\"PUID\":" + PUID + "}";
		return request(Constants.GET_USER_DATEINFO_CMD, param, new UserDateInfoBuilder());
	}

	/**
	 * 支付宝订购异步通知
	 * @param notify_data 支付宝的通知 XML
	 * @param sign 支付宝的签名
	 */
	public void noticeAliPay(String notify_data, String sign) {
		// Both values are quoted with JSONObject.quote, so the quotes inside the notify XML do not
		// break the param.
		String param = "{\"notify_data\":" + JSONObject.quote(notify_data)
				+ ",\"sign\":" + JSONObject.quote(sign) + "}";
		// A null builder: the notice is sent and nothing is returned.
		request(Constants.NOTICE_ALIPAY_CMD, param, null);
	}

	/**
	 * 获取静态词库；失败时为空的 StaticWordItem（同 DataParseDAO）
	 */
	public StaticWordItem getstaticWord(String type, int cid, String code) {
		// cid goes in as a number; type and code are placed between quotes as given.
		String param = "{\"type\":\"" + type + "\",\"cid\":" + cid + ",\"code\":\"" + code + "\"}";
		StaticWordItem swItem = request(Constants.GET_STATIC_WORD, param, new StaticWordBuilder());
		// A failed request becomes an empty StaticWordItem, so callers never get null here.
		return swItem == null ? new StaticWordItem() : swItem;
	}
}
