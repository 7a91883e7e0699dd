package com.torvira.api;

import com.torvira.comm.BaseCommon;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds the signed request URLs of the protocol-coded API (DataParseDAO, RingParseDAO).
 * A request is base + page + "?" + GenApiHashUrl.GetEncodeUrl(T_KEY, T_ID) over the names
 * apiid, param, protocol and type, so the server checks the hash with the key of appid.
 */
public class GenApiPath {

	private static int appApiId;

	public void setAppApiId(int appApiId) {
		GenApiPath.appApiId = appApiId;
	}

	public static String GetEncodePath(String cmd, String T_ID, String T_KEY,
			String param, String format) throws UnsupportedEncodingException {
		return GetEncodePath(Constants.API, cmd, T_ID, T_KEY, param, format);
	}

	/** The ring API (Constants.API_RING_KING) asks its own page, ring.htm. */
	public static String GetEncodePath(int apiChannel, String cmd, String T_ID,
			String T_KEY, String param, String format)
			throws UnsupportedEncodingException {
		GenApiHashUrl genApiUrl = new GenApiHashUrl();
		genApiUrl.put("protocol", cmd);
		genApiUrl.put("param", param);
		genApiUrl.put("type", format);
		genApiUrl.put("apiid", String.valueOf(appApiId));
		String page = apiChannel == Constants.API_RING_KING ? "ring.htm?" : "service.htm?";
		return Constants.APIURL(apiChannel) + page + genApiUrl.GetEncodeUrl(T_KEY, T_ID);
	}

	/**
	 * The 91 notice: the caller appends its own "/?AppId=...&Sign=..." query, so the path
	 * carries protocol, channel and the md5 of protocol + channel + apiid + type + T_KEY.
	 */
	public static String GetEncodePathnotice91(String cmd, String T_ID, String T_KEY,
			String param, String format) throws UnsupportedEncodingException {
		String md5 = toMd5((cmd + T_ID + appApiId + format + T_KEY).getBytes("utf-8"));
		return Constants.APIURL(Constants.API) + "notice91.htm/" + cmd + "/" + T_ID + "/"
				+ appApiId + "/" + format + "/" + md5;
	}

	/** The md5 of an upload: protocol + channel + param + type + T_KEY. */
	public static String GetUploadMd5(String cmd, String T_ID, String T_KEY,
			String param, String format) throws UnsupportedEncodingException {
		return toMd5((cmd + T_ID + param + format + T_KEY).getBytes("utf-8"));
	}

	/** No space: DataParseDAO.uploadPic puts it in the URL unencoded. */
	public static String getNowDate() {
		return getNowDate("yyyyMMddHHmmss");
	}

	public static String getNowDate(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	public static String toMd5(byte[] bytes) {
		return BaseCommon.toMd5(bytes);
	}
}
