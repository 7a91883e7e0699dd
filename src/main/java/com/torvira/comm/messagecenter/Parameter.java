/*
 * Carries the settings a caller hands over in one object: numeric and string identifiers, a
 * polling interval, an API type flag, a notification icon and class, and the app's name, process
 * name, main class and Context. It holds no logic. Values enter through one of three constructors
 * and are read or replaced through the getters and setters. It is Serializable so it can be passed
 * whole, but the Context is transient, so a deserialized copy has a null Context until setContext
 * is called again.
 */
package com.torvira.comm.messagecenter;

import android.content.Context;

import java.io.Serializable;

public class Parameter implements Serializable {
	/**
	 * Changing this number makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private int appId;// 应用ID
	private String apiId;// 接口ID
	private String apiKey;// 接口密钥
	private String duId;// 设备ID
	private int puId;// 外接用户ID
	private String lastTime;
	private String lastLoginMsgTime;//最后登陆的消息时间
	private int interval; // 定时循环的时间间隔
	private int AppAPiType;//是否是测试版本接口
	private int Notiicon;//Notification图标
	private Class<?> notifClass;
	private String AppName;//应用名称
	private String AppProcessName;//应用进程名
	/**
	 * Transient because a Context cannot be serialized. It is null after deserialization and after
	 * either constructor that takes no Context.
	 */
	private transient Context context;//主程序Context
	private Class<?> AppMainClass;//引用程序的主类
	public String getLastLoginMsgTime() {
		return lastLoginMsgTime;
	}

	/**
	 * No constructor sets this field, so it stays null until this setter runs.
	 */
	public void setLastLoginMsgTime(String lastLoginMsgTime) {
		this.lastLoginMsgTime = lastLoginMsgTime;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public String getAppProcessName() {
		return AppProcessName;
	}

	public void setAppProcessName(String appProcessName) {
		AppProcessName = appProcessName;
	}
	public Class<?> getAppMainClass() {
		return AppMainClass;
	}
	public void setAppMainClass(Class<?> appMainClass) {
		AppMainClass = appMainClass;
	}

	public Class<?> getNotifClass() {
		return notifClass;
	}

	public void setNotifClass(Class<?> notifClass) {
		this.notifClass = notifClass;
	}

	public int getAppAPiType() {
		return AppAPiType;
	}

	public void setAppAPiType(int appAPiType) {
		AppAPiType = appAPiType;
	}

	/**
	 * Only constructor that sets AppMainClass. It leaves the Context null.
	 */
	public Parameter(int appId, String apiId, String apiKey, String duId,
			int puId, String lastTime, int interval,int apiType, int NotifIcon,Class<?> notifClass,String appProcessName,Class<?> appMainclass) {
		super();
		this.appId = appId;
		this.apiId = apiId;
		this.apiKey = apiKey;
		this.duId = duId;
		this.puId = puId;
		this.lastTime = lastTime;
		this.interval = interval;
		this.AppAPiType = apiType;
		this.Notiicon = NotifIcon;
		this.notifClass = notifClass;
		AppProcessName = appProcessName;
		AppMainClass= appMainclass;
	}

	/**
	 * Leaves AppProcessName, AppMainClass and the Context null.
	 */
	public Parameter(int appId, String apiId, String apiKey, String duId,
			int puId, String lastTime, int interval,int apiType, int NotifIcon,Class<?> notifClass) {
		super();
		this.appId = appId;
		this.apiId = apiId;
		this.apiKey = apiKey;
		this.duId = duId;
		this.puId = puId;
		this.lastTime = lastTime;
		this.interval = interval;
		this.AppAPiType = apiType;
		this.Notiicon = NotifIcon;
		this.notifClass = notifClass;
		
	}

	/**
	 * Sets the Context and process name but leaves AppMainClass null.
	 */
	public Parameter(Context context,int appId, String apiId, String apiKey, String duId,
			int puId, String lastTime, int interval,int apiType, int NotifIcon,Class<?> notifClass,String AppProcessName) {
		super();
		this.appId = appId;
		this.apiId = apiId;
		this.apiKey = apiKey;
		this.duId = duId;
		this.puId = puId;
		this.lastTime = lastTime;
		this.interval = interval;
		this.AppAPiType = apiType;
		this.Notiicon = NotifIcon;
		this.notifClass = notifClass;
		this.AppProcessName=AppProcessName;
		this.context=context;
	}

	public String getAppName() {
		return AppName;
	}

	/**
	 * AppName is set only here, never by a constructor.
	 */
	public void setAppName(String appName) {
		AppName = appName;
	}

	public int getNotiicon() {
		return Notiicon;
	}

	public void setNotiicon(int notiicon) {
		Notiicon = notiicon;
	}
	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public String getApiId() {
		return apiId;
	}

	public void setApiId(String apiId) {
		this.apiId = apiId;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public String getDuId() {
		return duId;
	}

	public void setDuId(String duId) {
		this.duId = duId;
	}

	public int getPuId() {
		return puId;
	}

	public void setPuId(int puId) {
		this.puId = puId;
	}

	public String getLastTime() {
		return lastTime;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public int getInterval() {
		return interval;
	}

	/**
	 * Stored as given, with no check for zero or negative values.
	 */
	public void setInterval(int interval) {
		this.interval = interval;
	}

}
