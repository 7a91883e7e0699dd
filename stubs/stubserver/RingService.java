/*
 * Part of the stand-in API server (see StubServer): the ring server's API (ring.htm), which
 * RingParseDAO asks when apiType is 1. Answers from data.json key "ring" (and "tracks" for
 * search) and from the state it keeps: users, orders and their paid state, downloads per
 * user.
 */
package stubserver;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static stubserver.StubServer.first;
import static stubserver.StubServer.objects;
import static stubserver.StubServer.reply;

public class RingService {

	/** The server-only protocol of the audio file URLs that I.S.2 hands out. */
	static final String FILE = "ringfile";

	private final StubServer server;
	private final JSONObject ring;
	private final List<JSONObject> users = new ArrayList<JSONObject>();
	private final Map<String, JSONObject> orders = new LinkedHashMap<String, JSONObject>();
	/** PUID -> {downloads, paid downloads}. */
	private final Map<String, int[]> downloads = new HashMap<String, int[]>();
	private int nextPuid;
	private int nextOrder = 1;

	public RingService(StubServer server) throws JSONException {
		this.server = server;
		ring = server.data.getJSONObject("ring");
		JSONArray seeds = ring.getJSONArray("users");
		for (int i = 0; i < seeds.length(); i++) {
			JSONObject user = new JSONObject(seeds.getJSONObject(i).toString());
			users.add(user);
			nextPuid = Math.max(nextPuid, user.getInt("PUID"));
		}
		nextPuid++;
	}

	public synchronized StubServer.Reply handle(String name, Map<String, String> q)
			throws Exception {
		if (FILE.equals(name)) {
			return new StubServer.Reply(200, "audio/x-wav", Media.wav(q.get("spid")));
		}
		JSONObject p;
		try {
			p = new JSONObject(q.get("param"));
		} catch (Exception e) {
			return reply(0, "bad param", null);
		}
		switch (name) {
		case "I.1.3":
			return search(p);
		case "B.0.1":
			return order(p);
		case "I.S.2":
			return audioFile(p, q.get("appid"));
		case "I.1.0":
			return checkOrder(p);
		case "I.P.3":
			return check(p);
		case "I.P.5":
		case "I.P.8":
			return notice(name, p);
		case "I.P.6":
			return noticeIAP(p, q.get("appid"));
		case "I.P.4":
			return noticeAliPay(p);
		case "I.0.7":
			return messages(p);
		case "I.0.1":
			return dataList(p);
		case "I.0.9":
			return orderList(p);
		case "I.0.6":
			return recommend(p);
		case "I.1.5":
			return addDownload(p);
		case "I.1.4":
			return userDateInfo(p);
		case "I.U.0":
			return register(p);
		case "I.U.1":
			return login(p);
		case "I.U.4":
			return forgetPassword(p);
		case "I.0.8":
			return checkin(p);
		case "I.U.2":
			return feedback(p);
		case "I.1.1":
			return goods(p);
		case "S.S.2":
			return staticWords(p);
		default:
			return StubServer.Reply.notFound();
		}
	}

	private static JSONObject list(List<JSONObject> items) throws JSONException {
		return new JSONObject().put("total", items.size()).put("list", new JSONArray(items));
	}

	/** Items from start (0-based), length of them (all when length is 0 or less). */
	private static List<JSONObject> page(List<JSONObject> items, int start, int length) {
		int from = Math.min(Math.max(start, 0), items.size());
		int to = length > 0 ? Math.min(from + length, items.size()) : items.size();
		return new ArrayList<JSONObject>(items.subList(from, to));
	}

	/** The entry of a ring array whose field has the value asked, or null. */
	private JSONObject entry(String array, String field, String value) throws JSONException {
		return first(objects(ring.optJSONArray(array)), field, value);
	}

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date());
	}

	/** A track as the ring lists give it. */
	private static JSONObject track(JSONObject t) throws JSONException {
		JSONObject item = new JSONObject();
		for (String key : new String[] { "trackid", "track", "artname", "track12530", "goodsid",
				"playurl" }) {
			if (t.has(key)) {
				item.put(key, t.get(key));
			}
		}
		return item;
	}

	/** Tracks whose name (keyType 1), singer (2) or either holds every word of objName. */
	private StubServer.Reply search(JSONObject p) throws JSONException {
		String[] words = p.optString("objName").trim().toLowerCase(Locale.ROOT).split("\\s+");
		if (words[0].length() == 0) {
			return reply(0, "no words", null);
		}
		int keyType = p.optInt("keyType");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject t : objects(server.data.optJSONArray("tracks"))) {
			String text = (keyType == 2 ? "" : t.optString("track")) + " "
					+ (keyType == 1 ? "" : t.optString("artname"));
			text = text.toLowerCase(Locale.ROOT);
			boolean all = true;
			for (String w : words) {
				all &= text.contains(w);
			}
			if (all) {
				found.add(track(t));
			}
		}
		JSONObject data = list(page(found, p.optInt("start"), p.optInt("length")));
		return reply(1, "", data.put("total", found.size()));
	}

	private StubServer.Reply order(JSONObject p) throws JSONException {
		if (entry("goods", "goodsid", p.optString("goodsid")) == null) {
			return reply(0, "no such goods", null);
		}
		JSONObject o = new JSONObject();
		o.put("orderId", "R" + nextOrder++);
		o.put("PUID", p.optString("PUID"));
		o.put("goodsid", p.optInt("goodsid"));
		o.put("objID", p.optInt("objID"));
		o.put("objType", p.optInt("objtype"));
		o.put("paytype", p.optInt("paytype"));
		o.put("total_fee", p.optString("total_fee"));
		o.put("createtime", now("yyyy-MM-dd HH:mm:ss"));
		o.put("paid", false);
		orders.put(o.getString("orderId"), o);
		String info = "out_trade_no=\"" + o.getString("orderId") + "\"&subject=\""
				+ p.optString("subject") + "\"&total_fee=\"" + p.optString("total_fee") + "\"";
		JSONObject pay91 = ring.getJSONObject("pay91");
		JSONObject data = new JSONObject().put("orderId", o.getString("orderId"))
				.put("goodsid", o.getInt("goodsid")).put("isorder", 0).put("orderInfo", info)
				.put("orderSign", StubServer.md5(info + pay91.getString("appkey")))
				.put("appid3PL", pay91.getString("appid"))
				.put("appKey3PL", pay91.getString("appkey"));
		return reply(1, "", data);
	}

	private boolean knownTrack(String id) throws JSONException {
		List<JSONObject> all = objects(server.data.optJSONArray("tracks"));
		for (JSONObject list : objects(ring.optJSONArray("recommend"))) {
			all.addAll(objects(list.optJSONArray("list")));
		}
		for (JSONObject list : objects(ring.optJSONArray("datalists"))) {
			all.addAll(objects(list.optJSONArray("list")));
		}
		return first(all, "trackid", id) != null;
	}

	/** The URL of the ringtone's audio: a ring.htm request this server signs itself. */
	private StubServer.Reply audioFile(JSONObject p, String appid) throws Exception {
		String spid = p.optString("spid");
		if (!knownTrack(spid)) {
			return reply(0, "no such ringtone", null);
		}
		Map<String, String> f = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		f.put("appid", appid);
		f.put("format", p.optString("format"));
		f.put("protocol", FILE);
		f.put("spid", spid);
		StringBuilder values = new StringBuilder();
		StringBuilder url = new StringBuilder(server.base() + "appclient/ring.htm?");
		for (Map.Entry<String, String> e : f.entrySet()) {
			values.append(e.getValue());
			url.append(e.getKey()).append('=')
					.append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
		}
		url.append("hash=").append(StubServer.md5(values + server.keyOf(appid)));
		return reply(1, "", new JSONObject().put("url", url.toString()));
	}

	/** isorder 1 when the user has a paid order of the goods for this object. */
	private StubServer.Reply checkOrder(JSONObject p) throws JSONException {
		JSONObject data = new JSONObject().put("isorder", 0);
		for (JSONObject o : orders.values()) {
			if (o.getBoolean("paid") && o.getString("PUID").equals(p.optString("PUID"))
					&& o.getInt("goodsid") == p.optInt("goodsid")
					&& o.getInt("objID") == p.optInt("objID")
					&& o.getInt("objType") == p.optInt("objType")) {
				data.put("isorder", 1).put("orderId", o.getString("orderId"))
						.put("createtime", o.getString("createtime"));
			}
		}
		return reply(1, "", data);
	}

	private StubServer.Reply check(JSONObject p) throws JSONException {
		JSONObject o = orders.get(p.optString("orderID"));
		if (o == null) {
			return reply(0, "no such order", null);
		}
		return reply(1, "", new JSONObject().put("orderID", o.getString("orderId"))
				.put("paid", o.getBoolean("paid") ? 1 : 0));
	}

	/** Marks a notice's order paid when the notice says so. */
	private StubServer.Reply paid(String orderId, boolean paid) throws JSONException {
		JSONObject o = orders.get(orderId);
		if (o == null) {
			return reply(0, "no such order", null);
		}
		if (paid) {
			o.put("paid", true);
		}
		return reply(1, "ok", null);
	}

	/** 91 (I.P.5) and multi-model (I.P.8) notices, signed with the 3PL key of the orders. */
	private StubServer.Reply notice(String name, JSONObject p) throws JSONException {
		String[] fields = name.equals("I.P.5")
				? new String[] { "AppId", "Act", "ProductName", "ConsumeStreamId",
						"CooOrderSerial", "Uin", "GoodsId", "GoodsInfo", "GoodsCount",
						"OriginalMoney", "OrderMoney", "Note", "PayStatus", "CreateTime" }
				: new String[] { "AppId", "ProductName", "ConsumeStreamId", "CooOrderSerial",
						"Uin", "GoodsId", "GoodsInfo", "GoodsCount", "OriginalMoney",
						"OrderMoney", "Note", "PayStatus", "CreateTime" };
		StringBuilder signed = new StringBuilder();
		for (String f : fields) {
			signed.append(p.optString(f));
		}
		signed.append(ring.getJSONObject("pay91").getString("appkey"));
		if (!StubServer.md5(signed.toString()).equals(p.optString("Sign"))) {
			return reply(0, "bad sign", null);
		}
		return paid(p.optString("CooOrderSerial"), "1".equals(p.optString("PayStatus")));
	}

	private StubServer.Reply noticeIAP(JSONObject p, String appid) throws JSONException {
		String signed = p.optString("orderID") + "#" + p.optString("PUID") + "#"
				+ p.optString("goodsid") + "#" + p.optString("appleID") + "#"
				+ p.optString("paytype") + "#" + p.optString("ordertype") + "#"
				+ p.optString("buynum") + "#" + p.optString("total_fee") + "#"
				+ p.optString("time") + "#" + server.keyOf(appid);
		if (!StubServer.md5(signed).equals(p.optString("sign"))) {
			return reply(0, "bad sign", null);
		}
		return paid(p.optString("orderID"), true);
	}

	private static String tag(String xml, String name) {
		Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
		return m.find() ? m.group(1) : "";
	}

	/** Alipay's notify_data XML: out_trade_no is the order, trade_status says if it is paid. */
	private StubServer.Reply noticeAliPay(JSONObject p) throws JSONException {
		String xml = p.optString("notify_data");
		String status = tag(xml, "trade_status");
		return paid(tag(xml, "out_trade_no"),
				status.equals("TRADE_FINISHED") || status.equals("TRADE_SUCCESS"));
	}

	/** Messages newer than datetime; data.datetime is the time to ask from next. */
	private StubServer.Reply messages(JSONObject p) throws JSONException {
		String since = p.optString("datetime");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject m : objects(ring.optJSONArray("messages"))) {
			if (m.getString("datetime").compareTo(since) > 0) {
				list.add(m);
			}
		}
		return reply(1, "", list(list).put("datetime", now("yyyy-MM-dd HH:mm:ss")));
	}

	private StubServer.Reply dataList(JSONObject p) throws JSONException {
		JSONObject slot = entry("datalists", "objID", p.optString("objID"));
		if (slot == null) {
			return reply(0, "no such list", null);
		}
		List<JSONObject> items = objects(slot.optJSONArray("list"));
		JSONObject data = list(page(items, p.optInt("start"), p.optInt("length")));
		return reply(1, "", data.put("total", items.size()));
	}

	/** The user's orders (of objID when it is above 0). */
	private StubServer.Reply orderList(JSONObject p) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject o : orders.values()) {
			if (o.getString("PUID").equals(p.optString("PUID"))
					&& (p.optInt("objID") <= 0 || o.getInt("objID") == p.optInt("objID"))) {
				list.add(new JSONObject().put("orderId", o.getString("orderId"))
						.put("goodsid", o.getInt("goodsid"))
						.put("isorder", o.getBoolean("paid") ? 1 : 0)
						.put("createtime", o.getString("createtime")));
			}
		}
		return reply(1, "", list(page(list, p.optInt("start"), p.optInt("length"))));
	}

	private StubServer.Reply recommend(JSONObject p) throws JSONException {
		JSONObject slot = entry("recommend", "position", p.optString("position"));
		if (slot == null) {
			return reply(0, "no such position", null);
		}
		return reply(1, "", list(objects(slot.optJSONArray("list"))));
	}

	/** The user's latest paid order, or null. */
	private JSONObject paidOrder(String puid) throws JSONException {
		JSONObject last = null;
		for (JSONObject o : orders.values()) {
			if (o.getBoolean("paid") && o.getString("PUID").equals(puid)) {
				last = o;
			}
		}
		return last;
	}

	/** Downloads left: the quota of a paid order less the paid downloads made. */
	private int remain(String puid) throws JSONException {
		int[] count = downloads.get(puid);
		return paidOrder(puid) == null ? 0
				: ring.getInt("quota") - (count == null ? 0 : count[1]);
	}

	/** One download more (action 1); a download that is not free needs one left. */
	private StubServer.Reply addDownload(JSONObject p) throws JSONException {
		String puid = p.optString("PUID");
		if (first(users, "PUID", puid) == null) {
			return reply(0, "no such user", null);
		}
		if (p.optInt("action") != 1) {
			return reply(0, "unknown action", null);
		}
		boolean free = p.optInt("isFree") == 1;
		if (!free && remain(puid) <= 0) {
			return reply(0, "no downloads left", null);
		}
		int[] count = downloads.get(puid);
		if (count == null) {
			count = new int[2];
			downloads.put(puid, count);
		}
		count[0]++;
		count[1] += free ? 0 : 1;
		return reply(1, "ok", null);
	}

	private StubServer.Reply userDateInfo(JSONObject p) throws JSONException {
		String puid = p.optString("PUID");
		if (first(users, "PUID", puid) == null) {
			return reply(0, "no such user", null);
		}
		int[] count = downloads.get(puid);
		JSONObject paid = paidOrder(puid);
		return reply(1, "", new JSONObject().put("downloads", count == null ? 0 : count[0])
				.put("remain", remain(puid))
				.put("orderdate", paid == null ? "" : paid.getString("createtime")));
	}

	/** A user by nickname or e-mail. */
	private JSONObject named(String pu) {
		for (JSONObject u : users) {
			if (u.optString("PU").equalsIgnoreCase(pu) || u.optString("email").equalsIgnoreCase(pu)) {
				return u;
			}
		}
		return null;
	}

	private JSONObject newUser(String pu, String password) throws JSONException {
		JSONObject u = new JSONObject().put("PUID", nextPuid++).put("PU", pu)
				.put("email", pu.contains("@") ? pu : "").put("password", password);
		users.add(u);
		return u;
	}

	private StubServer.Reply register(JSONObject p) throws JSONException {
		String pu = p.optString("PU");
		if (pu.length() == 0 || p.optString("password").length() == 0) {
			return reply(0, "name and password needed", null);
		}
		if (named(pu) != null) {
			return reply(0, "user exists", null);
		}
		return reply(1, "registered", AppService.account(newUser(pu, p.optString("password"))));
	}

	private StubServer.Reply login(JSONObject p) throws JSONException {
		JSONObject u = named(p.optString("PU"));
		if (u == null) {
			if (p.optInt("autoRegister") != 1 || p.optString("PU").length() == 0) {
				return reply(0, "no such user", null);
			}
			u = newUser(p.optString("PU"), p.optString("password"));
		} else if (!u.optString("password").equals(p.optString("password"))) {
			return reply(0, "wrong password", null);
		}
		return reply(1, "", AppService.account(u));
	}

	private StubServer.Reply forgetPassword(JSONObject p) throws JSONException {
		String email = p.optString("email");
		for (JSONObject u : users) {
			if (email.length() > 0 && u.optString("email").equalsIgnoreCase(email)) {
				return reply(1, "password sent to " + email, AppService.account(u));
			}
		}
		return reply(0, "no such email", null);
	}

	/** A device's check-in; update is the new version's address for an old one. */
	private StubServer.Reply checkin(JSONObject p) throws JSONException {
		JSONObject update = ring.getJSONObject("update");
		return reply(1, "", new JSONObject().put("update",
				update.getString("version").equals(p.optString("ver")) ? ""
						: server.abs(update.getString("url"))));
	}

	private StubServer.Reply feedback(JSONObject p) throws JSONException {
		if (p.optString("content").trim().length() == 0) {
			return reply(0, "no content", null);
		}
		return reply(1, "thanks", null);
	}

	private StubServer.Reply goods(JSONObject p) throws JSONException {
		JSONObject g = entry("goods", "goodsid", p.optString("goodsid"));
		if (g == null) {
			return reply(0, "no such goods", null);
		}
		JSONObject data = new JSONObject(g.toString());
		data.put("list_count", g.getJSONArray("list").length());
		data.put("outidlist_count", g.getJSONArray("outlist").length());
		return reply(1, "", data);
	}

	/** The group of words of a type under a key (code asked). */
	private StubServer.Reply staticWords(JSONObject p) throws JSONException {
		for (JSONObject g : objects(ring.optJSONArray("staticwords"))) {
			if (g.optString("type").equals(p.optString("type"))
					&& g.optString("key").equals(p.optString("code"))) {
				return reply(1, "", new JSONObject().put("key", g.getString("key"))
						.put("list", g.getJSONArray("list")));
			}
		}
		return reply(0, "no such words", null);
	}
}
