/*
 * Builds the album head view and the collect button view directly with the application context.
 * The album head view prefixes each album field with a fixed label. Given null, it shows the
 * labels alone and an empty picture URL. The collect button shows exactly one of its two images:
 * the first for count 1 and the second for count 2.
 */
package com.torvira.artist.widget;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torvira.api.bean.Album;
import com.torvira.artist.ApplicationContext;
import com.torvira.bytwo.R;
import com.torvira.control.RemoteImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The album head view and the collect button view. */
@RunWith(com.torvira.AppTestRunner.class)
public class WidgetsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void albumHeadShowsTheAlbumAndItsEmptyForm() {
		StubServer.start();
		// Album 1 is read from the stub server through the app's API manager, so the view is
		// compared with served data.
		Album album = ApplicationContext.getInstance().getApiManager().query_album(1);
		AlbumInfoHeadView head = new AlbumInfoHeadView(context, album);
		assertEquals("歌手名：林语晴", text(head, R.id.artistName));
		assertEquals("语种：国语", text(head, R.id.languages));
		assertEquals("风格：流行", text(head, R.id.style));
		assertEquals("唱片公司：晴空唱片", text(head, R.id.recordCom));
		assertEquals("发行时间：2012-06-18", text(head, R.id.issuingDate));
		// The intro and picture URL are compared with the album's own values instead of fixed
		// text.
		assertEquals(album.getIntro(), text(head, R.id.artistIntroduction));
		assertEquals(album.getPic_url(), ((RemoteImageView) head.findViewById(R.id.artistPic)).getImageUrl());

		// The null is cast so that the Album constructor is chosen; every label then keeps its
		// prefix with nothing after it.
		View empty = new AlbumInfoHeadView(context, (Album) null);
		assertEquals("歌手名：", text(empty, R.id.artistName));
		assertEquals("发行时间：", text(empty, R.id.issuingDate));
		assertEquals("", ((RemoteImageView) empty.findViewById(R.id.artistPic)).getImageUrl());
	}

	@Test
	public void collectButtonShowsOneImageByCount() {
		// Count 1 shows the first image and hides the second with GONE, so it takes no space.
		View odd = new CollectButtonView(context, 1);
		assertEquals(View.VISIBLE, odd.findViewById(R.id.collectList1).getVisibility());
		assertEquals(View.GONE, odd.findViewById(R.id.collectList2).getVisibility());
		View even = new CollectButtonView(context, 2);
		assertEquals(View.GONE, even.findViewById(R.id.collectList1).getVisibility());
		assertEquals(View.VISIBLE, even.findViewById(R.id.collectList2).getVisibility());
	}
}
