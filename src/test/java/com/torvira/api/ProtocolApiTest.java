/*
 * Runs the protocol calls of Get2ApiImpl against the stub server and checks the beans they parse
 * into: accounts, favourites and tags, goods and orders with their payment notices, check-in,
 * messages, static words and adverts, audio-book chapters, and media URLs with lyrics. Before each
 * test, setUp starts the stub, sets the request cache, points GET_API at the stub and builds the
 * client with init(0). The id field is a fresh user id for each test instance, taken from
 * nanoTime, so registrations do not meet users made earlier. The helpers join and fetch turn
 * results into short strings, so each assertion compares a single line.
 */
package com.torvira.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torvira.AppTestRunner;
import com.torvira.api.bean.Book;
import com.torvira.api.bean.CollectItem;
import com.torvira.api.bean.Goods;
import com.torvira.api.bean.GoodsInfo;
import com.torvira.api.bean.Message;
import com.torvira.api.bean.Order;
import com.torvira.api.bean.Page;
import com.torvira.api.bean.PerChapter;
import com.torvira.api.bean.StaticWordItem;
import com.torvira.api.bean.Tags;
import com.torvira.api.bean.UserLogin;
import com.torvira.comm.Caller;
import com.torvira.comm.bean.Track;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The protocol-coded calls of Get2ApiImpl (DataParseDAO) against the stub server. */
@RunWith(AppTestRunner.class)
public class ProtocolApiTest {

	/**
	 * ApiSignTest signs its paths with the same KEY and checks its URLs against the same APIURL.
	 */
	static final String KEY = "k7Qm2vXr9LpA", APIURL = "http://127.0.0.1:18808/appclient/";
	private Get2ApiImpl api;
	private final String id = "t" + System.nanoTime();

	@Before
	public void setUp() {
		StubServer.start();
		Caller.setRequestCache(null, RuntimeEnvironment.getApplication());
		Constants.GET_API = "http://127.0.0.1:18808/phoneclient/phone.htm?";
		api = init(0);
	}

	/**
	 * Only the last test uses another apiType: init(2), for getDataList.
	 */
	static Get2ApiImpl init(int apiType) {
		Get2ApiImpl api = new Get2ApiImpl();
		api.ApiInitialization(105, KEY, "20110", apiType, APIURL);
		return api;
	}

	/** The values of each item's getters joined by " ", the items joined by ",". */
	static String join(List<?> items, String... getters) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < items.size(); i++) {
			Object item = items.get(i);
			sb.append(i > 0 ? "," : "");
			for (int g = 0; g < getters.length; g++) {
				// Each getter is found by name through reflection and called with no arguments, so
				// a misspelt getter throws and fails the test. For example, items whose getName
				// and getCount give a 1 and b 2 join to "a 1,b 2".
				sb.append(g > 0 ? " " : "").append(item.getClass().getMethod(getters[g]).invoke(item));
			}
		}
		return sb.toString();
	}

	/** Status and content type of a GET. */
	static String fetch(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// Only the status line and the Content-Type header are read, for example "200 image/png";
		// the body is not read.
		return c.getResponseCode() + " " + c.getContentType();
	}

	@Test
	public void accounts() throws Exception {
		String pw = "p\"w\\1"; // a password may hold a quote or a backslash
		String puid = api.getUserRegNew(id, id + "@example.com", pw, "0").getPuid();
		UserLogin login = api.getUserLoginNew(id, pw, "0", 0);
		// Logging in with the password used at registration returns the same puid, and pu holds
		// the user name.
		assertEquals(puid + " " + id, login.getPuid() + " " + login.getPu());
		// The e-mail address works as a login name too.
		assertEquals(1, api.getUserLogin(id + "@example.com", pw).getCode());
		assertEquals(1, api.getUserReg(id + "b", id + "b@example.com", "pw2").getCode());
		assertEquals(1, api.getUserLogin(id + "b", "pw2").getCode());
		// With a last argument of 1, a login for an id never registered gets code 1. With 0, the
		// same case is refused, as the next test shows.
		assertEquals(1, api.getUserLoginNew(id + "c", "pw3", "0", 1).getCode());
		assertEquals(1, api.getPassword(id, id + "@example.com").getCode());
		assertEquals(1, api.forgetPasswordNew(id).getCode());
		assertEquals(1, api.forgetPassword(id + "@example.com").getCode());
		api.setUserInfo(puid, "小雪", "13900000000", "", "");
		// Name and mobile set through setUserInfo come back from getUserInfo.
		assertEquals("小雪 13900000000", api.getUserInfo(puid).getName() + " " + api.getUserInfo(puid).getMobile());
		// uploadPic returns a picpath that the stub serves as a PNG.
		assertEquals("200 image/png", fetch(api.uploadPic("iVBORw0KGgo", "png", 105).getPicpath()));
		assertEquals(1, api.feedback(puid, "", "", "", "", "\"好听\"", "1.0").getCode());
	}

	@Test
	public void accountMistakesRefused() {
		// A user the stub already holds, so the wrong password and the duplicate registration
		// below each get their own message.
		assertEquals("wrong password", api.getUserLogin("xiaoyu", "rain").getMsg());
		assertEquals("no such user", api.getUserLoginNew(id, "pw", "0", 0).getMsg());
		assertEquals("user exists", api.getUserReg("xiaoyu", id + "@example.com", "pw").getMsg());
		assertEquals(0, api.getPassword("xiaoyu", "ahang@example.com").getCode());
		// The id was never registered here, so the reset is refused.
		assertEquals(0, api.forgetPasswordNew(id).getCode());
		assertEquals(0, api.feedback("1001", "", "", "", "", "", "1.0").getCode());
	}

	@Test
	public void favouritesAndTags() throws Exception {
		String puid = api.getUserRegNew(id, "", "pw", "0").getPuid();
		// Two tracks go into a new tag in one call; the ids are comma-separated.
		assertEquals(1, api.Dofav(puid, "1001,1002", 1, "路上").getCode());
		assertEquals(1, api.Dofav1(puid, "1003", "城市微光", 1, "陈默", "", "").getCode());
		// Adding a track that is already a favourite is refused with code 0.
		assertEquals(0, api.Dofav(puid, "1003", 1, "").getCode());
		Tags tags = api.getTagList(puid, "");
		// The default tag holds track 1003 from Dofav1, and the new tag holds both tracks from the
		// first call.
		assertEquals("默认收藏 1,路上 2", join(tags.getList(), "getName", "getCount"));
		// The second tag in the list is the one just made; its id is kept for moveFav.
		int road = tags.getList().get(1).getId();
		List<CollectItem.Item> onRoad = api.getFavList(false, puid, "路上").getList();
		assertEquals("晴天日记,雨后", join(onRoad, "getObjName"));
		// Creating a tag with a favid moves that favourite into it. This is why the counts below
		// show two in the new tag after only one moveFav.
		int sleep = api.addTag(puid, "睡前", "" + onRoad.get(0).getFavid()).getTagid();
		// A tag name that already exists is refused.
		assertEquals(0, api.addTag(puid, "睡前", "").getCode());
		assertEquals(1, api.moveFav(puid, "" + onRoad.get(1).getFavid(), road, sleep, "睡前").getCode());
		// After the move, the first new tag is empty and the tag made by addTag holds both
		// favourites.
		assertEquals("默认收藏 1,路上 0,睡前 2", join(api.getCollectTags(puid, 1, 10, 1, "").getList(), "getName", "getCount"));
		assertEquals("1001,1002", join(api.getCollectTracks(false, sleep, 0, puid, 10, 1, "").getList(), "getObjID"));
		assertEquals(2, api.getCollectTracks(false, 1, 3, puid, 0, 0, "").getTotal());
		assertEquals(1, api.unfav(puid, "1001", 1, "睡前").getCode());
		assertEquals(1, api.unfav1(puid, "1003", 1, "").getCode());
		// Removing the same favourite a second time returns 0.
		assertEquals(0, api.unfav1(puid, "1003", 1, "").getCode());
		// The default tag, id 0, cannot be deleted.
		assertEquals(0, api.delTag(puid, 0, "默认收藏").getCode());
		assertEquals(1, api.delTag(puid, sleep, "睡前").getCode());
		// Track 1002 was in the deleted tag and now lists tagid 0, so deleting a tag moves its
		// favourites to the default tag.
		assertEquals("1002 0", join(api.getFavList(false, puid, "").getList(), "getObjID", "getTagid"));
		// Listing by the name of a deleted tag returns code 0.
		assertEquals(0, api.getFavList(false, puid, "睡前").getCode());
	}

	@Test
	public void goodsAndOrders() throws Exception {
		Goods goods = api.getGoodsInfo("301", 1, 105);
		// join flattens getGoodsOut into the pay types of both goods items, in turn.
		assertEquals("有声书整本 2 5,8,5,8", goods.getName() + " " + goods.getGoodsInfo().size() + " "
				+ join(goods.getGoodsOut(), "getPayType"));
		String outs = "";
		for (GoodsInfo g : api.getGoodsInfo(0, 301, 1).getGoodsInfo()) {
			outs += g.getGoodsId() + ":" + join(g.getOutlist(), "getPayType") + ";";
		}
		assertEquals("3011:5,8;3012:5,8;", outs);
		assertEquals("5.00", api.getGoodsNewInfo(0, 3012, 1).getGoodsInfo().get(1).getOrderList().get(0).getPrice());
		assertEquals("no such goods", api.getGoodsInfo("399", 1, 105).getMsg());

		Order alipay = api.getOrder(id, 1001, 105, 3011, -100, -100, 1, 1, "demo", "demo", "2.00");
		// The order string is URL-decoded, and its out_trade_no must equal the order id that the
		// bean reports.
		assertTrue(URLDecoder.decode(alipay.getOrderInfo()).contains("out_trade_no=\"" + alipay.getOrderId() + "\""));
		// Before the notice, the goods show as not ordered.
		assertEquals(0, api.checkOrder(id, "1001", "3011").getIsorder());
		assertEquals(1, api.noticeIAP(alipay.getOrderId(), "1001", "3011", "30000876543201", "5", "1", "1", "2.00").getCode());
		// After noticeIAP, the other checkOrder overload sees the order as paid.
		assertEquals(1, api.checkOrder(id, "0", 3011, 105, 1).getIsorder());

		Order nd = api.getOrder(id, 1001, 105, 3012, 1, 501, 2, 2, "demo", "demo", "5.00");
		assertEquals("100105", nd.getAppid3PL());
		// The 14 notice fields, in the order notice91 takes them; the order id and goods id sit at
		// indexes 4 and 6.
		String[] notice = { nd.getAppid3PL(), "1", "", "", nd.getOrderId(), "", "3012", "", "", "5.00", "5.00", "", "1", "" };
		// A notice signed with the wrong key is refused and leaves the order unpaid, as the next
		// line checks.
		assertEquals(0, notice91(notice, "wrongkey").getCode());
		assertEquals(0, api.checkOrder(id, "1001", "3012").getIsorder());
		// The key returned with the order is the one that makes the notice pass.
		assertEquals(1, notice91(notice, nd.getAppKey3PL()).getCode());
		assertEquals(1, api.checkOrder(id, "1001", "3012").getIsorder());
		assertEquals("cnmm105b7d1", api.getOrder(id, 1001, 105, 3021, 1, 1, 5, 1, "demo", "demo", "1.00").getAppKey3PL());
		// Goods 3021 was ordered at 1020 but no notice followed, so only 3011 and 3012 count as
		// ordered.
		assertEquals("3011 1,3012 1,3021 0", join(init(2).getDataList(id, 105, 0, 1001, 0, 10).getList(),
				"getGoodsid", "getIsorder"));
	}

	private com.torvira.api.bean.Notice91 notice91(String[] n, String key) {
		// Spreads the fields in array order, with the key last.
		return api.notice91(n[0], n[1], n[2], n[3], n[4], n[5], n[6], n[7], n[8], n[9], n[10], n[11], n[12], n[13], key);
	}

	@Test
	public void checkinMessagesWordsAdverts() throws Exception {
		com.torvira.api.bean.Checkin checkin = api.getCheckin(id, 0, 3, "", "", "1.0", "", "", "");
		// A client at version 1.0 gets the URL of the 1.1 package as its update; a client at 1.1
		// gets an empty update.
		assertEquals("1 " + APIURL + "update/bytwo-1.1.apk", checkin.getCode() + " " + checkin.getUpdate());
		assertEquals("", api.getCheckin(id, 0, 0, "", "", "1.1", "", "", "").getUpdate());
		Message msg = api.getMessage(id, 0, 105, "2012-06-20 00:00:00");
		assertEquals("2,3 2012-07-05 09:15:00", join(msg.getList(), "getId") + " " + msg.getDatetime());
		// The datetime returned is the time of the newest message. Passing it back as the since
		// value gives no messages.
		assertEquals(0, api.getMessage(id, 0, 105, msg.getDatetime()).getList().size());
		// With app id 7 and no since value, only message 2 comes back.
		assertEquals("2", join(api.getMessage(id, 0, 7, "").getList(), "getId"));
		StaticWordItem words = api.getstaticWord("1", 1, "tyappid");
		assertEquals("林语晴新专辑《晴天日记》全网首发", words.getStaticWordItems().get(0).getName());
		assertEquals("91id,91key", join(api.getstaticWord("3", 105, "91").getStaticWordItems(), "getCode"));
		// Asking for the code "nd" under type 3 returns code 0.
		assertEquals(0, api.getstaticWord("3", 105, "nd").getCode());
		com.torvira.api.bean.Product[] ads = api.getAdvertising(105, "com.torvira.bytwo", 1);
		assertEquals("周子航 陈默", ads[0].getTitle() + " " + ads[1].getTitle());
		assertEquals(2, ads.length);
		// The advert's picpath is served by the stub as a PNG.
		assertEquals("200 image/png", fetch(ads[1].getPicpath()));
	}

	@Test
	public void audioBookChapters() throws Exception {
		Book book = api.getApp();
		assertEquals("第一章 初见,第二章 远行,第三章 归来", join(book.getList(), "getTitle"));
		PerChapter second = (PerChapter) api.getChapterTrackList(105, id, "1001").getList().get(1);
		String pages = "";
		for (Page p : second.getPageList()) {
			pages += p.isTop() + " " + (p.getTrack() == null ? "-" : p.getTrack().getTrackid()) + ",";
		}
		// The first page of the chapter is a top page with no track; the pages after it each carry
		// a track.
		assertEquals("true -,false 1004,false 1005,", pages);
		assertEquals("200 audio/wav", fetch(second.getPageList().get(1).getTrack().getPlayurl()));
		PerChapter first = api.getChapter(501, id, "1001");
		assertEquals("第一章 初见 4", first.getTitle() + " " + first.getPageList().size());
		// A chapter id the stub does not know gives null, not an empty chapter.
		assertNull(api.getChapter(599, id, "1001"));
		Track track = new Track();
		track.setTrackid("1004");
		// getSong fills the given Track from its id and returns true; an unknown id returns false.
		assertTrue(api.getSong(track));
		assertEquals("第二章 远行 林语晴", track.getTopic() + " " + track.getArtname());
		track.setTrackid("9999");
		assertFalse(api.getSong(track));
		// getHoverPic and getHoverSong parse the JSON string they are given, with no request.
		assertEquals("a.png,b.png", join(Arrays.asList(api.getHoverPic(
				"{\"data\":{\"list\":[{\"id\":\"1\",\"picpath\":\"a.png\"},{\"id\":\"2\",\"picpath\":\"b.png\"}]}}", 0)),
				"getPicpath"));
		assertEquals("1001", api.getHoverSong("{\"data\":{\"trackid\":\"1001\"}}", 0).getTrackid());
	}

	@Test
	public void mediaUrlsAndLyrics() throws Exception {
		String listen = api.listen1("60090200001001", 0, "1001", RuntimeEnvironment.getApplication());
		assertEquals("200 audio/wav", fetch(listen));
		// down1 with an empty puid still gets the file.
		assertEquals("200 audio/wav", fetch(api.down1(id, "1002", 0, "")));
		// An unknown track gets 404 even when a puid is given.
		assertEquals("404 text/plain", fetch(api.down1(id, "9999", 0, "1001")));
		assertEquals("200 image/png", fetch(api.getImageUrl(3, "1", 170)));
		// Only known ids get lyrics entries; 9999 is dropped without failing the call.
		assertEquals("[1001, 1002]", api.getLyrics("1001,1002,9999", 0, "").getLyrics().keySet().toString());
		assertTrue(api.getLyrics("1002", 0, "").getLyrics().get("1002").contains("雨后"));
		// When every id is unknown, the call returns code 0.
		assertEquals(0, api.getLyrics("9999", 0, "").getCode());
	}
}
