/*
 * Checks the query_* reads and gallery lists of Get2ApiImpl against the stub server's fixed data.
 * Each check joins chosen getter results into one string and compares it. Each test starts the
 * stub server, gives Caller a null request cache, points the static Constants.GET_API at the local
 * server and builds a new initialized client, so requests belong after setUp. The tests also cover
 * null results for unknown ids, parameters of zero or less, and builders that read their keys
 * under a root prefix.
 */
package com.torvira.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torvira.AppTestRunner;
import com.torvira.api.bean.AlbumTrack;
import com.torvira.api.bean.ArtistPhoto;
import com.torvira.api.bean.InformationDetail;
import com.torvira.api.bean.MyMusic;
import com.torvira.comm.Caller;
import com.torvira.comm.bean.Track;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The query_* requests of Get2ApiImpl against the stub server's data. */
@RunWith(AppTestRunner.class)
public class QueryTest {

	/**
	 * Base of every picture URL the stub replies carry, e.g. PIC + "album?id=2"; it extends the
	 * appclient base that setUp passes to ApiInitialization.
	 */
	private static final String PIC = "http://127.0.0.1:18808/appclient/A.S.2/";
	/**
	 * Built anew before every test, so no client state carries over between tests.
	 */
	private Get2ApiImpl api;

	@Before
	public void setUp() {
		// Must run before any request, since all requests of this class go to the local server on
		// port 18808.
		StubServer.start();
		Caller.setRequestCache(null, RuntimeEnvironment.getApplication());
		// GET_API is static, so it has to be set before the client builds its first request, and
		// it affects every client in the JVM.
		Constants.GET_API = "http://127.0.0.1:18808/phoneclient/phone.htm?";
		api = new Get2ApiImpl();
		// The last argument shares its prefix with PIC, and the picture URLs asserted below are
		// built under it.
		api.ApiInitialization(105, "k7Qm2vXr9LpA", "20110", 0, "http://127.0.0.1:18808/appclient/");
	}

	/**
	 * Joins the named getters' results through ProtocolApiTest.join: values of one item are
	 * separated by spaces and items by commas, as the asserted "晴天日记写真 3,城市微光演唱会 2" shows.
	 */
	private static String map(Object[] items, String... getters) throws Exception {
		return ProtocolApiTest.join(Arrays.asList(items), getters);
	}

	/**
	 * The same join for gallery lists: each entry becomes "id name", e.g. "1 歌曲,2 视频".
	 */
	private static String gal(List<MyMusic> list) throws Exception {
		return ProtocolApiTest.join(list, "getId", "getName");
	}

	/**
	 * Covers artist, album and track lookups, then the music galleries; hot lists come back in hot
	 * order rather than id order, e.g. 1,3,2 for artists.
	 */
	@Test
	public void artistsAlbumsAndTracks() throws Exception {
		assertEquals("Yuqing Lin", api.query_artist(1).getArtename());
		// artist 2 has no weibo: its tblog_type is null
		assertEquals("周子航", api.query_artist(2).getArtname());
		assertEquals("1,3,2", map(api.query_artist_hotlist(0, 0), "getArtid"));
		assertEquals("周子航,陈默", map(api.query_artistlist(2, 5), "getArtname"));
		// Artist 1 has six tracks, the same total that the ring server's singer search reports.
		assertEquals(6, api.query_artist_tracklist(1, 0, 0).length);
		// AlbumBuilder keeps the album id in artid
		assertEquals("1,2,3", map(api.query_artist_albumlist(1, 0, 0, 0), "getArtid"));
		assertEquals("2,1,3", map(api.query_album_hotlist(1, 0, 0), "getArtid"));
		// One call bundles the album with its tracks; album 2 has two.
		AlbumTrack at = api.query_album_tracklist(2, 0, 1);
		assertEquals("城市微光 晴空唱片", at.getAlbum().getAlbum() + " " + at.getAlbum().getCorp());
		assertEquals("城市微光,夜航", map(at.getTracks(), "getTrack"));
		// A small album picture is PIC plus "album?id=" and the album id, so a track of album 2
		// gives PIC + "album?id=2".
		assertEquals(PIC + "album?id=2", at.getTracks()[1].getAlbPicUrl_Small());
		Track track = api.query_track("1003");
		// The three fields are joined so one assertion covers the name, the length 263 and
		// has_ring 1.
		assertEquals("城市微光 263 1", track.getTrack() + " " + track.getLen() + " " + track.getHas_ring());
		// the play URL is a signed listen request to the stub server
		assertEquals("audio/wav", new URL(track.getPlayurl()).openConnection().getContentType());
		// With 1 the music galleries hold four entries, while with 2 only the album gallery, id 4,
		// remains.
		assertEquals("1 新歌首发,2 精彩MV,3 热门歌曲,4 专辑", gal(api.getMusicGal(1, true)));
		assertEquals("4 专辑", gal(api.getMusicGal(2, true)));
		assertEquals("1 歌曲,2 视频", gal(api.getArtistShowMusicGal()));
	}

	@Test
	public void photos() throws Exception {
		// Passing -1 for every filter returns all six photos of artist 1, each with a small
		// picture URL of PIC + "photo?id=<vid>&size=150x150".
		ArtistPhoto all = api.query_Photolist(1, -1, -1, -1, -1);
		assertEquals("1,2,3,4,5,6", map(all.getPhotos(), "getVid"));
		assertEquals(PIC + "photo?id=1&size=150x150", all.getPhotos()[0].getPic_small_url());
		// The view hot list gives photos 4 then 2, which is hot order, not id order.
		assertEquals("4,2", map(api.query_view_hotlist(1, 1, 0, 2).getPhotos(), "getVid"));
		// Picture albums come back as name and count, with the album of three photos before the
		// one of two.
		ArtistPhoto albums = api.query_artist_picalblist(1, 0, 0, 1, 10, true);
		assertEquals("晴天日记写真 3,城市微光演唱会 2",
				map(albums.getPhotos(), "getPicalbname", "getCount"));
		assertEquals("演唱会开场,谢幕", map(api.query_picalb_piclist(2, true).getPhotos(), "getVName"));
	}

	@Test
	public void newsAndHotList() throws Exception {
		// Paging arguments of 0 return news 1 and 2; the hot list below orders three items as
		// 2,1,3.
		assertEquals("1,2", map(api.query_information(1, 0, 6, 0, 0), "getNewsid"));
		InformationDetail detail = api.query_information_detail(3);
		// Detail 3 carries type 9 and an address, joined for one assertion.
		assertEquals("9 北京市朝阳区音乐书店", detail.getType() + " " + detail.getAddress());
		assertEquals("2,1,3", map(api.query_news_hotlist(1, 0, 0, 0), "getNewsid"));
		assertEquals("1 行程,2 新闻", gal(api.getInfoGal(1, true)));
		// The Gong variant of the info galleries differs from getInfoGal only in the first
		// gallery's name.
		assertEquals("1 小说,2 新闻", gal(api.getInfoGalToGong(1, true)));
		assertEquals("2 新闻", gal(api.getInfoGal(2, true)));
		assertEquals("1 新闻,2 美女档案", gal(api.getArtistShowInfoGal()));
		assertEquals("1,2", map(api.query_Hotlist("home", 1, 0, 1, 10), "getid"));
	}

	@Test
	public void unknownIdsGiveNull() {
		assertNull(api.query_artist(99));
		assertNull(api.query_album(99));
		assertNull(api.query_information_detail(99));
		assertNull(api.query_track("99"));
		AlbumTrack at = api.query_album_tracklist(99, 0, 1);
		assertNull(at.getAlbum());
		assertNull(at.getTracks());
		assertNull(api.query_picalb_piclist(99, true).getPhotos());
		// Artist 3 exists but has no tracks, which gives an empty array, not null.
		assertEquals(0, api.query_artist_tracklist(3, 0, 0).length);
	}

	@Test
	public void parametersOfZeroOrLessAreLeftOut() throws Exception {
		// the int overload leaves artid 0 out and gets every hot item; the other sends artid=0
		assertEquals("1,2,3,4", map(api.query_Hotlist(0, 0, 0, 0), "getid"));
		// The string overload with an empty key gets null rather than an empty list.
		assertNull(api.query_Hotlist("", 0, 0, 1, 10));
		// query_artist_picalblist sends start=-1 too, which the server refuses
		assertNull(api.query_artist_picalblist(1, 0, 0, -1, -1, true).getPhotos());
	}

	/**
	 * Each builder prefixes every key it reads with its root field. With root "h_", for example,
	 * HotBuilder takes the id from h_id.
	 */
	@Test
	public void buildersReadKeysUnderTheirRoot() throws Exception {
		HotBuilder hot = new HotBuilder();
		hot.root = "h_";
		assertEquals(7, hot.build(new JSONObject("{\"h_id\":7}")).getid());
		PhotoPicAlbumBuilder photo = new PhotoPicAlbumBuilder();
		photo.root = "p_";
		assertEquals(4, photo.build(new JSONObject("{\"p_vid\":4}")).getVid());
		InformationBuilder news = new InformationBuilder();
		news.root = "n_";
		// The news object is given all five prefixed keys, but only newsid is checked.
		assertEquals(5, news.build(new JSONObject("{\"n_artid\":1,\"n_artname\":\"a\",\"n_newsid\":5,"
				+ "\"n_type\":2,\"n_picAlbumID\":3}")).getNewsid());
		// a reply without data has no news
		assertNull(InformationFunctions.getInformation(new JSONObject("{\"code\":1}")));
	}
}
