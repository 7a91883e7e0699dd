/*
 * Holds the integer codes that BaseAdapter.getAdapter compares with PlatformInfo.getPlatform and
 * the class names it probes with Class.forName. It also holds an id string per platform and a set
 * of interval values.
 */
package com.torvira.control.obj;

public class Platform {
	//厂商名称
	public static final int ADNINESKY = 0;
	public static final int ADMOGO = 1;
	public static final int GOOGLE_ADMOB = 2;
	public static final int SAGE = 3;
	public static final int ADPOWER = 4;
	public static final int TELE = 5;
	//厂商包名地址
	public static final String ADMOGO_CLASS = "com.admogo.AdMogoLayout";
	public static final String GOOGLE_ADMOB_CLASS = "com.google.ads.AdView";
	public static final String SAGE_CLASS = "com.mobisage.android.ads.MobiSageView";
	public static final String ADPOWER_CLASS = "com.umessage.ads.AdView";
	public static final String TELE_CLASS = "com.wooboo.adlib_android.WoobooAdView";
	//厂商ID
	public static String ADMOGO_ID = "YOUR_ADMOGO_ID";
	public static String GOOGLE_ADMOB_ID = "YOUR_GOOGLE_ADMOB_ID";
	public static String SAGE_ID = "YOUR_SAGE_ID";
	public static String ADPOWER_ID = "YOUR_ADPOWER_ID";
	public static String TELE_ID = "";
	//厂商刷新广告时间间隔
	public class IntervalTime {
		/**
		 * Reached as Platform.IntervalTime.INTERVAL_15 and so on; the values run from 15 to 60 in
		 * steps of 15.
		 */
		public static final int INTERVAL_15 = 15;
		public static final int INTERVAL_30 = 30;
		public static final int INTERVAL_45 = 45;
		public static final int INTERVAL_60 = 60;
	}
}
