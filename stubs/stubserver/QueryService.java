/*
 * Part of the stand-in API server (see StubServer): the service=query_* requests that
 * Get2ApiImpl sends to phoneclient/phone.htm, answered from data.json's artists, albums, tracks,
 * photos, picalbums, news and hot.
 *
 * A list comes back as {"code":1,"data":{"list":{"item":[...]}}}, one object as
 * {"code":1,"data":{...}}. Parameters left out take the defaults: no filter, start 1 (the
 * number of the first record), records 20. A parameter that is sent is used as it is: an id
 * (artid, albumid, picalbid, newsid, trackid) must name an existing object and start and records
 * must be 1 or more, otherwise the answer is code 0; type, tagid and locatcode filter unless
 * type or tagid is 0 or locatcode is empty (all). Hot lists are sorted by each item's "hot" count.
 */
package stubserver;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryService {

	private static final int RECORDS = 20;

	/** Data key, id field and picture kind of each kind of object. */
	private static final String[][] TABLES = { { "artists", "artid", "artist" },
			{ "albums", "albumid", "album" }, { "tracks", "trackid", "album" },
			{ "photos", "vid", "photo" }, { "picalbums", "picalbid", "picalb" },
			{ "news", "newsid", "news" }, { "hot", "id", "hot" } };

	private final StubServer server;

	public QueryService(StubServer server) {
		this.server = server;
	}

	public StubServer.Reply handle(String name, Map<String, String> q) {
		try {
			Object data = answer(name == null ? "" : name, q);
			if (data == null) {
				return StubServer.Reply.notFound();
			}
			return StubServer.Reply.json(new JSONObject().put("code", 1).put("msg", "ok").put("data", data));
		} catch (Refused e) {
			return StubServer.Reply.json("{\"code\":0,\"msg\":" + JSONObject.quote(e.getMessage()) + "}");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private Object answer(String service, Map<String, String> q) throws JSONException, Refused {
		switch (service) {
		case "query_hotlist":
			return list("hot", q, null, "artid", "type", "locatcode");
		case "query_artist_viewlist":
			return list("photos", q, null, "artid", "tagid", "type");
		case "query_view_hotlist":
			return list("photos", q, "hot", "artid", "type");
		case "query_artist_albumlist":
			return list("albums", q, null, "artid", "type");
		case "query_album_tracklist":
			need(q, "albumid");
			return list("tracks", q, null, "albumid");
		case "query_album":
			return render("albums", need(q, "albumid"));
		case "query_artist_newslist":
			return list("news", q, null, "artid", "tagid", "type");
		case "query_news":
			return render("news", need(q, "newsid"));
		case "query_artist_hotlist":
			return list("artists", q, "hot");
		case "query_artistlist":
			return list("artists", q, null);
		case "query_artist_tracklist":
			return list("tracks", q, null, "artid");
		case "query_artist":
			return render("artists", need(q, "artid"));
		case "query_album_hotlist":
			return list("albums", q, "hot", "artid");
		case "query_news_hotlist":
			return list("news", q, "hot", "artid", "type");
		case "query_track":
			JSONObject track = render("tracks", need(q, "trackid"));
			return track.put("file_url", listenUrl(track.getString("track12530"), q.get("appid")));
		case "query_artist_picalblist":
			return list("picalbums", q, null, "artid", "tagid", "type");
		case "query_picalb_piclist":
			need(q, "picalbid");
			return list("photos", q, null, "picalbid");
		default:
			return null;
		}
	}

	/** The filtered, sorted and paged items of a table as data.list.item. */
	private JSONObject list(String table, Map<String, String> q, final String sortBy, String... filters)
			throws JSONException, Refused {
		List<JSONObject> items = new ArrayList<JSONObject>();
		JSONArray all = server.data.getJSONArray(table);
		for (int i = 0; i < all.length(); i++) {
			items.add(all.getJSONObject(i));
		}
		for (String f : filters) {
			String v = q.get(f);
			if (v == null || ((f.equals("type") || f.equals("tagid")) && v.equals("0"))
					|| (f.equals("locatcode") && v.isEmpty())) {
				continue;
			}
			if (f.endsWith("id") && !f.equals("tagid")) {
				need(q, f);
			}
			List<JSONObject> kept = new ArrayList<JSONObject>();
			for (JSONObject item : items) {
				if (v.equals(String.valueOf(item.opt(f)))) {
					kept.add(item);
				}
			}
			items = kept;
		}
		if (sortBy != null) {
			Collections.sort(items, new Comparator<JSONObject>() {
				@Override
				public int compare(JSONObject a, JSONObject b) {
					return b.optInt(sortBy) - a.optInt(sortBy);
				}
			});
		}
		int start = positive(q, "start", 1);
		int records = positive(q, "records", RECORDS);
		JSONArray page = new JSONArray();
		for (int i = start - 1; i < items.size() && i < start - 1 + records; i++) {
			page.put(render(table, items.get(i)));
		}
		return new JSONObject().put("list", new JSONObject().put("item", page));
	}

	/** The object an id parameter names (artid, albumid, ...); code 0 when it is left out or unknown. */
	private JSONObject need(Map<String, String> q, String field) throws JSONException, Refused {
		String v = q.get(field);
		if (v == null) {
			throw new Refused(field + " missing");
		}
		for (String[] t : TABLES) {
			if (t[1].equals(field)) {
				JSONObject item = find(t[0], field, v);
				if (item != null) {
					return item;
				}
			}
		}
		throw new Refused("no such " + field + " " + v);
	}

	/** The picture render hands out (kind?id=); 404 for an id the data does not hold. */
	public StubServer.Reply picture(String kind, String id) throws JSONException {
		for (String[] t : TABLES) {
			if (t[2].equals(kind)) { // the first table of a kind holds its ids
				return id != null && find(t[0], t[1], id) != null ? StubServer.Reply.image(kind + id)
						: StubServer.Reply.notFound();
			}
		}
		return StubServer.Reply.notFound();
	}

	private JSONObject find(String table, String field, String value) throws JSONException {
		JSONArray all = server.data.getJSONArray(table);
		for (int i = 0; i < all.length(); i++) {
			if (value.equals(String.valueOf(all.getJSONObject(i).opt(field)))) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}

	private static int positive(Map<String, String> q, String name, int dflt) throws Refused {
		String v = q.get(name);
		int n;
		try {
			n = v == null ? dflt : Integer.parseInt(v);
		} catch (NumberFormatException e) {
			n = 0;
		}
		if (n < 1) {
			throw new Refused("bad " + name + " " + v);
		}
		return n;
	}

	/** A copy of a data item with the artist's name, the picture URL and a picture album's count. */
	private JSONObject render(String table, JSONObject item) throws JSONException {
		JSONObject out = new JSONObject(item.toString());
		if (out.has("artid") && !out.has("artname")) {
			JSONObject artist = find("artists", "artid", String.valueOf(out.get("artid")));
			out.put("artname", artist == null ? "" : artist.getString("artname"));
		}
		for (String[] t : TABLES) {
			if (t[0].equals(table)) {
				String id = table.equals("tracks") ? "albumid" : t[1];
				out.put("pic_url", server.base() + "appclient/A.S.2/" + t[2] + "?id=" + out.get(id));
			}
		}
		if (table.equals("picalbums")) {
			int count = 0;
			JSONArray photos = server.data.getJSONArray("photos");
			for (int i = 0; i < photos.length(); i++) {
				if (photos.getJSONObject(i).optInt("picalbid") == out.getInt("picalbid")) {
					count++;
				}
			}
			out.put("count", String.valueOf(count));
		}
		return out;
	}

	/**
	 * The track's play URL: a listen request (S.1.1, objID = track12530) to this server, signed
	 * as GenApiHashUrl.GetEncodeUrl signs it, with the key of the app that asked.
	 */
	private String listenUrl(String track12530, String appid) {
		Map<String, String> p = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		p.put("protocol", "S.1.1");
		p.put("param", "{\"DUID\":\"\",\"objID\":" + track12530 + ",\"objType\":0,\"PUID\":\"\"}");
		p.put("type", "JSON");
		p.put("appid", appid);
		p.put("timespan", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		StringBuilder values = new StringBuilder();
		StringBuilder url = new StringBuilder(server.base() + "appclient/service.htm?");
		try {
			for (Map.Entry<String, String> e : p.entrySet()) {
				values.append(e.getValue());
				url.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return url.append("hash=").append(StubServer.md5(values + server.keyOf(appid))).toString();
	}

	/** A request the server answers with code 0. */
	private static class Refused extends Exception {
		Refused(String msg) {
			super(msg);
		}
	}
}
