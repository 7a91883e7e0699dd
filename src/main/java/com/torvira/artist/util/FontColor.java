/*
 * Holds the hex color strings the app's screens apply to text, grouped by screen into titles,
 * slider tabs, content, buttons and per-page text. The widgets read a field and pass it to
 * Color.parseColor before setTextColor, so each value must be in #RRGGBB or #AARRGGBB form, or
 * parseColor throws when the view is built. The fields are public static and not final, so any
 * code can reassign one at runtime. Only views that read the field after the change pick up the
 * new color; views already built keep the old one.
 */
package com.torvira.artist.util;

public class FontColor {

	
	/**
	 * 各模块标题字体颜色
	 */
	public static String PLAY_TITLE_FONTCOLOR = "#3c3c3c";//歌曲名称名准备播放的歌曲名称
	public static String PLAYLIST_TITLE_FONTCOLOR="#3c3c3c";//当前播放列表的title
	public static String LOGIN_TITLE_FONTCOLOR = "#3c3c3c";//登陆页面标题
	public static String PERSONAL_TITLE_FONTCOLOR = "#3c3c3c";//个人信息页面标题
	public static String PERSONALEDIT_TITLE_FONTCOLOR = "#3c3c3c";//修改个人资料页面标题
	public static String MORE_TITLE_FONTCOLOR = "#3c3c3c";//更多页面标题
	public static String RECOMMEND_TITLE_FONTCOLOR = "#3c3c3c";//推荐页面标题
	public static String ABOUT_CONTENT_TITLE = "#3c3c3c";//关于页面标题
	public static String INFORMATION_TITLE_FONTCOLOR = "#3c3c3c";//资讯页面标题
	public static String TRAVEL_TITLE_FONTCOLOR = "#3c3c3c";//旅游观点标题
	public static String NEWS_TITLE_FONTCOLOR = "#3c3c3c";//新闻观点标题
	public static String PHOTO_TITLE_FONTCOLOR = "#3c3c3c";//图片观点标题
	public static String MYMUSIC_ALBUM_TITLE_COLOR = "#3c3c3c";//我的收藏专辑标题
	public static String MYMUSIC_TITLE_FONTCOLOR = "#3c3c3c";//我的音乐标题
	public static String ACTIVITY_TITLE_COLOR = "#3c3c3c";//交流区和活动页面里面的小标题
	public static String MORE_MYPAGE_TITLE_FONTCOLOR = "#3c3c3c";//更多及个人设置标题
	public static String MYDOWNLOAD_TITLE_FONTCOLOR = "#3c3c3c";//我的下载标题
	public static String MYRING_TITLE_FONTCOLOR = "#3c3c3c";//我的彩铃标题
	public static String MYMESSAGE_TITLE_FONTCOLOR = "#3c3c3c";//我的消息标题
	public static String REG_TITLE_FONTCOLOR = "#3c3c3c";//注册页面
	public static String WEIBO_TITLE_FONTCOLOR = "#3c3c3c";//微博主页标题
	public static String WEIBO_INNER_TITLE_FONTCOLOR = "#3c3c3c";//微博信息详情标题
	public static String WEIBO_COMMENT_FONTCOLOR = "#3c3c3c";//微博评论标题
	public static String WEIBO_SEND_COMMENT_TITLE_FONTCOLOR = "#3c3c3c";//微博发表评论
	public static String WEIBO_TRANSMIT_TITLE_FONTCOLOR = "#3c3c3c";//微博转发标题
	public static String FEEDBACK_TITLE_FONTCOLOR = "#3c3c3c";//意见反馈标题
	public static String THANKS_TITLE_FONTCOLOR = "#3c3c3c";//更多版权版权声明标题
	public static String SETTING_TITLE_FONTCOLOR = "#3c3c3c";//更多页面设置标题
	/**
	 * Unlike the other title colors, which are all #3c3c3c, the help title is black #000000.
	 */
	public static String HELP_TITLE_FONTCOLOR="#000000";//帮助内容的标题
	
	
	/**
	 * 各模块下滑条滑动的字体颜色
	 */
	public static String GALLEY_SEL = "#3c3c3c";//推荐未选中状态的颜色
	/**
	 * Pairs with GALLEY_SEL: the unselected tab uses #3c3c3c and the selected one #000000.
	 * Changing only one of the two can make the states hard to tell apart.
	 */
	public static String GALLEY_SELED = "#000000";//推荐选中状态的颜色
	
	public static String MYMUSIC_GALLEY_SEL = "#3c3c3c";//我的音乐未选中状态的颜色
	/**
	 * Same unselected/selected pairing as the GALLEY fields, but in separate fields, so editing
	 * one pair leaves the other page's tabs unchanged.
	 */
	public static String MYMUSIC_GALLEY_SELED = "#000000";//我的音乐选中状态的颜色
	public static String WEIBO_COMMENT_BUTTON_FONTCOLOR="#ffffff";//进入微吧页面主界面下面三个按钮的字体颜色
	public static String WEIBO_DOWN_COLOR="#474747";//微博底部控件条的颜色
	public static String WEIBO_DOWN_FONTCOLOR="#bebebe";//微吧底部的控件字体颜色
	
	/**
	 * 内容页面的字体颜色
	 */
	public static String PLAYLIST_TRACKNAME_FONTCOLOR="#3c3c3c";//播放列表里面歌曲的名称
	public static String INFORMATION_CONTENT_FONTCOLOR = "#3c3c3c";//资讯主页观点的显示内容字体颜色
	public static String NEWS_LITTLETITLE_FONTCOLOR = "#3c3c3c";//主页出现的新闻观点小标题字体颜色
	/**
	 * AlbumInfoHeadView applies this one color to every title and value TextView it builds, so
	 * changing it recolors the whole album header at once.
	 */
	public static String MYMUSIC_ALBUM_CONTEXT_COLOR = "#3c3c3c";//歌手详细信息字体颜色
	public static String MYMUSIC_TRACKNAME_FONTCOLOR = "#3c3c3c";//画面歌曲名称字体颜色
	/**
	 * CollectButtonView uses this for its createNewTagName text. It has the same value as
	 * MYDOWNLOAD_CONTENT_FONTCOLOR, but the two are independent fields.
	 */
	public static String MORE_MYPAGE_LIST_FONTCOLOR = "#3c3c3c";//我的下載内容字体颜色
	public static String MYDOWNLOAD_CONTENT_FONTCOLOR = "#3c3c3c";//我的下載内容字体颜色
	public static String MYRING_CONTENT_FONTCOLOR = "#3c3c3c";//我的彩鈴内容字体颜色
	public static String MYMESSAGE_NOREAD_FONTCOLOR="#000000";//我的消息未读消息的字体颜色
	public static String HELP_CONTENT_FONTCOLOR = "#000000";//帮助内容的字体颜色
	public static String NUMBER_FONTCOLOR="#000000";//各模块出现分页的数字的內容
	public static String LRC_NORMAL_FONT_COLOR = "#3c3c3c";//歌词未被选中的字体颜色
	/**
	 * Pairs with LRC_NORMAL_FONT_COLOR: lyric lines that are not selected use #3c3c3c, and the
	 * selected line uses this value.
	 */
	public static String LRC_SELECT_FONT_COLOR = "#e5ed00";//歌词被选中的字体颜色
	
	/**
	 * 各个模块的按钮字体颜色
	 */
	public static String PLAY_TIME_FONTCOLOR = "#ffffff";//画面上的播放时间颜色
	public static String VIDEO_PLAYER_FINISH="#ffffff";//视频播放页面结束按钮
	public static String ACTIVITY_FINISH="#000000";//交流区活动页面结束按钮
	/**
	 * This field and the following button fields through PERSONAL_BTN_FONTCOLOR are all #ffffff.
	 * Each is separate, so recoloring one button type leaves the rest white.
	 */
	public static String MORE_COLLECT_TBN_FONTCOLOR="#ffffff";//更多页面收藏按钮字体颜色
	public static String MORE_COLLECT_ADDLABEL_TBN_FONTCOLOR="#ffffff";//新建收藏夹页面确定按钮字体颜色
	public static String MORE_COLLECT_DEL_TBN_FONTCOLOR="#ffffff";//收藏删除注销字体颜色
	public static String MORE_MYPAGE_BTN_FONTCOLOR="#ffffff";//个人资料页面保存和注销按钮字体颜色
	public static String MYDOWNLOAD_BTN_FONTCOLOR="#ffffff";//我的下载页面二次下载按钮字体颜色
	public static String MYRING_BTN_FONTCOLOR="#ffffff";//我的彩鈴页面设置彩鈴铃声按钮字体颜色
	public static String REG_BTN_FONTCOLOR="#ffffff";//注册页面上一步/提交按钮字体颜色
	public static String REG_AGREEDEAL_BTN_FONTCOLOR="#ffffff";//用户服务条款同意按钮字体颜色
	public static String FEEDBACK_BTN_FONTCOLOR="#ffffff";//意见反馈提交/完成按钮字体颜色
	public static String THANKS_FINISH_FONTCOLOR="#ffffff";//鸣谢页面完成按钮字体颜色
	public static String SETTING_BTN_FONTCOLOR="#ffffff";//设置页面确立完成按钮字体颜色
	public static String PERSONAL_BTN_FONTCOLOR="#ffffff";//个人信息页面完成按钮字体颜色
	
	
	/**
	 * 各模块显示的小标题字體颜色
	 */
	public static String TRAVEL_LITTLETITLE_FONTCOLOR="#000000";//旅游主页出现的小标题颜色
	
	/**
	 * 各模块显示内容的字體颜色
	 */
	public static String TRAVEL_CONTENT_FONTCOLOR="#000000";//旅游主页出现的内容颜色
	public static String NEWS_CONTENT_FONTCOLOR="#000000";//新闻主页出现的详细内容字体颜色
	public static String NEWS_LITTLESOURCE_FONTCOLOR="#6e6e6e";//主页出现的新闻观点显示来源颜色
	public static String INFORMATION_DATE_FONTCOLOR="#adaf00";//主页显示的时间字体颜色
	
	/**
	 * 登陆页面显示内容的字體颜色
	 * 
	 */
	public static String LOGIN_FORGETPASS_BTN_FONTCOLOR="#ffffff";//登陆页面忘记密码按钮
	public static String LOGIN_BTN_FONTCOLOR="#ffffff";//登陆页面登陆按钮
	public static String LOGIN_WEIBO_FONTCOLOR="#404040";//登陆页面使用微博登陆按钮的字体颜色
	public static String LOGIN_REGISTER_FONTCOLOR="#404040";//登陆页面注册按钮的字体颜色
	public static String LOGIN_SAVEPASS_FONTCOLOR="#000000";//登陆页面记住密码字体按钮的字体颜色
	public static String LOGIN_ACCOUNTPASS_FONTCOLOR="#404040";//登陆页面账号密码的字体颜色
	/**
	 * Text typed into the login user name and password fields (#191919) is darker than their
	 * #404040 labels.
	 */
	public static String LOGIN_EDIT_FONTCOLOR="#191919";//登陆页面用户名或密码字体按钮的字体颜色
	
	/**
	 * 个人信息页面显示内容的字體颜色
	 * 
	 */
	public static String PERSONAL_CONTENT_FONTCOLOR="#ffffff";//个人信息页面登陆账号的字体颜色
	/**
	 * Written in the eight-digit #AARRGGBB form: the leading ff is full alpha, so this renders the
	 * same as #000000.
	 */
	public static String PERSONAL_INFO_FONTCOLOR="#ff000000";//个人信息页面个人资料按钮的字体颜色
	
	/**
	 * 修改个人信息页面字体的颜色
	 */
	public static String PERSONALEDIT_ACCOUNT_FONTCOLOR="#ffffff";//修改信息页面个人账号的字体颜色
	public static String PERSONALEDIT_LEFT="#000000";//修改个人信息页面左侧的字体颜色
	/**
	 * The editable fields use #636363, a lighter gray than the black left-hand labels in
	 * PERSONALEDIT_LEFT, which sets the two columns apart.
	 */
	public static String PERSONALEDIT_RINGHT="#636363";//修改个人信息页面可编辑的字体颜色
	
	/**
	 * 更多页面显示内容的字体颜色
	 */
	public static String MORE_CHANNEL_TITLE_FONTCOLOR="#000000";//我的频道所在的画面显示字体颜色
	public static String MORE_LITTLETITLE_FONTCOLOR="#343333";//更多画面显示的小标题字体颜色
	public static String MORE_CONTENT_FONTCOLOR="#000000";//更多画面显示的内容字体颜色
	/**
	 * BottomBarView sets its unread-message count text to this color, and only when the config
	 * enables the brief display.
	 */
	public static String MORE_MESSAGECOUNT_FONTCOLOR="#000000";//更多画面消息条数的颜色
	
	/**
	 * 关于页面显示内容的字体颜色
	 */
	public static String  PRODUCT_NAME_FONTCOLOR="#191919"; //关于页面应用名称字体颜色
	public static String  PRODUCT_BUTTON_FONTCOLOR="#ffffff"; //关于页面下载按钮字体颜色
	public static String  PRODUCT_BUTTON_OPEN_FONTCOLOR="#ffffff"; //关于页面打开按钮字体颜色
	public static String  ABOUT_VERSION_FONTCOLOR="#000000"; //关于页面版本显示字体颜色
	public static String  ABOUT_COPYRIGHT_FONTCOLOR="#000000"; //关于页面版权显示字体颜色
	public static String  ABOUT_CONTENT_FONTCOLOR="#000000"; //关于页面的法律声明字体颜色
	
	/**
	 * 我的消息页面显示内容的字体颜色
	 */
	public static String MYMESSAGE_READED_FONTCOLOR="#4b4b4b";//我的消息已读消息的字体颜色
	
	/**
	 * 注册页面显示内容的字体颜色
	 */
	public static String REG_LEFT_FONTCOLOR="#404040";//注册页面左侧字体颜色
	/**
	 * Right-hand values use #191919, darker than the #404040 left-hand labels.
	 */
	public static String REG_RIGHT_FONTCOLOR="#191919";//注册页面右侧字体颜色
	public static String REG_AGREEDEAL_FONTCOLOR="#3c3c3c";//注册页面服务条款和同意字体颜色
	public static String REG_AGREEDEAL_CONTENT_FONTCOLOR="#000000";//注册页面服务条款详细内容字体颜色
	/**
	 * 微博页面显示内容的字体颜色
	 */
	public static String WEIBO_INNER_FONTCOLOR="#2a2a2a";//微博信息详细内容字体颜色
	public static String WEIBO_INNER_DATE_CLIENT_FONTCOLOR="#b0b0b0";//微博信息字体颜色
	public static String WEIBO_INNER_USERNAME_FONTCOLOR="#000000";//微博信息用户名称字体颜色
	public static String WEIBO_INNER_CONTEXT_FONTCOLOR="#000000";//微博内容字体颜色
	/**
	 * Also eight-digit ARGB: alpha ff, so this is opaque #333333.
	 */
	public static String WEIBO_INNER_RECONTEXT_FONTCOLOR="#ff333333";//微博评论等内容详细信息
	public static String WEIBO_INNER_RECONTEXT_BUTTON_COLOR="#ffffff";//微博评论等按钮字体颜色
	public static String WEIBO_CONTEXT_FONTCOLOR="#000000";//微博主页内容字体颜色
	public static String WEIBO_COMMENT_LIST_AUTHORNAME_FONTCOLOR="#000000";//微博评论,转发,赞的用户名字体颜色
	public static String WEIBO_COMMENT_LIST_CONTEXT_FONTCOLOR="#000000";//微博评论,转发,赞的相关内容字体颜色
	public static String WEIBO_SEND_COMMENT_BUTTON_FONTCOLOR="#ffffff";//微博发表评论按钮字体颜色
	public static String WEIBO_SEND_COMMENT_CONTENT_FONTCOLOR="#000000";//微博发表评论内容字体颜色
	
	public static String WEIBO_TRANSMIT_CONTENT_FONTCOLOR="#000000";//微博转发内容字体颜色
	public static String WEIBO_TRANSMIT_BTN_FONTCOLOR="#ffffff";//微博转发按钮字体颜色
	public static String WEIBO_TRANSMIT_PROMPT_FONTCOLOR="#000000";//微博转发提示
	public static String WEIBO_TRANSMIT_CONTENT_NUMBER_FONTCOLOR="#000000";//微博转发剩余字数显示字体颜色
	
	/**
	 * 意见反馈页面显示内容的字体颜色
	 */
	public static String FEEDBACK_CONTENT_FONTCOLOR="#3c3c3c";//反馈内容字体颜色
	/**
	 * Lighter than FEEDBACK_CONTENT_FONTCOLOR (#c0c0c0 against #3c3c3c), so text in the feedback
	 * editor looks different from the other feedback content.
	 */
	public static String FEEDBACK_EDITCONTENT_FONTCOLOR="#c0c0c0";//反馈编辑内容字体颜色
	
	/**
	 * 鸣谢页面显示内容的字体颜色
	 */
	public static String THANKS_TIME_FONTCOLOR="#ffffff";//鸣谢页面时间字体颜色
	/**
	 * 更多页面设置里面显示内容的字体颜色
	 */
	public static String SETTING_SMALL_TITLE_FONTCOLOR="#000000";//版本检测,手机联网设定,自动登录等文字字体颜色
	/**
	 * Same color as SETTING_SMALL_TITLE_FONTCOLOR, #000000, written with an explicit ff alpha
	 * byte.
	 */
	public static String SETTING_content_FONTCOLOR="#ff000000";//版本检测,手机联网设定,自动登录等文字字体颜色
	/**
	 * The alpha byte 0x50 is 80 of 255, so this black is drawn at about 31 percent opacity.
	 * Bracketed values in settings therefore look fainter than the full-alpha text around them.
	 */
	public static String SETTING_KH_FONTCOLOR="#50000000";//设置页面括号内数据字体颜色
}
