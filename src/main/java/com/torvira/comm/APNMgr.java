package com.torvira.comm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torvira.comm.bean.APNInfo;

/**
 * The device's network: which kind is connected, and the proxy of the access point.
 */
public enum APNMgr {
	INSTANCE;

	private NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	/** True when the connected network is a mobile one. */
	public boolean is3GNetwork(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	/** True when the connected network is Wi-Fi. */
	public boolean isWifiAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** The proxy of the default access point; the proxy is empty when there is none. */
	@SuppressWarnings("deprecation")
	public APNInfo GetDefaultAPN(Context context) {
		APNInfo apn = new APNInfo();
		String host = android.net.Proxy.getDefaultHost();
		if (host != null) {
			apn.SetProxyA(host);
			apn.SetPort(android.net.Proxy.getDefaultPort());
		}
		return apn;
	}
}
