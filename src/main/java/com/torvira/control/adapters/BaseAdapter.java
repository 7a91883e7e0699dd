/*
 * Shows one ad view at a time inside an AdNineSkyLayout, picked from the platform code in a
 * PlatformInfo. The static handle method first finishes the adapter it made last. It then builds a
 * new one through getAdapter, clears the layout and calls the new adapter's handle, which adds its
 * own ad view to the layout. Subclasses supply handle and finish.
 */
package com.torvira.control.adapters;

import android.content.Context;
import android.view.View;

import com.torvira.control.AdNineSkyLayout;
import com.torvira.control.obj.Platform;
import com.torvira.control.obj.PlatformInfo;

public abstract class BaseAdapter extends View {

	/**
	 * The last adapter returned by handle, shared by every layout; each call replaces it, and it
	 * is left null when no adapter matches.
	 */
	private static BaseAdapter adapter;

	public BaseAdapter(Context context) {
		super(context);
	}

	/**
	 * 实例化Adapter
	 * @param platformInfo
	 * @throws Exception
	 */
	public static BaseAdapter handle(Context context,
			AdNineSkyLayout adNineSkyLayout, PlatformInfo platformInfo)
			throws Exception {
		if (adapter != null) {
			adapter.finish();
		}
		adapter = getAdapter(context, adNineSkyLayout, platformInfo);
		// By the time this throws, the previous adapter has already been finished and the layout
		// still holds its old views.
		if (adapter == null) {
			throw new Exception("Invalid view");
		}
		adNineSkyLayout.removeAllViews();
		adapter.handle();
		return adapter;
	}

	/**
	 * 通过返回平台值，获取对应的Adapter
	 * @param platformInfo
	 * @return
	 */
	private static BaseAdapter getAdapter(Context context, 
			AdNineSkyLayout adNineSkyLayout, PlatformInfo platformInfo) {
		try {
			int platform = platformInfo.getPlatform();
			if (Platform.ADNINESKY == platform) {				
				return new AdNineSkyAdapter (context, adNineSkyLayout, platformInfo);
			} else if (Platform.GOOGLE_ADMOB == platform) {
				// Class.forName throws ClassNotFoundException instead of returning null when a
				// library class is absent, so the catch below turns a missing library into a null
				// result. Platform codes with no branch here, such as ADMOGO = 1, also end in
				// null.
				if (Class.forName(Platform.GOOGLE_ADMOB_CLASS) != null) {
					return new GoogleAdMobAdapter (context, adNineSkyLayout, platformInfo);
				}
			}  else if (Platform.SAGE == platform) {
				if (Class.forName(Platform.SAGE_CLASS) != null) {
					return new SageAdapter (context,  adNineSkyLayout, platformInfo);
				}
			}  else if (Platform.ADPOWER == platform) {
				if (Class.forName(Platform.ADPOWER_CLASS) != null) {
					return new PowerAdapter (context,  adNineSkyLayout, platformInfo);
				}
			}  else if (Platform.TELE == platform) {
				if (Class.forName(Platform.TELE_CLASS) != null) {
					return new TeleAdapter (context,  adNineSkyLayout, platformInfo);
				}
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 处理逻辑
	 */
	abstract public void handle();

	/**
	 * 操作完毕后，整体销毁View时调用
	 */
	abstract public void finish();
	
}
