/*
 * Parses a chapter listing into a Book. data.list holds chapters, each with its own list of
 * tracks, and every track becomes a Page that points at a TrackEx and at its chapter. Play
 * addresses, and some picture addresses, are fetched through DataParseDAO using the four strings
 * given to the constructor.
 */
package com.torvira.api;

import com.torvira.api.bean.BaseChapter;
import com.torvira.api.bean.Book;
import com.torvira.api.bean.Page;
import com.torvira.api.bean.PerChapter;
import com.torvira.api.bean.TrackEx;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChapterTrackListBuilder extends JSONBuilder<Book> {

	/**
	 * t_id and t_key select the DataParseDAO instance; duid and puid are passed to each listen1
	 * call.
	 */
	private String t_id;
	private String t_key;
	private String duid;
	private String puid;
	
	public ChapterTrackListBuilder(String t_id, String t_key, String duid,String puid) {
		this.t_id = t_id;
		this.t_key = t_key;
		this.duid = duid;
		this.puid = puid;
	}

	@Override
	public Book build(JSONObject jo) throws JSONException {

		Book book = new Book();
		// If data or list is missing, the Book comes back with no chapter list set instead of
		// failing.
		if (!jo.isNull("data")) {
			jo = jo.getJSONObject("data");
			if (!jo.isNull("list")) {
				JSONArray array = jo.getJSONArray("list");
				if (array != null) {
					int len = array.length();
					ArrayList<BaseChapter> chapters = new ArrayList<BaseChapter>(len);
					for (int i = 0; i < len; ++i) {
						// jo is reused for each chapter; the chapter array was already taken from
						// it, so reassigning it does not disturb the loop.
						jo = (JSONObject) array.opt(i);
						PerChapter chapter = new PerChapter();
						chapter.setId(jo.getInt("id"));
						chapter.setTitle(jo.getString("name"));

						if (!jo.isNull("list")) {
							JSONArray tracklist = jo.getJSONArray("list");
							int jsize = tracklist.length();
							ArrayList<Page> pageList = new ArrayList<Page>();
							for (int j = 0; j < jsize; j++) {
								JSONObject track = (JSONObject) tracklist.opt(j);
								// Null track slots are skipped but j still advances, so pos keeps
								// the index in the JSON array and can have gaps.
								if (track != null) {
									Page p = new Page();
									p.setTop(false);
									p.setPos(j + 1);
									TrackEx myTrack = new TrackEx();
									myTrack.setTrackid(track.isNull("id") ? ""
											: track.getString("id")); // 歌曲编号
									myTrack.setTrack12530(track.isNull("skyid") ? ""
											: track.getString("skyid")); // 12530编号
									myTrack.setArtname(track.isNull("singername") ? ""
											: track.getString("singername")); // 歌手

									myTrack.setTrack(track.isNull("name") ? ""
											: track.getString("name")); // 歌曲名称
									myTrack.setGoodsId(track.isNull("goodsid") ? "0"
											: track.getString("goodsid")); // 商品编号

									// A failed listen1 call is printed and the track is kept
									// without a play address, so one bad track does not abort the
									// chapter.
									try {
										String playurl = DataParseDAO
												.getInStance(t_id, t_key)
												.listen1(duid,
														myTrack.getTrack12530(),
														0,puid);
										myTrack.setPlayurl(playurl);
									} catch (Exception e) {
										e.printStackTrace();
									}
									// A track with no pic list keeps its picture fields unset; a
									// null first entry sets both to empty strings.
									if (!track.isNull("list")) {
										JSONArray trackpic = track.getJSONArray("list");
										JSONObject bigpic = (JSONObject) trackpic
												.opt(0); // 专辑图片
										if (bigpic != null) {
											// 自有图片服务器的地址在扩展名前加上尺寸后缀，其他地址按专辑编号重新取图片地址
											String urlStr = bigpic.getString("picpath");
											if (urlStr != null) {
												// For the two recognised image hosts, a size suffix
												// goes before the last dot: ".../123.jpg" gives
												// ".../123_40x40.jpg" as small and
												// ".../123_480x800.jpg" as big.
												if (urlStr.indexOf("http://api2.ring-api.example") != -1
														|| urlStr.indexOf("http://img1.music-img.example") != -1) {
													if (urlStr
															.lastIndexOf(".") != -1) {
														String urlStrstart = urlStr
																.substring(0,
																		urlStr.lastIndexOf("."));
														String urlStrend = urlStr
																.substring(urlStr
																		.lastIndexOf("."));
														urlStr = urlStrstart
																+ "_40x40"
																+ urlStrend;
														myTrack.setAlbPicUrl_Small(urlStr); // 专辑图片
														urlStr = urlStrstart
																+ "_480x800"
																+ urlStrend;
														myTrack.setAlbPicUrl_Big(urlStr); // 专辑图片

													}
												} else {
													// Other addresses are rebuilt from the
													// second-to-last path segment: for
													// ".../pic/5678/cover.jpg" the segment "5678" goes
													// to getImageUrl(3, "5678", 170), and that one
													// address serves both sizes.
													if (urlStr
															.lastIndexOf("/") != -1) {
														String urlStrstart = urlStr
																.substring(0,
																		urlStr.lastIndexOf("/"));
														String artid = urlStrstart
																.substring(urlStrstart
																		.lastIndexOf("/")
																		+ "/"
																				.length());
														urlStr = DataParseDAO
																.getInStance(
																		t_id,
																		t_key)
																.getImageUrl(
																		3,
																		artid,
																		170);
														myTrack.setAlbPicUrl_Small(urlStr); // 专辑图片
														myTrack.setAlbPicUrl_Big(urlStr); // 专辑图片
													}
												}
											} else {
												myTrack.setAlbPicUrl_Small("");
												myTrack.setAlbPicUrl_Big("");
											}
										} else {
											myTrack.setAlbPicUrl_Small("");
											myTrack.setAlbPicUrl_Big("");
										}
									}
									p.setTrack(myTrack);
									p.setChapter(chapter);
									pageList.add(p);
								}
							}

							// A header Page with pos 0, top true and no track goes in at index 0,
							// so real tracks start at index 1, matching their pos when no slot was
							// null.
							Page p = new Page();
							p.setTop(true);
							p.setPos(0);
							p.setTrack(null);
							pageList.add(0, p);
							chapter.setPageList(pageList);
						}
						chapters.add(chapter);
					}
					book.setList(chapters);
				}
			}
		}

		return book;
	}
}
