package com.torvira.comm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.torvira.comm.bean.Track;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Helpers used across the app: device id, version, network dialog, md5, file names.
 */
public enum BaseCommon {
	INSTANCE;

	/** First byte pairs (GB2312 area*100+position) where each initial starts. */
	private static final int[] GB_STARTS = { 1601, 1637, 1833, 2078, 2274,
			2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635, 3722, 3730, 3858,
			4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };
	private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

	/** Lower-case hex md5 of the bytes. */
	public static String toMd5(byte[] bytes) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	/** File name of a downloaded track: the track id, "_ring" for a ring (type 1), ".mp3". */
	public static String genSaveFileName(Track track, Integer trackType) {
		return track.getTrackid() + (trackType.intValue() == 1 ? "_ring" : "")
				+ ".mp3";
	}

	/**
	 * The upper-case initials of a name, used as its index key: a letter stays, a Chinese
	 * character gives its pinyin initial; anything else is left out. "周杰伦" gives "ZJL".
	 */
	public String String2Alpha(String str) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c < 128) {
				if (Character.isLetter(c)) {
					sb.append(Character.toUpperCase(c));
				}
				continue;
			}
			try {
				byte[] gb = String.valueOf(c).getBytes("GB2312");
				if (gb.length == 2) {
					int code = ((gb[0] & 0xff) - 160) * 100 + (gb[1] & 0xff) - 160;
					for (int j = 0; j < GB_LETTERS.length(); j++) {
						if (code >= GB_STARTS[j] && code < GB_STARTS[j + 1]) {
							sb.append(GB_LETTERS.charAt(j));
							break;
						}
					}
				}
			} catch (java.io.UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/** The root element of an XML text, or null when it does not parse. */
	public Element getDocumentElement(String xml) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")))
					.getDocumentElement();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The device's id: its Android id, or on a device without one an id made once and kept in
	 * the app's preferences.
	 */
	public String getPhoneUniqueId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if (id == null) {
			SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
			id = prefs.getString("id", null);
			if (id == null) {
				id = UUID.randomUUID().toString().replace("-", "");
				prefs.edit().putString("id", id).commit();
			}
		}
		return id;
	}

	/** The app's version name from its manifest. */
	public String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * With no network connected, asks the user to open the network settings and returns true;
	 * returns false when a network is connected.
	 */
	public boolean checkNetworkDialog(final Activity activity) {
		if (APNMgr.INSTANCE.is3GNetwork(activity)
				|| APNMgr.INSTANCE.isWifiAvailable(activity)) {
			return false;
		}
		new AlertDialog.Builder(activity)
				.setMessage("网络不可用，是否设置网络？")
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(
								Settings.ACTION_WIRELESS_SETTINGS));
					}
				}).setNegativeButton("取消", null).show();
		return true;
	}

	/** Deletes a file; true when it is gone afterwards (also when it never existed). */
	public boolean deleteFile(String path) {
		File file = new File(path);
		return !file.exists() || file.delete();
	}
}
