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
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Jobs 11-13: the query_* requests of Get2ApiImpl against the stub server's data. */
@RunWith(AppTestRunner.class)
public class QueryTest {

	private static final String PIC = "http://127.0.0.1:18808/appclient/A.S.2/";
	private Get2ApiImpl api;

	@Before
	public void setUp() {
		StubServer.start();
		Caller.setRequestCache(null, RuntimeEnvironment.getApplication());
		Constants.GET_API = "http://127.0.0.1:18808/phoneclient/phone.htm?";
		api = new Get2ApiImpl();
		api.ApiInitialization(105, "k7Qm2vXr9LpA", "20110", 0, "http://127.0.0.1:18808/appclient/");
	}

	private static <T> String map(T[] items, Function<T, Object> f) {
		return Arrays.stream(items).map(f).map(String::valueOf).collect(Collectors.joining(","));
	}

	private static String gal(List<MyMusic> list) {
		return map(list.toArray(new MyMusic[0]), m -> m.getId() + m.getName());
	}

	@Test
	public void artistsAlbumsAndTracks() throws Exception {
		assertEquals("Yuqing Lin", api.query_artist(1).getArtename());
		assertEquals("1,3,2", map(api.query_artist_hotlist(0, 0), a -> a.getArtid()));
		assertEquals("周子航,陈默", map(api.query_artistlist(2, 5), a -> a.getArtname()));
		assertEquals(6, api.query_artist_tracklist(1, 0, 0).length);
		// AlbumBuilder keeps the album id in artid
		assertEquals("1,2,3", map(api.query_artist_albumlist(1, 0, 0, 0), a -> a.getArtid()));
		assertEquals("2,1,3", map(api.query_album_hotlist(1, 0, 0), a -> a.getArtid()));
		AlbumTrack at = api.query_album_tracklist(2, 0, 1);
		assertEquals("城市微光 晴空唱片", at.getAlbum().getAlbum() + " " + at.getAlbum().getCorp());
		assertEquals("城市微光,夜航", map(at.getTracks(), t -> t.getTrack()));
		assertEquals(PIC + "album?id=2", at.getTracks()[1].getAlbPicUrl_Small());
		Track track = api.query_track("1003");
		assertEquals("城市微光 263 1", track.getTrack() + " " + track.getLen() + " " + track.getHas_ring());
		// the play URL is a signed listen request to the stub server
		assertEquals("audio/wav", new URL(track.getPlayurl()).openConnection().getContentType());
		assertEquals("1新歌首发,2精彩MV,3热门歌曲,4专辑", gal(api.getMusicGal(1, true)));
		assertEquals("4专辑", gal(api.getMusicGal(2, true)));
		assertEquals("1歌曲,2视频", gal(api.getArtistShowMusicGal()));
	}

	@Test
	public void photos() {
		ArtistPhoto all = api.query_Photolist(1, -1, -1, -1, -1);
		assertEquals("1,2,3,4,5,6", map(all.getPhotos(), p -> p.getVid()));
		assertEquals(PIC + "photo?id=1&size=150x150", all.getPhotos()[0].getPic_small_url());
		assertEquals("4,2", map(api.query_view_hotlist(1, 1, 0, 2).getPhotos(), p -> p.getVid()));
		ArtistPhoto albums = api.query_artist_picalblist(1, 0, 0, 1, 10, true);
		assertEquals("晴天日记写真 3,城市微光演唱会 2",
				map(albums.getPhotos(), p -> p.getPicalbname() + " " + p.getCount()));
		assertEquals("演唱会开场,谢幕", map(api.query_picalb_piclist(2, true).getPhotos(), p -> p.getVName()));
	}

	@Test
	public void newsAndHotList() {
		assertEquals("1,2", map(api.query_information(1, 0, 6, 0, 0), n -> n.getNewsid()));
		InformationDetail detail = api.query_information_detail(3);
		assertEquals("9 北京市朝阳区音乐书店", detail.getType() + " " + detail.getAddress());
		assertEquals("2,1,3", map(api.query_news_hotlist(1, 0, 0, 0), n -> n.getNewsid()));
		assertEquals("1行程,2新闻", gal(api.getInfoGal(1, true)));
		assertEquals("1小说,2新闻", gal(api.getInfoGalToGong(1, true)));
		assertEquals("2新闻", gal(api.getInfoGal(2, true)));
		assertEquals("1新闻,2美女档案", gal(api.getArtistShowInfoGal()));
		assertEquals("1,2", map(api.query_Hotlist("home", 1, 0, 1, 10), h -> h.getid()));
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
		assertEquals(0, api.query_artist_tracklist(3, 0, 0).length);
	}

	@Test
	public void parametersOfZeroOrLessAreLeftOut() {
		// the int overload leaves artid 0 out and gets every hot item; the other sends artid=0
		assertEquals("1,2,3,4", map(api.query_Hotlist(0, 0, 0, 0), h -> h.getid()));
		assertNull(api.query_Hotlist("", 0, 0, 1, 10));
		// query_artist_picalblist sends start=-1 too, which the server refuses
		assertNull(api.query_artist_picalblist(1, 0, 0, -1, -1, true).getPhotos());
	}

	@Test
	public void serverDownGivesNull() {
		StubServer.stop();
		try {
			assertNull(api.query_artist(1));
		} finally {
			StubServer.start();
		}
	}
}
