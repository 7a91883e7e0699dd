/*
 * Holds the API base-address choices, a channel selector and the command-code strings. APIURL
 * resolves the base address: an address configured in InitApiUrl wins, and only when that is null
 * or empty does the channel pick one of the two built-in prefixes. The command codes are plain
 * string constants, and several of them share a value.
 */
package com.torvira.api;

/**
 * API host 和global variables
 *  
 * 
 */
public class Constants {
	
	/**
	 * Channel numbers for APIURL; API and API_CONTENT both resolve to the same fallback prefix
	 * there.
	 */
	public static final int API = 0;
	public static final int API_RING_KING = 1; // 铃音王
	public static final int API_CONTENT=2; // 内容添加

	/**
	 * GET_API is public static but not final, so any code can reassign it at run time; it is
	 * separate from the prefixes that APIURL chooses between.
	 */
	public static String GET_API = "http://services.phone-api.example:8808/phoneclient/phone.htm?";
	
	/**
	 * Example: with no configured address, API_RING_KING returns URL_PREFIX_RING, while a channel
	 * other than 0, 1 or 2 returns the unconfigured value itself, null or "". A configured address
	 * is returned unchanged for every channel.
	 */
	public static String APIURL(int api_channel){
		String url = InitApiUrl.INSTANCE.getApiUrl();
		// There are no braces: the whole inner if/else-if chain is the body of this test, so the
		// channel is consulted only when no address is configured. Adding a statement here without
		// braces would change what the test guards.
		if (url == null || url.equals(""))
			if (api_channel==API_RING_KING)
				url = Constants.URL_PREFIX_RING;
			else   if (api_channel==API || api_channel==API_CONTENT) {
				url = Constants.URL_PREFIX;
			}
			
		return  url;
	}

	/**
	 * 返回的数据格式
	 */
	public static final String FORMAT_JSON = "JSON";

	/**
	 * RING是铃音王
	 */
	public static final String URL_PREFIX_RING = "http://api2.ring-api.example:8808/ringclient/";
	
	/**
	 * 服务器地址
	 */
	public static final String URL_PREFIX = "http://203.0.113.46:22387/appclient/";

	public static final String IMAGE_TYPE = ".jpg";
	
	/**
	 * 客户端的API接口。
	 */
	public static final String LOGIN_CMD = "U.1.1"; // 登录
	public static final String REGISTER_CMD = "U.1.2"; // 注册
	public static final String CHECKIN_CMD = "I.0.8"; // 登陆
	public static final String REGISTER_NEW_CMD = "I.U.0"; // 注册new
	public static final String GET_MESSAGE_CMD = "I.0.7"; // 获取短信类型查询
	public static final String CHECK_CMD = "C.0.2"; // 查询订购结果
	public static final String CHECK_CMD2 = "I.P.3"; // 查询订购结果new
	public static final String FIND_PASS_CMD = "U.1.3"; // 密码找回
	/**
	 * FORGET_PASSWORD_CMD and FORGETPWD_CMD hold the same value "I.U.4", so editing one alone
	 * splits them.
	 */
	public static final String FORGET_PASSWORD_CMD = "I.U.4"; // 密码找回new
	public static final String UPLOAD_CMD = "U.F.1"; // 文件上传
	public static final String GET_FILE_CMD = "U.F.2"; // 获取文件
	public static final String SERVICES_CMD = "U.0.1"; // 服务器查询
	public static final String FEEDBACK_CMD = "U.2.2"; // 客户意见反馈
	/**
	 * FEEDBACK_CMD2 shares "I.U.2" with USER_INFO_GET_CMD, so a lookup by value cannot tell the
	 * two apart.
	 */
	public static final String FEEDBACK_CMD2 = "I.U.2"; // 客户意见反馈new
	public static final String PAY_CMD = "C.0.1"; // 在线订购
	public static final String NOTICE_CMD = "C.3.1"; // 异步通知
	/**
	 * GOODS_CMD is a prefix of the two codes after it, so matching with startsWith instead of
	 * equals would not separate them.
	 */
	public static final String GOODS_CMD = "I.1.1"; // 商品列表
	public static final String GOODS_CMD_NEW = "I.1.1.1"; // 取批量商品详细信息new
	public static final String GOODS_CMD_END_NEW = "I.1.1.2"; // 取商品详细信息new
	public static final String CODE_CMD = "A.S.1";// 用户专辑和标签
	public static final String ALBUMS_CMD = "A.0.3";// 获取所有专辑列表
	public static final String DALBUMS_CMD = "A.0.6";// 获取某个用户下所有专辑列表
	public static final String TAGS_CMD = "A.0.7";// 获取某个用户下所有标签列表
	public static final String IMAGE_CMD = "A.S.2";// 查看客户自己上传的图片
	public static final String LYRICS_CMD = "A.S.3";// 歌词
	public static final String UPLOAD_IMAGE_CMD = "A.S.0";// 上传图片
	public static final String SONG_DOWN1_CMD = "S.0.1";// 获取商品彩铃下载地址
	public static final String SONG_DOWN2_CMD = "S.0.2";// 上传商品彩铃下载地址
	public static final String ADVERT_CMD = "A.C.6";// 查询广告图片
	/**
	 * NOTICE_IAP_CMD holds the same "I.P.6" as GET_NOTICEAPI_CMD.
	 */
	public static final String NOTICE_IAP_CMD = "I.P.6";// 苹果支付异步通知
	public static final String INTRO_HOVER_CMD = "A.C.1";// 点击后跳转链接
	public static final String HOVER_PIC_CMD = "A.C.2";// 跳转链接
	public static final String CHAPTER_INDEX_CMD = "A.C.0";// 章节列表
	public static final String CHAPTER_TRACKLIST_CMD = "A.C.4";// 章节歌曲列表
	public static final String SONG_CMD = "A.C.5";// 章节歌曲列表--received
	public static final String TAGS_TRACK_CMD="I.L.3"; //标签下的track
	public static final String FAVO_CMD_1="I.L.1"; //收藏albumid---received
	public static final String FAVO_CMD="L.0.1"; //收藏albumid
	public static final String UNFAVO_CMD="L.0.2"; //取消收藏albumid
	public static final String UNFAVO_CMD_1="I.L.2"; //取消收藏albumid--received
	public static final String TAGS_CMD_1="I.L.5"; //标签列表
	public static final String CHAPTER_INFO_CMD = "A.C.3"; //专辑详情
	public static final String FAVO_ADD_CMD="I.L.6";     //调取收藏接口及接收异步返回
	public static final String FAVO_DEL_CMD="I.L.7";     //调取取消收藏接口及返回
	public static final String FAVO_MOVE_CMD="I.L.4";     //调取移动收藏接口及返回
	public static final String SL_ORDER_CMD="B.0.2";     //渠道订购
	public static final String GET_STATIC_WORD="S.S.2";   //获取广播文字
	public static final String CHECK_IN_AU1_CMD="A.U.1";   //用户登录
	public static final String CHECK_IN_U21_CMD="U.2.1";   //用户信息
	public static final String INFO_CMD="A.2.1";   // 明星信息
	public static final String USER_INFO_SET_CMD="I.U.3"; //用户登陆注册者的信息设置
	public static final String USER_INFO_GET_CMD="I.U.2"; //用户登陆注册者的信息获取
	public static final String OBJECT_TRACKS_CMD="A.1.1"; //按专辑/标签查询专辑集中的歌曲
	public static final String GET_NOTICEAPI_CMD="I.P.6";//自己的计费点的计费取异步通知接口new
	public static final String NOTICE_ALIPAY_CMD="I.P.4";//支付宝账号订购异步通知new
	public static final String GET_ORDER_CMD="I.P.1";//取订购指令和商品信息new
	public static final String CHECK_ORDER_CMD="I.1.0";  //查询用户是否已经订购了该商品
	public static final String SEARCH_CMD="I.1.3";  //搜索相关信息
	public static final String LISTEN1_CMD="S.1.1";// 听歌
	public static final String GET_DATA_LIST_CMD="I.0.1";// 拉去营销位数据列表
	public static final String GET_RECOMMEND_LIST_CMD="I.0.6";// 拉取猜你喜欢列表
	public static final String GET_91NOTICE_CMD="I.P.5";// 融合异步通知new
	public static final String GET_ORDERLIST_CMD="I.0.9";//获取订购指令列表new
	public static final String GET_USER_DATEINFO_CMD="I.1.4"; // 获取用户剩余可下载条数和订购日期
	public static final String SET_USER_ORDER="I.1.5";//用户下载增加
	public static final String GET_MULTIMODEL_NOTICE_CMD="I.P.8";//适用于多种计费方式调用同一个接口页的异步通知
	public static final String QUERY_RINGTONE_AUDIOFILE_CMD="I.S.2";//查询商品铃音下载地址
	public static final String ORDER_CMD="B.0.1";//渠道订购接口
	public static final String LOGIN_NEW_CMD="I.U.1";//登入
	public static final String FORGETPWD_CMD="I.U.4";//找回密码
}
