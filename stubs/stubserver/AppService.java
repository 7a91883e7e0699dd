/*
 * Part of the stand-in API server (see StubServer): the protocol-coded app API that
 * DataParseDAO speaks (service.htm?protocol=..., the upload POST and the 91 notice path).
 * Replies come from data.json (users, goods, staticwords, messages, adverts, chapters, and
 * the tracks of the query half) and from the state kept here for one server run: users
 * registered, tags and favourites, orders and the notices that mark them paid, and uploaded
 * pictures.
 */
package stubserver;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static stubserver.StubServer.first;
import static stubserver.StubServer.objects;
import static stubserver.StubServer.reply;

/**
 * Answers each request by protocol name: handle parses the param JSON, stores the asking app id in
 * channel and passes the request to one handler per protocol family. Each handler builds its reply
 * with ok (code 1) or fail (code 0). The media and picture handlers instead send raw bytes or a
 * 404. The public entry points are synchronized because they all read and change the same lists,
 * and because pic later reads the channel that handle set to build picture addresses. Fixed data
 * is looked up in server.data on each call, while users, tags, favourites, orders, notices and
 * uploads live only in this object.
 */
public class AppService {

	/** The salt DataParseDAO.noticeIAP appends before signing. */
	static final String IAP_SALT = "SIGN_SALT_PLACEHOLDER";

	/** objType of an album in A.1.1 (DataParseDAO.getImageUrl asks album pictures as 3). */
	static final int TYPE_ALBUM = 3;
	/** The type path segment of an uploaded picture's address. */
	static final int TYPE_UPLOAD = 9;

	private final StubServer server;

	private final List<JSONObject> users = new ArrayList<JSONObject>();
	/**
	 * Next PUID to hand out; the constructor raises it past every seeded PUID, so a seed holding
	 * PUID 1500 makes the first new user 1501.
	 */
	private int nextPuid = 1001;
	/** Tags made by users: PUID, id, name. Tag 0, the default, belongs to every user. */
	private final List<JSONObject> tags = new ArrayList<JSONObject>();
	/**
	 * Tag ids are counted across all users; 0 is never issued, so it stays the default tag.
	 */
	private int nextTagId = 1;
	/** Favourites: favid, PUID, objID, objName, objType, artname, picpath, tagid. */
	private final List<JSONObject> favs = new ArrayList<JSONObject>();
	private int nextFavId = 1;
	/** Orders: orderId, DUID, PUID, CID, goodsid, objtype, objID, paytype, ..., isorder. */
	private final List<JSONObject> orders = new ArrayList<JSONObject>();
	/** Payment notices received (I.P.5, I.P.6), each with its protocol and whether it was taken. */
	public final List<JSONObject> notices = new ArrayList<JSONObject>();
	/**
	 * An upload's id is the list size plus one at the time it is added.
	 */
	private final List<JSONObject> uploads = new ArrayList<JSONObject>();
	/** The app id (T_ID) of the request being answered, for the picture addresses. */
	private String channel;

	public AppService(StubServer server) throws JSONException {
		this.server = server;
		JSONArray seed = server.data.optJSONArray("users");
		for (int i = 0; seed != null && i < seed.length(); i++) {
			// Each seeded user is copied through its JSON text, so changes made by I.U.3 stay in
			// this list and leave server.data as it was; a seeded PUID that is not a number makes
			// parseInt throw, and the server cannot be built.
			JSONObject u = new JSONObject(seed.optJSONObject(i).toString());
			users.add(u);
			nextPuid = Math.max(nextPuid, Integer.parseInt(u.optString("PUID")) + 1);
		}
	}

	/**
	 * A null name becomes "" and falls to the 404 default; pairs such as U.1.1 and I.U.1 share one
	 * handler.
	 */
	public synchronized StubServer.Reply handle(String name, Map<String, String> q)
			throws JSONException {
		// The param is parsed before the switch, so a param that even the repair in param() cannot
		// read throws for any protocol, known or not.
		JSONObject p = param(q.get("param"));
		String protocol = name == null ? "" : name;
		// Set before dispatch so any picture address built during this request carries the asking
		// app id.
		channel = q.get("appid");
		switch (protocol) {
		case "A.C.6":
			return adverts(p);
		case "U.1.1":
		case "I.U.1":
			return login(p);
		case "U.1.2":
		case "I.U.0":
			return register(p);
		case "U.1.3":
		case "I.U.4":
			return forgetPassword(p);
		case "I.U.2":
			return userInfo(p, false);
		case "I.U.3":
			return userInfo(p, true);
		case "U.2.2":
			return feedback(p);
		case "A.0.7":
		case "I.L.5":
			return tagList(protocol, p);
		case "L.0.1":
		case "I.L.1":
			return addFav(p);
		case "L.0.2":
		case "I.L.2":
			return removeFav(p);
		case "I.L.6":
			return addTag(p);
		case "I.L.7":
			return delTag(p);
		case "I.L.4":
			return moveFav(p);
		case "I.L.3":
			return favList(p);
		case "A.1.1":
			return objectTracks(p);
		case "S.1.1":
		case "S.0.1":
			return media(p);
		case "A.S.3":
			return lyrics(p);
		case "A.U.1":
			return checkin(p);
		case "S.S.2":
			return staticWords(p);
		case "I.0.7":
			return messages(p);
		case "I.1.1":
		case "I.1.1.1":
		case "I.1.1.2":
			return goods(protocol, p);
		case "I.P.1":
			return order(p);
		case "I.1.0":
			return checkOrder(p);
		case "I.0.9":
			return orderList(p);
		case "I.P.6":
			return noticeIAP(p);
		case "A.C.0":
		case "A.C.4":
			return book(protocol, p);
		case "A.C.3":
			return chapter(p);
		case "A.C.5":
			return song(p);
		default:
			return StubServer.Reply.notFound();
		}
	}

	/** The upload POST of DataParseDAO.uploadPic (md5 = GenApiPath.GetUploadMd5). */
	public synchronized StubServer.Reply upload(Map<String, String> q) throws JSONException {
		String key = server.keyOf(q.get("channel"));
		String param = "{\"picValue\":\"" + q.get("picValue") + "\",\"format\":\"" + q.get("format") + "\"}";
		// The md5 covers protocol, channel, a param text rebuilt from picValue and format, type
		// and the channel's key; the rebuilt text must match the signed one character for
		// character. An unknown channel or a mismatch is refused before anything else is checked.
		if (key == null || !StubServer.md5(q.get("protocol") + q.get("channel") + param
				+ q.get("type") + key).equalsIgnoreCase(q.get("md5"))) {
			return StubServer.Reply.refused();
		}
		// Only A.S.0 with a picture is stored; because the signature check comes first, a badly
		// signed request is refused rather than failed.
		if (!"A.S.0".equals(q.get("protocol")) || empty(q.get("picValue"))) {
			return fail("no picture");
		}
		int id = uploads.size() + 1;
		uploads.add(new JSONObject().put("id", id).put("format", q.get("format"))
				.put("picValue", q.get("picValue")));
		// With two uploads held, the next one gets id 3 and the address
		// A.S.2/channel/9/3/0.format, which picture() serves back.
		String picpath = server.base() + "appclient/A.S.2/" + q.get("channel") + "/" + TYPE_UPLOAD + "/" + id + "/0."
				+ q.get("format");
		return ok("uploaded", new JSONObject().put("picpath", picpath));
	}

	/**
	 * A picture by its path after A.S.2/: an advert's (ad/id.png), an album's
	 * (channel/3/albumid/size.jpg) or an upload's (channel/9/id/0.format, its picValue in
	 * base64); 404 for an id that is not held.
	 */
	public synchronized StubServer.Reply picture(String rest) throws JSONException {
		// "ad/12.png" gives two parts and advert id "12" (everything from the first dot is cut);
		// "app/3/77/170.jpg" gives four parts and album 77. The first segment of a four-part path
		// is not checked.
		String[] p = rest.split("/");
		JSONObject held = null;
		if (p.length == 2 && p[0].equals("ad")) {
			held = first(data("adverts"), "id", p[1].replaceAll("\\..*", ""));
		} else if (p.length == 4 && p[1].equals(String.valueOf(TYPE_ALBUM))) {
			held = first(data("albums"), "albumid", p[2]);
		} else if (p.length == 4 && p[1].equals(String.valueOf(TYPE_UPLOAD))) {
			JSONObject upload = first(uploads, "id", p[2]);
			if (upload != null) {
				// The MIME decoder skips line breaks in the stored base64; the content type is
				// built from the upload's format.
				return new StubServer.Reply(200, "image/" + upload.getString("format"),
						Base64.getMimeDecoder().decode(upload.getString("picValue")));
			}
		}
		// Adverts and albums are only checked for existence; their bytes come from Reply.image
		// with the whole path.
		return held == null ? StubServer.Reply.notFound() : StubServer.Reply.image(rest);
	}

	/** The 91 notice: rest is "I.P.5/channel/apiid/type/md5[/]", q its AppId...Sign query. */
	public synchronized StubServer.Reply notice91(String rest, Map<String, String> q)
			throws JSONException {
		// split drops trailing empty strings, so a trailing slash still leaves five parts; fewer
		// than five gives a null key and a refusal.
		String[] part = rest.split("/");
		String key = part.length < 5 ? null : server.keyOf(part[1]);
		if (key == null || !StubServer.md5(part[0] + part[1] + part[2] + part[3] + key)
				.equalsIgnoreCase(part[4])) {
			return StubServer.Reply.refused();
		}
		// Sign is the md5 of these fourteen values in this fixed order, a missing one counting as
		// "", followed by the 91 key from static words of type 3. A notice with a bad sign is
		// failed before paid(), so it is not recorded.
		String[] names = { "AppId", "Act", "ProductName", "ConsumeStreamId", "CooOrderSerial", "Uin",
				"GoodsId", "GoodsInfo", "GoodsCount", "OriginalMoney", "OrderMoney", "Note",
				"PayStatus", "CreateTime" };
		StringBuilder signed = new StringBuilder();
		JSONObject notice = new JSONObject().put("protocol", "I.P.5");
		for (String n : names) {
			String v = q.get(n) == null ? "" : q.get(n);
			signed.append(v);
			notice.put(n, v);
		}
		if (!StubServer.md5(signed + word("3", "91key")).equalsIgnoreCase(q.get("Sign"))) {
			return fail("bad 91 sign");
		}
		// PayStatus "1" marks the order paid; any other value records the notice and leaves the
		// order unpaid.
		return paid(notice, q.get("CooOrderSerial"), "1".equals(q.get("PayStatus")));
	}

	// ---- accounts

	private StubServer.Reply login(JSONObject p) throws JSONException {
		// With autoRegister "1" and a non-empty password, an unknown name is registered on the
		// spot with an empty email. Without them, an unknown name fails. Passwords are compared
		// exactly.
		JSONObject u = user(p.optString("PU"));
		if (u == null && "1".equals(p.optString("autoRegister")) && !empty(p.optString("password"))) {
			u = newUser(p.optString("PU"), "", p.optString("password"), p.optString("type"));
			return ok("registered and logged in", account(u));
		}
		if (u == null) {
			return fail("no such user");
		}
		if (!u.optString("password").equals(p.optString("password"))) {
			return fail("wrong password");
		}
		return ok("logged in", account(u));
	}

	private StubServer.Reply register(JSONObject p) throws JSONException {
		String pu = p.optString("PU"), email = p.optString("email");
		if (empty(pu) || empty(p.optString("password"))) {
			return fail("name and password needed");
		}
		// user() matches a name or an email, so a name equal to another user's email also counts
		// as taken. A non-empty email must be unused as well.
		if (user(pu) != null || (!empty(email) && user(email) != null)) {
			return fail("user exists");
		}
		JSONObject u = newUser(pu, email, p.optString("password"), p.optString("type"));
		return ok("registered", account(u));
	}

	/** U.1.3 (PU and email must name the same user), I.U.4 (PU or email). */
	private StubServer.Reply forgetPassword(JSONObject p) throws JSONException {
		// U.1.3 sends both keys: the user is found by PU and its stored email must equal the sent
		// one, ignoring case. I.U.4 sends one value, which user() takes as name or email.
		JSONObject u = user(p.has("PU") ? p.optString("PU") : p.optString("email"));
		if (u == null || (p.has("PU") && p.has("email")
				&& !u.optString("email").equalsIgnoreCase(p.optString("email")))) {
			return fail("no such user");
		}
		if (empty(u.optString("email"))) {
			return fail("no email to send to");
		}
		return ok("password sent to " + u.optString("email"), account(u));
	}

	private StubServer.Reply userInfo(JSONObject p, boolean set) throws JSONException {
		JSONObject u = first(users, "PUID", p.optString("PUID"));
		if (u == null) {
			return fail("no such user");
		}
		// Only non-empty fields are written, so a field can be changed but never cleared this way.
		if (set) {
			for (String k : new String[] { "name", "mobile", "email", "picpath" }) {
				if (!empty(p.optString(k))) {
					u.put(k, p.optString(k));
				}
			}
		}
		JSONObject data = account(u);
		// Unset fields are answered as "", since optString gives "" for a missing key.
		for (String k : new String[] { "name", "mobile", "picpath" }) {
			data.put(k, u.optString(k));
		}
		return ok(set ? "saved" : "ok", data);
	}

	private StubServer.Reply feedback(JSONObject p) throws JSONException {
		if (empty(p.optString("content"))) {
			return fail("empty feedback");
		}
		return ok("thanks", null);
	}

	private JSONObject newUser(String pu, String email, String password, String type)
			throws JSONException {
		JSONObject u = new JSONObject().put("PUID", String.valueOf(nextPuid++)).put("PU", pu)
				.put("email", email).put("password", password).put("type", type);
		users.add(u);
		return u;
	}

	/** A user by name or email. */
	private JSONObject user(String pu) {
		for (JSONObject u : users) {
			// An empty or null name never matches, even a user whose PU is empty. The name is
			// compared exactly and the email ignoring case, and the first match in list order
			// wins.
			if (!empty(pu) && (pu.equals(u.optString("PU")) || pu.equalsIgnoreCase(u.optString("email")))) {
				return u;
			}
		}
		return null;
	}

	/** What a user's reply carries: PUID, PU and email (the ring server's too). */
	static JSONObject account(JSONObject u) throws JSONException {
		return new JSONObject().put("PUID", u.optString("PUID")).put("PU", u.optString("PU"))
				.put("email", u.optString("email"));
	}

	// ---- favourites and tags

	private StubServer.Reply tagList(String protocol, JSONObject p) throws JSONException {
		String puid = p.optString("PUID");
		if (first(users, "PUID", puid) == null) {
			return fail("no such user");
		}
		// -1 when absent, which count() takes as any object type.
		int objType = p.optInt("objType", -1);
		List<JSONObject> mine = new ArrayList<JSONObject>();
		// The default tag 0 always comes first, followed by the user's own tags in creation order.
		mine.add(new JSONObject().put("id", 0).put("name", "默认收藏"));
		for (JSONObject t : tags) {
			if (t.optString("PUID").equals(puid)) {
				mine.add(t);
			}
		}
		// I.L.5 filters by tag id or name, counts all object types and fails when nothing matches.
		// A.0.7 pages instead; its total counts all tags before paging, so three tags with rows 2
		// and start 2 give one item and total 3.
		if ("I.L.5".equals(protocol)) {
			JSONArray list = new JSONArray();
			for (JSONObject t : mine) {
				String tag = p.optString("tag");
				if (empty(tag) || tag.equals(t.optString("id")) || tag.equals(t.optString("name"))) {
					list.put(new JSONObject().put("id", t.getInt("id")).put("name", t.getString("name"))
							.put("count", count(puid, t.getInt("id"), -1)));
				}
			}
			return list.length() == 0 ? fail("no such tag") : ok("ok", new JSONObject().put("list", list));
		}
		JSONArray item = new JSONArray();
		for (JSONObject t : page(mine, p.optInt("start"), p.optInt("rows"))) {
			item.put(new JSONObject().put("tagid", t.getInt("id")).put("tagname", t.getString("name"))
					.put("count", count(puid, t.getInt("id"), objType)));
		}
		return ok("ok", new JSONObject().put("total", mine.size())
				.put("list", new JSONObject().put("item", item)));
	}

	/** L.0.1 (objIDs, tag names) and I.L.1 (one objID with its name, artist and picture). */
	private StubServer.Reply addFav(JSONObject p) throws JSONException {
		String puid = p.optString("PUID");
		if (first(users, "PUID", puid) == null) {
			return fail("no such user");
		}
		// An unknown tag name is created here. An unknown numeric tag returns null and fails, and
		// an empty or absent tags files the favourite under 0.
		Integer tagid = tag(puid, p.optString("tags"), true);
		if (tagid == null) {
			return fail("no such tag");
		}
		int objType = p.optInt("objType");
		int added = 0;
		// I.L.1 sends one objID and L.0.1 a comma list in objIDs. An object already held with the
		// same type and tag is skipped, so the same track can sit under two tags.
		for (String id : ids(p.has("objID") ? p.optString("objID") : p.optString("objIDs"))) {
			if (fav(puid, id, objType, tagid) != null) {
				continue;
			}
			JSONObject track = track(id);
			// Values sent in the request come first. Otherwise they come from the data.json track,
			// and an unknown id keeps its own id as the name with an empty artist and picture.
			String name = p.has("objName") ? p.optString("objName") : track == null ? id : track.optString("track");
			String artname = p.has("artname") ? p.optString("artname") : track == null ? "" : track.optString("artname");
			String picpath = p.has("picpath") ? p.optString("picpath") : track == null ? "" : pic(track);
			favs.add(new JSONObject().put("favid", nextFavId++).put("PUID", puid).put("objID", id)
					.put("objName", name).put("objType", objType).put("artname", artname)
					.put("picpath", picpath).put("tagid", tagid.intValue()));
			added++;
		}
		// When every id was already held, or no id was sent, the call fails.
		return added == 0 ? fail("already collected") : ok("collected " + added, null);
	}

	private StubServer.Reply removeFav(JSONObject p) throws JSONException {
		String puid = p.optString("PUID");
		// L.0.2 names the tag in tags and I.L.2 in tag; with no tag, the matching favourites are
		// removed from every tag.
		String tagName = p.has("tags") ? p.optString("tags") : p.optString("tag");
		Integer tagid = empty(tagName) ? null : tag(puid, tagName, false);
		if (!empty(tagName) && tagid == null) {
			return fail("no such tag");
		}
		List<String> ids = ids(p.optString("objIDs"));
		int removed = 0;
		// The loop walks backwards so that removing an entry does not shift the ones still to be
		// checked. objType must match exactly, and an absent one counts as 0.
		for (int i = favs.size() - 1; i >= 0; i--) {
			JSONObject f = favs.get(i);
			if (f.optString("PUID").equals(puid) && ids.contains(f.optString("objID"))
					&& f.optInt("objType") == p.optInt("objType")
					&& (tagid == null || f.optInt("tagid") == tagid.intValue())) {
				favs.remove(i);
				removed++;
			}
		}
		return removed == 0 ? fail("not collected") : ok("removed " + removed, null);
	}

	private StubServer.Reply addTag(JSONObject p) throws JSONException {
		String puid = p.optString("PUID"), name = p.optString("tagName");
		if (first(users, "PUID", puid) == null || empty(name)) {
			return fail("user and tag name needed");
		}
		// A name this user already holds is refused, and so is "0", which tag() always maps to the
		// default tag.
		if (tag(puid, name, false) != null) {
			return fail("tag exists");
		}
		int id = tag(puid, name, true).intValue();
		// Favourites named in the comma list favids move into the new tag; ids this user does not
		// hold are ignored.
		for (String favid : ids(p.optString("favids"))) {
			JSONObject f = favOf(puid, favid);
			if (f != null) {
				f.put("tagid", id);
			}
		}
		return ok("tag added", new JSONObject().put("tagid", id));
	}

	/** Deletes a tag; its favourites go back to the default tag. */
	private StubServer.Reply delTag(JSONObject p) throws JSONException {
		String puid = p.optString("PUID");
		// optInt gives 0 when tag is absent.
		int id = p.optInt("tag");
		for (int i = 0; i < tags.size(); i++) {
			JSONObject t = tags.get(i);
			// Tag 0 is never in tags, so id 0 runs through the loop without a match and reports
			// that the default stays. Favourites of a deleted tag go back to 0 and are kept.
			if (id != 0 && t.optString("PUID").equals(puid) && t.getInt("id") == id) {
				tags.remove(i);
				for (JSONObject f : favs) {
					if (f.optString("PUID").equals(puid) && f.getInt("tagid") == id) {
						f.put("tagid", 0);
					}
				}
				return ok("tag deleted", null);
			}
		}
		return fail(id == 0 ? "the default tag stays" : "no such tag");
	}

	private StubServer.Reply moveFav(JSONObject p) throws JSONException {
		String puid = p.optString("PUID");
		// newtag may be an id or a name, and "" means the default 0; a tag is never created here.
		Integer to = tag(puid, p.optString("newtag"), false);
		if (to == null) {
			return fail("no such tag");
		}
		int moved = 0;
		for (String favid : ids(p.optString("favids"))) {
			JSONObject f = favOf(puid, favid);
			// Only favourites now in oldtag (0 when absent) move: with favids "4,9" and 9 in
			// another tag, one favourite moves and the reply says moved 1.
			if (f != null && f.getInt("tagid") == p.optInt("oldtag")) {
				f.put("tagid", to.intValue());
				moved++;
			}
		}
		return moved == 0 ? fail("nothing to move") : ok("moved " + moved, null);
	}

	private StubServer.Reply favList(JSONObject p) throws JSONException {
		String puid = p.optString("PUID"), tag = p.optString("tag");
		Integer tagid = empty(tag) ? null : tag(puid, tag, false);
		if (first(users, "PUID", puid) == null || (!empty(tag) && tagid == null)) {
			return fail("no such user or tag");
		}
		// With no tag, every favourite of the user is listed; the stored objects go in as they
		// are, PUID and tagid included.
		JSONArray list = new JSONArray();
		for (JSONObject f : favs) {
			if (f.optString("PUID").equals(puid) && (tagid == null || f.getInt("tagid") == tagid.intValue())) {
				list.put(f);
			}
		}
		return ok("ok", new JSONObject().put("total", list.length()).put("list", list));
	}

	/** A.1.1: the tracks of an album (objType 3) or the favourites in a user's tag. */
	private StubServer.Reply objectTracks(JSONObject p) throws JSONException {
		List<JSONObject> all = new ArrayList<JSONObject>();
		// objType 3 reads objID as an album id and builds objType 1 entries from the data.json
		// tracks. Any other objType reads objID as a tag id of the PUID and returns that tag's
		// favourites.
		if (p.optInt("objType") == TYPE_ALBUM) {
			for (JSONObject t : data("tracks")) {
				if (t.optString("albumid").equals(p.optString("objID"))) {
					all.add(new JSONObject().put("objID", t.optString("trackid"))
							.put("objName", t.optString("track")).put("objType", 1)
							.put("artname", t.optString("artname")).put("picpath", pic(t)));
				}
			}
		} else {
			for (JSONObject f : favs) {
				if (f.optString("PUID").equals(p.optString("PUID")) && f.optString("tagid").equals(p.optString("objID"))) {
					all.add(f);
				}
			}
		}
		// An empty result fails before paging. A page past the end still answers ok, with an empty
		// list and the full total.
		if (all.isEmpty()) {
			return fail("nothing found");
		}
		return ok("ok", new JSONObject().put("total", all.size())
				.put("list", new JSONArray(page(all, p.optInt("start"), p.optInt("rows")))));
	}

	/** A tag id by id or name ("" is the default tag 0); a new name is made when make is set. */
	private Integer tag(String puid, String tag, boolean make) throws JSONException {
		// Ids and names share one lookup, and the first tag in creation order wins.
		if (empty(tag) || "0".equals(tag)) {
			return Integer.valueOf(0);
		}
		for (JSONObject t : tags) {
			if (t.optString("PUID").equals(puid) && (tag.equals(t.optString("id")) || tag.equals(t.optString("name")))) {
				return Integer.valueOf(t.getInt("id"));
			}
		}
		// A name of digits only is never created, so a numeric value always means an existing id.
		if (!make || tag.matches("\\d+")) {
			return null;
		}
		tags.add(new JSONObject().put("PUID", puid).put("id", nextTagId).put("name", tag));
		return Integer.valueOf(nextTagId++);
	}

	private JSONObject fav(String puid, String objID, int objType, int tagid) {
		for (JSONObject f : favs) {
			if (f.optString("PUID").equals(puid) && f.optString("objID").equals(objID)
					&& f.optInt("objType") == objType && f.optInt("tagid") == tagid) {
				return f;
			}
		}
		return null;
	}

	private JSONObject favOf(String puid, String favid) {
		for (JSONObject f : favs) {
			if (f.optString("PUID").equals(puid) && f.optString("favid").equals(favid)) {
				return f;
			}
		}
		return null;
	}

	private int count(String puid, int tagid, int objType) {
		int n = 0;
		for (JSONObject f : favs) {
			// A negative objType counts favourites of every type.
			if (f.optString("PUID").equals(puid) && f.optInt("tagid") == tagid
					&& (objType < 0 || f.optInt("objType") == objType)) {
				n++;
			}
		}
		return n;
	}

	// ---- check-in, static words, messages, adverts

	/** A device's check-in; update is the new version's address for an old one. */
	private StubServer.Reply checkin(JSONObject p) throws JSONException {
		String duid = p.optString("DUID");
		if (empty(duid)) {
			return fail("no device");
		}
		// The version and update address come from static words of type 5. With latest 2.1 and ver
		// 2.0.9, newer() is true and update becomes the absolute address. With no version word, or
		// a device that is not older, update is "".
		String latest = word("5", "version");
		String update = !empty(latest) && newer(latest, p.optString("ver")) ? server.abs(word("5", "update")) : "";
		return ok("checked in", new JSONObject().put("update", update));
	}

	/** The words of a type whose code starts with the code asked ("" asks them all). */
	private StubServer.Reply staticWords(JSONObject p) throws JSONException {
		String type = p.optString("type"), code = p.optString("code");
		JSONArray list = new JSONArray();
		for (JSONObject w : data("staticwords")) {
			// code is a prefix, so code "" lists every word of the type; the reply's key is then
			// the type, otherwise the code asked.
			if (w.optString("type").equals(type) && w.optString("code").startsWith(code)) {
				list.put(new JSONObject().put("code", w.optString("code")).put("name", w.optString("name")));
			}
		}
		if (list.length() == 0) {
			return fail("no words");
		}
		return ok("ok", new JSONObject().put("key", empty(code) ? type : code).put("list", list));
	}

	/** The messages of an app newer than datetime, oldest first; datetime is the newest sent. */
	private StubServer.Reply messages(JSONObject p) throws JSONException {
		String since = p.optString("datetime");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject m : data("messages")) {
			int appid = m.optInt("appid");
			// appid 0 messages go to every app. Datetimes are compared as text, which gives time
			// order only when all share one fixed-width format; an empty datetime takes every
			// message.
			if ((appid == 0 || appid == p.optInt("appID")) && m.optString("datetime").compareTo(since) > 0) {
				int at = 0;
				// Insertion keeps the list sorted by datetime, and equal times keep their
				// data.json order because <= moves past them.
				while (at < list.size() && list.get(at).optString("datetime").compareTo(m.optString("datetime")) <= 0) {
					at++;
				}
				list.add(at, new JSONObject().put("id", m.getInt("id")).put("title", m.optString("title"))
						.put("content", m.optString("content")).put("datetime", m.optString("datetime")));
			}
		}
		// When there is no new message, the asked datetime is sent back unchanged.
		String newest = list.isEmpty() ? since : list.get(list.size() - 1).optString("datetime");
		return ok("ok", new JSONObject().put("datetime", newest).put("list", new JSONArray(list)));
	}

	/** The adverts of a position for an app (appid 0: any app), leaving out the asking app's own. */
	private StubServer.Reply adverts(JSONObject p) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject a : data("adverts")) {
			int appid = a.optInt("appid");
			// appid 0 adverts show in every app. objID carries the asking app id and UUID its own
			// uuid, whose adverts are left out.
			if ((appid == 0 || appid == p.optInt("objID")) && a.optInt("position") == p.optInt("position")
					&& !a.optString("appuuid").equals(p.optString("UUID"))) {
				list.put(new JSONObject().put("id", a.optString("id")).put("title", a.optString("title"))
						.put("text", a.optString("text")).put("picpath", server.abs(a.optString("picpath")))
						.put("address", server.abs(a.optString("address"))).put("appuuid", a.optString("appuuid"))
						.put("type", a.optInt("type")).put("time_during", a.optInt("time_during")));
			}
		}
		return ok("ok", new JSONObject().put("list", list));
	}

	// ---- goods and orders

	/** I.1.1: outlist on the goods; I.1.1.1: on each item; I.1.1.2: plus each item's orderlist. */
	private StubServer.Reply goods(String protocol, JSONObject p) throws JSONException {
		JSONObject g = goodsOf(p.optInt("goodsid"));
		if (g == null) {
			return fail("no such goods");
		}
		JSONArray items = g.getJSONArray("items");
		JSONArray list = new JSONArray();
		JSONArray outlist = new JSONArray();
		for (int i = 0; i < items.length(); i++) {
			// Each item is copied through its text, so the removals below leave data.json's
			// objects as they were.
			JSONObject it = new JSONObject(items.getJSONObject(i).toString());
			JSONArray out = it.optJSONArray("outlist");
			// The outlists of all items are gathered into one list; outidlist_count reports its
			// length under every protocol.
			for (int j = 0; out != null && j < out.length(); j++) {
				outlist.put(out.get(j));
			}
			// I.1.1 strips each item's outlist and puts the gathered one on the goods. I.1.1.1
			// keeps the items as they are. I.1.1.2 moves type, price and usprice into a one-entry
			// orderlist.
			if ("I.1.1".equals(protocol)) {
				it.remove("outlist");
			} else if ("I.1.1.2".equals(protocol)) {
				JSONArray orderlist = new JSONArray().put(new JSONObject().put("type", it.remove("type"))
						.put("price", it.remove("price")).put("usprice", it.remove("usprice")));
				it.put("orderlist_count", 1).put("orderlist", orderlist);
			}
			list.put(it);
		}
		JSONObject data = new JSONObject().put("name", g.optString("name"))
				.put("synopsis", g.optString("synopsis")).put("activepath", g.optString("activepath"))
				.put("list_count", list.length()).put("outidlist_count", outlist.length()).put("list", list);
		if ("I.1.1".equals(protocol)) {
			data.put("outlist", outlist);
		}
		return ok("ok", data);
	}

	/** Goods by its id or by the goodsid of one of its items. */
	private JSONObject goodsOf(int id) throws JSONException {
		for (JSONObject g : data("goods")) {
			JSONArray items = g.getJSONArray("items");
			for (int j = 0; j < items.length(); j++) {
				// The first goods in data order whose own id or any item's goodsid equals id is
				// returned.
				if (g.getInt("id") == id || items.getJSONObject(j).getInt("goodsid") == id) {
					return g;
				}
			}
		}
		return null;
	}

	/**
	 * A new unpaid order. goodsid 0 is an order without goods (PayManager's 91 sign-in). The
	 * reply carries what the pay channel needs: Alipay (1) and UnionPay (6) an order text,
	 * 91 (2) and CNMM (5) the channel's app id and key from the static words.
	 */
	private StubServer.Reply order(JSONObject p) throws JSONException {
		int goodsid = p.optInt("goodsid");
		if (goodsid != 0 && goodsOf(goodsid) == null) {
			return fail("no such goods");
		}
		Date now = new Date();
		// The order id is the creation time to the second, then the four-digit order count, so the
		// third order ends in 0003. Orders are never removed, so within one run the ids differ.
		String orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(now)
				+ String.format("%04d", orders.size() + 1);
		String fee = p.optString("total_fee");
		// The whole param is stored with the order, so later checks read the DUID, PUID, CID and
		// goodsid sent here; isorder stays 0 until a notice pays it.
		JSONObject o = new JSONObject(p.toString()).put("orderId", orderId).put("isorder", 0)
				.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
		orders.add(o);
		JSONObject data = new JSONObject().put("orderId", orderId).put("goodsid", goodsid).put("isorder", 0);
		int paytype = p.optInt("paytype");
		if (paytype == 1) {
			// The Alipay text is made of quoted key=value pairs whose notify URL points at this
			// server. It is signed with the md5 of the text plus the asking app's key, and is sent
			// URL-encoded.
			String info = "partner=\"" + word("4", "alipaypartner") + "\"&seller=\"" + word("4", "alipayseller")
					+ "\"&out_trade_no=\"" + orderId + "\"&subject=\"" + p.optString("subject")
					+ "\"&body=\"" + p.optString("body") + "\"&total_fee=\"" + fee
					+ "\"&notify_url=\"" + server.base() + "appclient/notify_alipay.htm\"";
			data.put("orderInfo", enc(info)).put("orderSign", StubServer.md5(info + server.keyOf(channel)));
		} else if (paytype == 2) {
			data.put("appid3PL", word("3", "91id")).put("appKey3PL", word("3", "91key"));
		} else if (paytype == 5) {
			data.put("appid3PL", word("4", "cnmmappid")).put("appKey3PL", word("4", "cnmmappkey"));
		} else if (paytype == 6) {
			// The amount is in cents, rounded: total_fee "12.5" gives 1250, and an empty fee gives
			// 0. The order time is the first 14 characters of the order id, its time part.
			String cents = String.valueOf(Math.round(Double.parseDouble(empty(fee) ? "0" : fee) * 100));
			String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<upomp application=\"LanchPay.Req\" version=\"1.0.0\">"
					+ "<merchantId>" + word("4", "unionpaymerchant") + "</merchantId><merchantOrderId>" + orderId
					+ "</merchantOrderId><merchantOrderTime>" + orderId.substring(0, 14)
					+ "</merchantOrderTime><merchantOrderAmt>" + cents + "</merchantOrderAmt></upomp>";
			data.put("orderInfo", enc(xml));
		}
		return ok("order made", data);
	}

	/** I.1.0: whether the device or user holds a paid order of the goods. */
	private StubServer.Reply checkOrder(JSONObject p) throws JSONException {
		JSONObject data = new JSONObject().put("isorder", 0);
		for (JSONObject o : orders) {
			String puid = p.optString("PUID");
			// An order matches by the same DUID, or by PUID when one is sent and is not "0". Later
			// matches overwrite earlier ones, so the last paid order in the list is reported.
			if (o.optInt("isorder") == 1 && o.optInt("goodsid") == p.optInt("goodsid")
					&& (o.optString("DUID").equals(p.optString("DUID"))
							|| (!empty(puid) && !"0".equals(puid) && o.optString("PUID").equals(puid)))) {
				data.put("isorder", 1).put("orderId", o.optString("orderId")).put("createtime", o.optString("createtime"));
			}
		}
		return ok(data.getInt("isorder") == 1 ? "ordered" : "not ordered", data);
	}

	/** I.0.9: a device's orders for an app (CID), paid or not. */
	private StubServer.Reply orderList(JSONObject p) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject o : orders) {
			// DUID and CID are compared as text.
			if (o.optString("DUID").equals(p.optString("DUID")) && o.optString("CID").equals(p.optString("CID"))) {
				list.put(new JSONObject().put("orderId", o.optString("orderId")).put("goodsid", o.optInt("goodsid"))
						.put("isorder", o.optInt("isorder")).put("createtime", o.optString("createtime")));
			}
		}
		return ok("ok", new JSONObject().put("list", list));
	}

	private StubServer.Reply noticeIAP(JSONObject p) throws JSONException {
		String signed = "";
		// Sign is the md5 of the nine values, each followed by "#" with absent ones as "", then
		// IAP_SALT: orderID "A" with the rest empty signs "A#########" plus the salt.
		for (String n : new String[] { "orderID", "PUID", "goodsid", "appleID", "paytype", "ordertype",
				"buynum", "total_fee", "time" }) {
			signed += p.optString(n) + "#";
		}
		if (!StubServer.md5(signed + IAP_SALT).equalsIgnoreCase(p.optString("sign"))) {
			return fail("bad sign");
		}
		// An IAP notice with a good sign always pays its order; the notice stored is a copy of the
		// param tagged I.P.6.
		return paid(new JSONObject(p.toString()).put("protocol", "I.P.6"), p.optString("orderID"), true);
	}

	/** Records a notice and, when it says paid, marks its order paid. */
	private StubServer.Reply paid(JSONObject notice, String orderId, boolean pay) throws JSONException {
		JSONObject order = first(orders, "orderId", orderId);
		// Every notice that gets this far is recorded, with taken false when no order has that id,
		// so notices holds those for unknown orders too.
		notices.add(notice.put("taken", order != null));
		if (order == null) {
			return fail("no such order");
		}
		// pay is false for a 91 notice whose PayStatus is not "1"; the order then keeps its state.
		if (pay) {
			order.put("isorder", 1);
		}
		return ok("notice recorded", null);
	}

	// ---- audio-book chapters, media, lyrics

	/** A.C.0: the chapters of an app's book; A.C.4: the same with their tracks. */
	private StubServer.Reply book(String protocol, JSONObject p) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject c : data("chapters")) {
			// objID is the app id. A.C.0 lists id and name, and A.C.4 the full chapter with its
			// tracks.
			if (c.optInt("appid") == p.optInt("objID")) {
				list.put("A.C.4".equals(protocol) ? chapterOf(c)
						: new JSONObject().put("id", c.getInt("id")).put("name", c.optString("name")));
			}
		}
		return list.length() == 0 ? fail("no such book") : ok("ok", new JSONObject().put("list", list));
	}

	private StubServer.Reply chapter(JSONObject p) throws JSONException {
		JSONObject c = chapterWith(p.optInt("objID"), null);
		return c == null ? fail("no such chapter") : ok("ok", chapterOf(c));
	}

	private StubServer.Reply song(JSONObject p) throws JSONException {
		JSONObject t = track(p.optString("objID"));
		if (t == null) {
			return fail("no such track");
		}
		// id 0 makes chapterWith look the chapter up by track; the topic is the name of the first
		// chapter holding the track, or "".
		JSONObject c = chapterWith(0, t.optString("trackid"));
		return ok("ok", new JSONObject().put("trackid", t.optString("trackid")).put("track", t.optString("track"))
				.put("track12530", t.optString("track12530")).put("topic", c == null ? "" : c.optString("name"))
				.put("artname", t.optString("artname")).put("pic_url", pic(t))
				.put("has_ring", t.optInt("has_ring")));
	}

	/** A chapter by id, or (id 0) the chapter holding a track. */
	private JSONObject chapterWith(int id, String trackid) throws JSONException {
		for (JSONObject c : data("chapters")) {
			JSONArray ids = c.getJSONArray("tracks");
			for (int j = 0; j < ids.length(); j++) {
				// The first chapter in data order that matches wins.
				if ((id != 0 && c.getInt("id") == id) || ids.getString(j).equals(trackid)) {
					return c;
				}
			}
		}
		return null;
	}

	/** A chapter in the shape ChapterTrackListBuilder reads. */
	private JSONObject chapterOf(JSONObject c) throws JSONException {
		JSONArray list = new JSONArray();
		JSONArray ids = c.getJSONArray("tracks");
		for (int j = 0; j < ids.length(); j++) {
			// Track ids missing from data.json are left out of the chapter; each entry takes the
			// chapter's goodsid.
			JSONObject t = track(ids.getString(j));
			if (t != null) {
				list.put(new JSONObject().put("id", t.optString("trackid")).put("skyid", t.optString("track12530"))
						.put("singername", t.optString("artname")).put("name", t.optString("track"))
						.put("goodsid", c.optString("goodsid")).put("list", new JSONArray()
								.put(new JSONObject().put("picpath", pic(t)))));
			}
		}
		return new JSONObject().put("id", c.getInt("id")).put("name", c.optString("name")).put("list", list);
	}

	/** S.1.1 and S.0.1: the track's sound (objID is a track id or its 12530 id). */
	private StubServer.Reply media(JSONObject p) throws JSONException {
		JSONObject t = track(p.optString("objID"));
		if (t == null) {
			// An unknown track gets a 404 and not a fail reply. The sound is keyed by trackid, so
			// a track's 12530 id gives the same sound.
			return StubServer.Reply.notFound();
		}
		return new StubServer.Reply(200, "audio/wav", Media.wav(t.optString("trackid")));
	}

	private StubServer.Reply lyrics(JSONObject p) throws JSONException {
		JSONArray list = new JSONArray();
		for (String id : ids(p.optString("objIDs"))) {
			JSONObject t = track(id);
			if (t != null) {
				// A track without lrc gets a short one: title and artist tags and one line at 0:00
				// holding the track name.
				String lrc = t.has("lrc") ? t.optString("lrc") : "[ti:" + t.optString("track") + "]\n[ar:"
						+ t.optString("artname") + "]\n[00:00.00]" + t.optString("track");
				list.put(new JSONObject().put("objID", id).put("lrc", lrc));
			}
		}
		return list.length() == 0 ? fail("no lyrics") : ok("ok", new JSONObject().put("list", list));
	}

	/** A track's album picture, in the form of DataParseDAO.getImageUrl (album: objType 3). */
	private String pic(JSONObject track) {
		// The app id in the path is the channel of the request being handled; the size segment is
		// always 170.
		return server.base() + "appclient/A.S.2/" + channel + "/" + TYPE_ALBUM + "/" + track.optString("albumid") + "/170.jpg";
	}

	/** A track of the query half's data by trackid or track12530. */
	private JSONObject track(String id) throws JSONException {
		for (JSONObject t : data("tracks")) {
			// An empty id never matches; the first track in data order whose trackid or track12530
			// equals id wins.
			if (!empty(id) && (id.equals(t.optString("trackid")) || id.equals(t.optString("track12530")))) {
				return t;
			}
		}
		return null;
	}

	// ---- helpers

	/**
	 * The param JSON. DataParseDAO splices some values in unquoted, so an empty one leaves
	 * "key":} or "key":, behind; those are read as "".
	 */
	static JSONObject param(String s) throws JSONException {
		if (s == null || s.length() == 0) {
			return new JSONObject();
		}
		try {
			return new JSONObject(s);
		} catch (JSONException e) {
			// {"a":,"b":1} fails the first parse, the rewrite makes it {"a":"","b":1}, and it
			// parses. Any ":" followed by spaces and then "," or "}" is rewritten, even inside a
			// string value.
			return new JSONObject(s.replaceAll(":\\s*([,}])", ":\"\"$1"));
		}
	}

	/** The objects of a data.json array. */
	private List<JSONObject> data(String key) throws JSONException {
		return objects(server.data.optJSONArray(key));
	}

	/** The name of a static word, "" when absent. */
	private String word(String type, String code) throws JSONException {
		for (JSONObject w : data("staticwords")) {
			// The first matching word wins; callers such as checkin read "" as not set.
			if (w.optString("type").equals(type) && w.optString("code").equals(code)) {
				return w.optString("name");
			}
		}
		return "";
	}

	/** Whether version a is above version b (dotted numbers). */
	static boolean newer(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		// Parts of a must be numbers or parseInt throws, while parts of b that are not digits
		// count as 0. "1.5" against "1.x" is newer (5 > 0), and missing parts count as 0, so "2.0"
		// against "2" is not newer.
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int u = i < x.length ? Integer.parseInt(x[i]) : 0;
			int v = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
			if (u != v) {
				return u > v;
			}
		}
		return false;
	}

	private static List<String> ids(String list) {
		List<String> ids = new ArrayList<String>();
		// Splits on commas and trims: "1, 2,,3" gives 1, 2 and 3, and "" gives an empty list.
		for (String id : Arrays.asList(list.split(","))) {
			if (id.trim().length() > 0) {
				ids.add(id.trim());
			}
		}
		return ids;
	}

	/** Page start (from 1; 0 is 1) of rows items (0: all). */
	private static List<JSONObject> page(List<JSONObject> all, int start, int rows) {
		if (rows <= 0) {
			return all;
		}
		// start 2 with rows 10 gives items 10 to 19, counting from 0. A start past the end gives
		// an empty list. The result is a subList view of all, not a copy.
		int from = Math.min(all.size(), (Math.max(start, 1) - 1) * rows);
		return all.subList(from, Math.min(all.size(), from + rows));
	}

	private static String enc(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (Exception e) {
			// UTF-8 is always supported on Java, so this is not reached in practice.
			throw new IllegalStateException(e);
		}
	}

	private static boolean empty(String s) {
		return s == null || s.length() == 0;
	}

	private static StubServer.Reply ok(String msg, Object data) throws JSONException {
		return reply(1, msg, data);
	}

	private static StubServer.Reply fail(String msg) throws JSONException {
		return reply(0, msg, null);
	}
}
