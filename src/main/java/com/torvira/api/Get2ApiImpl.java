/*
 * Implements Get2Api as a thin client over a remote content, account and payment service.
 * Catalogue queries (hot lists, artists, albums, tracks, photos, news) fill a GenApiHashUrl,
 * encode it with T_KEY and T_ID, and fetch it through Caller.doGet under the Constants.GET_API
 * prefix. The reply then goes through Caller.ConventStrToJson to a matching *Functions parser.
 * Account, favourite, order and notification calls instead delegate to DataParseDAO or
 * RingParseDAO, looked up on each call with the current key and id, and the apiType stored at
 * initialization chooses between them. ApiInitialization should run first, because every request
 * is encoded with the values it stores, and JSON errors in the query methods are caught and
 * surface as a null result.
 */
package com.torvira.api;

import android.content.Context;

import com.torvira.api.bean.Album;
import com.torvira.api.bean.AlbumTrack;
import com.torvira.api.bean.ArtistEx;
import com.torvira.api.bean.ArtistPhoto;
import com.torvira.api.bean.BaseModel;
import com.torvira.api.bean.Book;
import com.torvira.api.bean.Check;
import com.torvira.api.bean.Checkin;
import com.torvira.api.bean.CollectItem;
import com.torvira.api.bean.Data;
import com.torvira.api.bean.Fav;
import com.torvira.api.bean.FeedBack;
import com.torvira.api.bean.Goods;
import com.torvira.api.bean.Hot;
import com.torvira.api.bean.HoverPic;
import com.torvira.api.bean.Information;
import com.torvira.api.bean.InformationDetail;
import com.torvira.api.bean.Lyrics;
import com.torvira.api.bean.Message;
import com.torvira.api.bean.MyMusic;
import com.torvira.api.bean.Notice91;
import com.torvira.api.bean.Order;
import com.torvira.api.bean.PerChapter;
import com.torvira.api.bean.Photo;
import com.torvira.api.bean.Product;
import com.torvira.api.bean.Recommend;
import com.torvira.api.bean.Search;
import com.torvira.api.bean.StaticWordItem;
import com.torvira.api.bean.Tags;
import com.torvira.api.bean.TrackEx;
import com.torvira.api.bean.Upload;
import com.torvira.api.bean.User;
import com.torvira.api.bean.UserDateInfo;
import com.torvira.api.bean.UserLogin;
import com.torvira.api.bean.UserRegister;
import com.torvira.comm.BaseCommon;
import com.torvira.comm.Caller;
import com.torvira.comm.bean.Artist;
import com.torvira.comm.bean.Track;
import com.torvira.comm.bean.WSError;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-request state: each query builds its own GenApiHashUrl, so the only shared state is
 * the key, id, app id and apiType written by ApiInitialization.
 */
public class Get2ApiImpl implements Get2Api {
	
	private static final boolean TEST_9SKY_DATA=false;
	
	/**
	 * Receives the app id in every ApiInitialization overload.
	 */
	GenApiPath genApiPath = new GenApiPath();
	/**
	 * Stored by ApiInitialization and read back by getCheckin and both getApp overloads, which
	 * send it alongside their own arguments; getMessage has a parameter of the same name that
	 * shadows it.
	 */
	private int appId;
	/**
	 * Key and id passed to GetEncodeUrl and to every DAO getInStance call; ApiInitialization
	 * overwrites both, and any request issued before that uses these initial values.
	 */
	public String T_ID = "YOUR_API_ID";
	public String T_KEY = "YOUR_API_KEY";
	/**
	 * Chooses the back end in the dispatching methods: 1 routes to RingParseDAO, 0 and 2 mostly to
	 * DataParseDAO, and any value these methods do not test makes them return null; the
	 * three-argument ApiInitialization sets it to 0.
	 */
	private int apiType;

	/**
	 * 初始化函数
	 * 
	 * @param AppId
	 *            当前程序的appid
	 * @param ApiKey
	 *            当前程序请求所需要的key
	 * @param ApiId
	 *            当前程序请求所需要的id
	 */
	@Override
	public void ApiInitialization(Integer AppId, String ApiKey, String ApiId) {
		// Delegates with apiType 0, so callers of this overload get the DataParseDAO branches of
		// the dispatching methods.
		ApiInitialization(AppId, ApiKey, ApiId,0);
	}
	
	@Override
	public void ApiInitialization(Integer AppId, String ApiKey, String ApiId,int apiType) {
		this.appId = AppId;
		this.T_KEY = ApiKey;
		this.T_ID = ApiId;
		// This overload leaves the base URL held by InitApiUrl untouched; only the five-argument
		// overload changes it.
		genApiPath.setAppApiId(appId);
		
		this.apiType=apiType;
		}

	@Override
	public void ApiInitialization(Integer AppId, String ApiKey, String ApiId,int apiType,String apiUrl) {
		this.appId = AppId;
		this.T_KEY = ApiKey;
		this.T_ID = ApiId;
		genApiPath.setAppApiId(appId);
		
		// Writes the base URL into the InitApiUrl singleton, so the change is held there for the
		// whole process rather than on this object.
		InitApiUrl.INSTANCE.setApiUrl(apiUrl);
		
		this.apiType=apiType;
	}
	
	/**
	 * 发起一个Get请求，返回结果字符串
	 */
	private String doGet(String query, String Key) {
			// Prepends Constants.GET_API to the encoded query and passes the unencoded URL from
			// GetUrl as the Key argument; this overload always requests the cached path (true).
			return Caller.doGet(Constants.GET_API + query, Key, null, true); 
		
	}
	/**
	 * Same as above, with the cache flag chosen by the caller; the query methods pass the same
	 * flag to ConventStrToJson so the fetch and conversion steps agree.
	 */
	private String doGet(String query, String Key,boolean useCache) {
			return Caller.doGet(Constants.GET_API + query, Key, null, useCache); 
		
	}


	/**
	 * 搜索，仅apiType为1时可用
	 */
	@Override
	public Search search(String objName, int keyType, String objType,
			int start, int length) {
		// Search is wired only for apiType 1; with 0 or 2 the caller gets null and no request is
		// made.
		if (apiType == 1) {
			return RingParseDAO.getInStance(T_KEY, T_ID).search(objName, keyType,
					objType, start, length);
		}
		return null;
	}

	/**
	 * 查询热榜列表
	 */
	@Override
	public Hot[] query_Hotlist(String locatcode, int artid, int type, int start,
			int records) {
		// Unlike the overload below, every argument is sent as given, so zero or negative values
		// such as artid 0 still appear in the query.
		GenApiHashUrl genApiUrl = new GenApiHashUrl();
		genApiUrl.put("service", "query_hotlist");
		genApiUrl.put("locatcode", locatcode);
		genApiUrl.put("artid", String.valueOf(artid));
		genApiUrl.put("type", String.valueOf(type));
		genApiUrl.put("start", String.valueOf(start));
		genApiUrl.put("records", String.valueOf(records));
		String url = genApiUrl.GetEncodeUrl(T_KEY, T_ID);
		String jsonString = this.doGet(url, genApiUrl.GetUrl());
		Hot[] ret = null;
		try {
			// 得到一个JSON串
			JSONObject json = Caller.ConventStrToJson(jsonString,
					genApiUrl.GetUrl(), true);
			// ret stays null when the conversion yields no object or throws a JSONException, which
			// is caught and dropped.
			if (json != null) {
				// 返回
				ret = HotFunctions.getHots(json);
			}

		} catch (JSONException e) {
		}
		return ret;
	}
	@Override
	public Hot[] query_Hotlist(int artid, int type, int start,
								int records) {
		GenApiHashUrl genApiUrl = new GenApiHashUrl();
		genApiUrl.put("service", "query_hotlist");
		// Each numeric filter is added only when positive, so 0 or a negative value leaves that
		// parameter out of the query; for example (0, 2, 0, 10) sends only service, type=2 and
		// records=10.
		if(artid > 0)
			genApiUrl.put("artid", String.valueOf(artid));
		if(type > 0)
			genApiUrl.put("type", String.valueOf(type));
		if(start > 0)
			genApiUrl.put("start", String.valueOf(start));
		if(records > 0)
			genApiUrl.put("records", String.valueOf(records));
		String url = genApiUrl.GetEncodeUrl(T_KEY, T_ID);
		String jsonString = this.doGet(url, genApiUrl.GetUrl());
		Hot[] ret = null;
		// A null reply skips parsing entirely, and the method returns null.
		if (jsonString == null) {
			ret = null;
		} else {
			try {
				// 得到一个JSON串
				JSONObject json = Caller.ConventStrToJson(jsonString,
						genApiUrl.GetUrl(), true);
				if (json != null) {
					// 返回
					ret = HotFunctions.getHots(json);
				}
			} catch (JSONException e) {
			}
		}
		return ret;
	}
	
	/**
	 * 查询图片列表
	 */
	@Override
	public ArtistPhoto query_Photolist(int artid, int type, int tagid,
			int start, int records) {
		// Defaults to the cached path.
		return query_Photolist(artid,type,tagid,start,records,true);
	}
	@Override
	public ArtistPhoto query_Photolist(int artid, int type, int tagid,
			int start, int records, boolean needCache) {
		GenApiHashUrl genApiUrl = new GenApiHashUrl();
		genApiUrl.put("service", "query_artist_viewlist");
		
		// Same omit-if-not-positive rule; getMusicGal passes tagid 0 and records -1, so both are
		// left out of its photo probe.
		if (artid > 0) {
			genApiUrl.put("artid", String.valueOf(artid));
		}
		if(tagid > 0) {
			genApiUrl.put("tagid", String.valueOf(tagid));
		}
		
		if(type > 0) {
			genApiUrl.put("type", String.valueOf(type));
		}
		if(start > 0) {
			genApiUrl.put("start", String.valueOf(start));
		}
		if(records > 0) {
			genApiUrl.put("records", String.valueOf(records));
		}
		String url = genApiUrl.GetEncodeUrl(T_KEY, T_ID);
		// needCache governs both the fetch here and the JSON conversion below.
		String jsonString = this.doGet(url, genApiUrl.GetUrl(),needCache);
		ArtistPhoto ret = null;
		if (jsonString == null) {
			ret = null;
		} else {
			try {
				// 得到一个JSON串
				JSONObject json = Caller.ConventStrToJson(jsonString,
						genApiUrl.GetUrl(),needCache);
				if (json != null) {
					// 返回
					ret = PhotoFunctions.getPhotos(json);
				}
			} catch (JSONException e) {
			}
		}
		return ret;
	}

	@Override
	public ArtistPhoto query_view_hotlist(int artid, int type, int start,
			int records) {
		// Same request shape as query_Photolist without tagid, always on the cached path, and
		// parsed by the same PhotoFunctions.getPhotos.
		GenApiHashUrl genApiUrl = new GenApiHashUrl();
		genApiUrl.put("service", "query_view_hotlist");
		
		if (artid > 0) {
			genApiUrl.put("artid", String.valueOf(artid));
		}
		if(type > 0) {
			genApiUrl.put("type", String.valueOf(type));
		}
		if(start > 0) {
			genApiUrl.put("start", String.valueOf(start));
		}
		if(records > 0) {
			genApiUrl.put("records", String.valueOf(records));
		}
		String url = genApiUrl.GetEncodeUrl(T_KEY, T_ID);
		String jsonString = this.doGet(url, genApiUrl.GetUrl());
		ArtistPhoto ret = null;
		if (jsonString == null) {
			ret = null;
		} else {
			try {
				// 得到一个JSON串
				JSONObject json = Caller.ConventStrToJson(jsonString,
						genApiUrl.GetUrl(), true);
				if (json != null) {
					// 返回
					ret = PhotoFunctions.getPhotos(json);
				}
			} catch (JSONException e) {
			}
		}
		return ret;
	}

	@Override
	public Album[] query_artist_albumlist(int artid, int type,
			int start, int records) {
		return query_artist_albumlist(artid, type, start, records, true);
	}
	@Override
	public Album[] query_artist_albumlist(int artid, int type,
			int start, int records, boolean needCache) {
		// parsed holds the parser output and is copied to ret only when a reply arrived, so a null
		// reply and a JSONException both yield null.
		Album[] parsed=null;
		Album[] ret = null;
		GenApiHashUrl genApiUrl = new GenApiHashUrl();
		genApiUrl.put("service", "query_artist_albumlist");
		if (artid > 0) {
			genApiUrl.put("artid", String.valueOf(artid));
		}
		// type is always sent, even when 0 or negative, unlike the other filters; getMusicGal's
		// type-0 album probe therefore sends type=0 rather than omitting it.
		genApiUrl.put("type", String.valueOf(type));
		if (start > 0) {
			genApiUrl.put("start", String.valueOf(start));
		}
		if (records > 0) {
			genApiUrl.put("records", String.valueOf(records));
		}
		String url = genApiUrl.GetEncodeUrl(T_KEY, T_ID);
		String jsonString = this.doGet(url, genApiUrl.GetUrl(),needCache);

		if (jsonString != null) {
			try {
				JSONObject json = Caller.ConventStrToJson(jsonString,
						genApiUrl.GetUrl(),needCache);

				// 返回
				if (json != null) {
					parsed = AlbumFunctions.getAlbums(json);
				}
			} catch (JSONException e) {
			}
			ret = parsed;
		}
		return ret;
	}

	@Override
	public TrackEx[] query_album_by_tracklist(int albumid) {
		// Cached by default.
		return query_album_by_tracklist(albumid,true);
	}
	@Override
	public TrackEx[] query_album_by_tracklist(int albumid,
			boolean needCache) {
		GenApiHashUrl genApiUrl = new GenApiHashUrl();
		genApiUrl.put("service", "query_album_tracklist");
		// A non-positive albumid is left out, so the request then goes out without any album id.
		if(albumid > 0)
			genApiUrl.put("albumid", String.valueOf(albumid));
		String url = genApiUrl.GetEncodeUrl(T_KEY, T_ID);
		String jsonString = this.doGet(url, genApiUrl.GetUrl(),needCache);
		
		TrackEx[] tracks = null;
        if (jsonString == null) {
        	tracks = null;
        } else {
            try {
                JSONObject json = Caller.ConventStrToJson(jsonString, genApiUrl.GetUrl(),needCache);
                if (json != null) {
                    // query_album_tracklist pairs this track list with the album details from
                    // query_album.
                    tracks = AlbumFunctions.getTracklist(json);
                }
            } catch (JSONException e) {
            }
        }
        return tracks;
	}
	
	@Override
	public Album query_album(int albumid) {
		return query_album(albumid,true);
	}
	@Override
	public Album query_album(int albumid, boolean needCache) {
		GenApiHashUrl genApiUrl = new GenApiHashUrl();
		genApiUrl.put("service", "query_album");
		if(albumid > 0)
			genApiUrl.put("albumid", String.valueOf(albumid));
		String url = genApiUrl.GetEncodeUrl(T_KEY, T_ID);
		String jsonString = this.doGet(url, genApiUrl.GetUrl(),needCache);
		Album ret = null;
        if (jsonString == null) {
            ret = null;
        } else {
            try {
                JSONObject json = Caller.ConventStrToJson(jsonString, genApiUrl.GetUrl(),needCache);
                if (json != null) { // 返回
                	ret = AlbumFunctions.getAlbumInfo(json);
                }
            } catch (JSONException e) {
            }
        }
        return ret;
	}

	/**
	 * 查询专辑信息及专辑内歌曲列表
	 */
	@Override
	public AlbumTrack query_album_tracklist(int albumid,
			int type, int artid) {
		return query_album_tracklist(albumid,type,artid,true);
	}
	@Override
	public AlbumTrack query_album_tracklist(int albumid,
			int type, int artid,boolean needCache) {
		// Issues two separate requests, query_album and then query_album_by_tracklist, with the
		// same albumid and cache flag; either part may be null on its own, while the returned
		// AlbumTrack is always a new object.
		AlbumTrack albumTrack = new AlbumTrack();
		Album album = query_album(albumid,needCache);
		TrackEx[] tracks = query_album_by_tracklist(albumid,needCache);
		
		albumTrack.setAlbum(album);
		albumTrack.setTracks(tracks);
		
		return albumTrack;
	}
	@Override
	public Information[] query_information(int artid, int tagid,
			int type, int start, int records) {
		return query_information(artid,tagid,type,start,records,true);
	}
	@Override
	public Information[] query_information(int artid, int tagid,
			int type, int start, int records, boolean needCache) {
		GenApiHashUrl genApiUrl = new GenApiHashUrl();
		// getInfoGal and getInfoGalToGong call this with tagid, start and records all -1, so only
		// service, artid and type reach the query.
		genApiUrl.put("service", "query_artist_newslist");
		
		if (artid > 0) {
			genApiUrl.put("artid", String.valueOf(artid));
		}
		if(tagid > 0) {
			genApiUrl.put("tagid", String.valueOf(tagid));
		}
		
		if(type > 0) {
			genApiUrl.put("type", String.valueOf(type));
		}
		if(start > 0) {
			genApiUrl.put("start", String.valueOf(start));
		}
		if(records > 0) {
			genApiUrl.put("records", String.valueOf(records));
		}
		String url = genApiUrl.GetEncodeUrl(T_KEY, T_ID);
		String jsonString = this.doGet(url, genApiUrl.GetUrl(),needCache);
		Information[] ret = null;
		if (jsonString == null) {
			ret = null;
		} else {
			try {
				// 得到一个JSON串
				JSONObject json = Caller.ConventStrToJson(jsonString,
						genApiUrl.GetUrl(),needCache);
				if (json != null) {
					// 返回
					ret = InformationFunctions.getInformation(json);
				}
			} catch (JSONException e) {
			}
		}
		return ret;
	}

	@Override
	public InformationDetail query_information_detail(int newsid) {
		return query_information_detail(newsid,true);
	}
	@Override
	public InformationDetail query_information_detail(int newsid,
			boolean needCache) {
		GenApiHashUrl genApiUrl = new GenApiHashUrl();
		genApiUrl.put("service", "query_news");
		
		if (newsid > 0) {
			genApiUrl.put("newsid", String.valueOf(newsid));
		}
		String url = genApiUrl.GetEncodeUrl(T_KEY, T_ID);
		String jsonString = this.doGet(url, genApiUrl.GetUrl(),needCache);
		InformationDetail ret = null;
		if (jsonString == null) {
			ret = null;
		} else {
			try {
				// 得到一个JSON串
				JSONObject json = Caller.ConventStrToJson(jsonString,
						genApiUrl.GetUrl(),needCache);
				if (json != null) {
					// 返回
					ret = InformationDetailFunctions.getInformation(json);
				}
			} catch (JSONException e) {
			}
		}
		return ret;
	}

	@Override
	public Artist[] query_artist_hotlist(int start, int record) {
		GenApiHashUrl genApiUrl = new GenApiHashUrl();
		// The parameter named record is sent under the key records, as in query_artistlist and
		// query_artist_tracklist.
		genApiUrl.put("service", "query_artist_hotlist");
		if(start > 0)
			genApiUrl.put("start", String.valueOf(start));
		if(record > 0)
			genApiUrl.put("records", String.valueOf(record));
		String url = genApiUrl.GetEncodeUrl(T_KEY, T_ID);
		String jsonString = this.doGet(url, genApiUrl.GetUrl());
		Artist[] ret = null;
		if (jsonString == null) {
			ret = null;
		} else {
			try {
				// 得到一个JSON串
				JSONObject json = Caller.ConventStrToJson(jsonString,
						genApiUrl.GetUrl(), true);
				if (json != null) {
					// 返回
					ret = ArtistFunctions.getArtistHotlist(json);
				}
			} catch (JSONException e) {
			}
		}
		return ret;
	}

	@Override
	public Artist[] query_artistlist(int start, int record) {
		GenApiHashUrl genApiUrl = new GenApiHashUrl();
		// Same request shape as query_artist_hotlist, but with a different service and a different
		// parser (getMyArtistList).
		genApiUrl.put("service", "query_artistlist");
		if(start > 0)
			genApiUrl.put("start", String.valueOf(start));
		if(record > 0)
			genApiUrl.put("records", String.valueOf(record));
		String url = genApiUrl.GetEncodeUrl(T_KEY, T_ID);
		String jsonString = this.doGet(url, genApiUrl.GetUrl());
		Artist[] ret = null;
		if (jsonString == null) {
			ret = null;
		} else {
			try {
				// 得到一个JSON串
				JSONObject json = Caller.ConventStrToJson(jsonString,
						genApiUrl.GetUrl(), true);
				if (json != null) {
					// 返回
					ret = ArtistFunctions.getMyArtistList(json);
				}
			} catch (JSONException e) {
			}
		}
		return ret;
	}

	@Override
	public TrackEx[] query_artist_tracklist(int artid, int start, int record) {
		GenApiHashUrl genApiUrl = new GenApiHashUrl();
		genApiUrl.put("service", "query_artist_tracklist");
		if(artid > 0)
			genApiUrl.put("artid", String.valueOf(artid));
		if(start > 0)
			genApiUrl.put("start", String.valueOf(start));
		if(record > 0)
			genApiUrl.put("records", String.valueOf(record));
		String url = genApiUrl.GetEncodeUrl(T_KEY, T_ID);
		String jsonString = this.doGet(url, genApiUrl.GetUrl());
		TrackEx[] ret = null;
		if (jsonString == null) {
			ret = null;
		} else {
			try {
				// 得到一个JSON串
				JSONObject json = Caller.ConventStrToJson(jsonString,
						genApiUrl.GetUrl(), true);
				if (json != null) {
					// 返回
					ret = ArtistFunctions.getArtistTracklist(json);
				}
			} catch (JSONException e) {
			}
		}
		return ret;
	}

	@Override
	public ArtistEx query_artist(int id) {
		return query_artist(id,true);
	}
	@Override
	public ArtistEx query_artist(int id, boolean needCache) {
		GenApiHashUrl genApiUrl = new GenApiHashUrl();
		genApiUrl.put("service", "query_artist");
		// The id is sent under the key artid.
		if(id > 0)
			genApiUrl.put("artid", String.valueOf(id));
		String url = genApiUrl.GetEncodeUrl(T_KEY, T_ID);
		String jsonString = this.doGet(url, genApiUrl.GetUrl(),needCache);
		ArtistEx ret = null;
		if (jsonString == null) {
			ret = null;
		} else {
			try {
				// 得到一个JSON串
				JSONObject json = Caller.ConventStrToJson(jsonString,
						genApiUrl.GetUrl(),needCache);
				if (json != null) {
					// 返回
					ret = ArtistFunctions.getArtistInfo(json);
				}
			} catch (JSONException e) {
			}
		}
		return ret;
	}

	@Override
	public Album[] query_album_hotlist(int artid, int start, int records) {
		GenApiHashUrl genApiUrl = new GenApiHashUrl();
		genApiUrl.put("service", "query_album_hotlist");
		if(artid > 0)
			genApiUrl.put("artid", String.valueOf(artid));
		if(start > 0)
			genApiUrl.put("start", String.valueOf(start));
		if(records > 0)
			genApiUrl.put("records", String.valueOf(records));
		String url = genApiUrl.GetEncodeUrl(T_KEY, T_ID);
		String jsonString = this.doGet(url, genApiUrl.GetUrl());
		Album[] ret = null;
		if (jsonString == null) {
			ret = null;
		} else {
			try {
				// 得到一个JSON串
				JSONObject json = Caller.ConventStrToJson(jsonString,
						genApiUrl.GetUrl(), true);
				if (json != null) {
					// 返回
					ret = AlbumFunctions.getHotAlbumList(json);
				}
			} catch (JSONException e) {
			}
		}
		return ret;
	}

	@Override
	public Information[] query_news_hotlist(int artid, int type,
			int start, int records) {
		GenApiHashUrl genApiUrl = new GenApiHashUrl();
		genApiUrl.put("service", "query_news_hotlist");
		if(artid > 0)
			genApiUrl.put("artid", String.valueOf(artid));
		if (type>0) {
			genApiUrl.put("type", String.valueOf(type));
		}
		if(start > 0) 
			genApiUrl.put("start", String.valueOf(start));
		if(records > 0)
			genApiUrl.put("records", String.valueOf(records));
		String url = genApiUrl.GetEncodeUrl(T_KEY, T_ID);
		String jsonString = this.doGet(url, genApiUrl.GetUrl());
		Information[] ret = null;
		if (jsonString == null) {
			ret = null;
		} else {
			try {
				// 得到一个JSON串
				JSONObject json = Caller.ConventStrToJson(jsonString,
						genApiUrl.GetUrl(), true);
				if (json != null) {
					// 返回
					ret = InformationFunctions.getInformation(json);
				}
			} catch (JSONException e) {
			}
		}
		return ret;
	}
	@Override
	public Track query_track(String trackId) {
		GenApiHashUrl genApiUrl = new GenApiHashUrl();
		genApiUrl.put("service", "query_track");
		// trackId is added unconditionally; as a string it gets no positivity check.
		genApiUrl.put("trackid", trackId);
		String url = genApiUrl.GetEncodeUrl(T_KEY, T_ID);
		// Caching is turned off for both the fetch and the conversion, so this query never takes
		// the cached path that the other queries default to.
		String jsonString = this.doGet(url, genApiUrl.GetUrl(),false);
		Track ret = null;
		if (jsonString == null) {
			ret = null;
		} else {
			try {
				// 得到一个JSON串
				JSONObject json = Caller.ConventStrToJson(jsonString,
						genApiUrl.GetUrl(),false);
				if (json != null) {
					// 返回
					ret = MusicFunctions.getTrackInfo(json);
				}
			} catch (JSONException e) {
			}
		}
		return ret;
	}


	/**
	 * 获取广告
	 */
	@Override
	public Product[] getAdvertising(int appid, String packName, int pos) {
		Product[] products = null;
		try {
			// A WSError from the DAO is caught and the method returns null; only getAdvertising,
			// the seven-argument feedback and getCheckin catch WSError this way.
			products = DataParseDAO.getInStance(T_KEY, T_ID).getAdvertising(
					appid, packName, pos);
		} catch (WSError e) {

		}
		return products;
	}

	/**
	 * 获取收藏标签
	 */
	@Override
	public Tags getCollectTags(String PUID, int objType, int rows, int start,
			String outs) {
		// Direct delegation; the DAO instance is obtained with the current T_KEY and T_ID on every
		// call, as in all the DAO-backed methods below.
		return DataParseDAO.getInStance(T_KEY, T_ID).getTags(PUID, objType,
				rows, start, outs);
	}

	@Override
	public Tags getTagList(String PUID, String tag) {
		return DataParseDAO.getInStance(T_KEY, T_ID).getTagList(PUID, tag);

	}
	@Override
	public CollectItem getCollectTracks(boolean useCache,int objID, int objType, String PUID,
			int rows, int start, String outs) {
		// useCache comes first here and is forwarded unchanged, ahead of the object id and type.
		return DataParseDAO.getInStance(T_KEY, T_ID).getTracks(useCache,objID, objType, PUID,
				rows, start, outs);

	}

	@Override
	public CollectItem getFavList(boolean useCache, String PUID, String tag) {
		return DataParseDAO.getInStance(T_KEY, T_ID).getFavList(useCache, PUID, tag);
	}
	@Override
	public Fav moveFav(String PUID, String favids, int oldtag, int newtag,
			String tagName) {
		return DataParseDAO.getInStance(T_KEY, T_ID).moveFav(PUID, favids,
				oldtag, newtag, tagName);
	}

	@Override
	public FeedBack feedback(String puid, String msn, String qq,
			String mobile, String email, String content, String version) {
		FeedBack back = null;
		try {
			back = DataParseDAO.getInStance(T_KEY, T_ID).feedback(puid, msn, qq,
					mobile, email, content, version);
		} catch (WSError e) {

		}
		return back;
	}
	@Override
	public BaseModel feedback(String PUID, String content, String email,String ver,String mobile) {
		if (apiType == 1) {
			// The five-argument feedback exists only for apiType 1; the seven-argument overload
			// above always uses DataParseDAO.
			return RingParseDAO.getInStance(T_KEY, T_ID).feedback(PUID, content, email,ver,mobile);
		}
		return null;
	}
	@Override
	public String listen1(String objID, int objType, String PUID,
			Context context) {
		// The device id is derived from the Android Context through BaseCommon rather than
		// supplied by the caller, unlike down1, which takes duid as an argument.
		String duid = BaseCommon.INSTANCE.getPhoneUniqueId(context);
		return DataParseDAO.getInStance(T_KEY, T_ID).listen1(duid, objID,
				objType, PUID);
	}

	/**
	 * 使用用户帐号登录
	 */
	@Override
	public UserLogin getUserLogin(String PU, String password) {
		return DataParseDAO.getInStance(T_KEY, T_ID).getLogin(PU, password);
	}

	/**
	 * 使用用户名、邮箱地址和密码注册
	 */
	@Override
	public UserRegister getUserReg(String userName, String userEmail,
			String userPass) {
		return DataParseDAO.getInStance(T_KEY, T_ID).getRegInfo(userName,
				userEmail, userPass);
	}

	@Override
	public UserRegister register(String PU, String password, String type) {
		// Registration through this method is only available for apiType 1; getUserReg and
		// getUserRegNew always use DataParseDAO.
		if (apiType == 1) {
			return RingParseDAO.getInStance(T_KEY, T_ID).register(PU, password, type);
		}
		return null;
	}
	/**
	 * 使用用户帐号和密码登录，按apiType选择接口
	 */
	@Override
	public UserLogin getUserLoginNew(String PU, String password, String type,
			int autoRegister) {
		UserLogin login = null;
		// apiType 0 and 2 take the same DataParseDAO path, 1 goes to RingParseDAO.login with the
		// same arguments, and any other value leaves login null.
		if (apiType == 0) {
			login = DataParseDAO.getInStance(T_KEY, T_ID).getUserLoginNew(PU,
					password, type, autoRegister);
		} else if (apiType == 2) {
			login = DataParseDAO.getInStance(T_KEY, T_ID).getUserLoginNew(PU,
					password, type, autoRegister);
		}  else if (apiType == 1) {
			login = RingParseDAO.getInStance(T_KEY, T_ID).login(
					PU, password,type,autoRegister);
		}
		return login;
	}
	/**
	 * 注册新用户
	 */
	@Override
	public UserRegister getUserRegNew(String userName, String userEmail,
			String userPass, String type) {

		return DataParseDAO.getInStance(T_KEY, T_ID).getUserRegNew(userName,
				userEmail, userPass, type);
	}

	@Override
	public Fav unfav(String PUID, String objIDs, int objType, String tags) {
		return DataParseDAO.getInStance(T_KEY, T_ID).Unfav(PUID, objIDs, objType, tags);
	}

	/**
	 * 取消收藏
	 * 
	 * @param PUID
	 * @param objIDs
	 *            对象ID，可以是多个
	 * @param objType
	 *            对象类型
	 * @param tags
	 *            收藏夹名
	 */
	@Override
	public Fav unfav1(String PUID, String objIDs, int objType, String tags) {
		return DataParseDAO.getInStance(T_KEY, T_ID).Unfav1(PUID, objIDs, objType, tags);
	}

	/**
	 * 收藏
	 * 
	 * @param PUID
	 * @param objIDs
	 *            对象ID，可以是多个
	 * @param objType
	 *            对象类型
	 * @param tags
	 *            收藏夹名
	 */
	@Override
	public Fav Dofav(String PUID, String objIDs, int objType, String tags) {
		// objIDs is forwarded as one string, so several ids travel in whatever joined form the
		// caller built.
		return DataParseDAO.getInStance(T_KEY, T_ID).Fav(PUID, objIDs, objType, tags);
	}

	/**
	 * 收藏（包含图片）
	 * 
	 * @param PUID
	 * @param objID
	 *            对象ID
	 * @param objType
	 *            对象类型
	 * @param tags
	 *            收藏夹名
	 */
	@Override
	public Fav Dofav1(String PUID, String objID,String objName, int objType, String artname,
			String tags, String picpath) {
		return DataParseDAO.getInStance(T_KEY, T_ID).Fav1(PUID, objID,objName, objType,
				artname, tags, picpath);
	}

	@Override
	public Fav delTag(String PUID, int tag, String tagName) {
		return DataParseDAO.getInStance(T_KEY, T_ID).delTag(PUID, tag, tagName);
	}

	@Override
	public Fav addTag(String PUID, String tagName, String favids) {
		return DataParseDAO.getInStance(T_KEY, T_ID).addTag(PUID, tagName, favids);
	}


	@Override
	public Checkin getCheckin(String DUID, int checkType, int num,String time1,String time2,String versioncode,String IMSI,String mobile,String puid) {
		Checkin checkin = null;
		try {
			// Arguments are forwarded with num before checkType, the reverse of this method's own
			// parameter order, and the stored appId field is appended last.
			checkin = DataParseDAO.getInStance(T_KEY, T_ID).getCheckin(DUID, num, checkType,time1,time2,versioncode,IMSI,mobile,puid,appId);
		} catch (WSError e) {

		}
		return checkin;
	}
	@Override
	public Checkin checkin(String DUID, String CID,int PUID, String ver,
			String token, String time1, String time2, String IMSI,String mobile)
			throws Exception {
		// Only apiType 1 has a check-in call here; any other value returns null without a request.
		if (apiType == 1) {
			return RingParseDAO.getInStance(T_KEY, T_ID).checkin(DUID, CID, PUID, ver,
					token, time1, time2, IMSI, mobile);
		}
		return null;
	}
	
	@Override
	public UserLogin getPassword(String PU, String email) {
		return DataParseDAO.getInStance(T_KEY, T_ID).getEmail(PU, email);
	}
	@Override
	public UserLogin forgetPasswordNew(String PU) {
		// Only apiType 0 and 2 are handled and apiType 1 returns null, whereas forgetPassword
		// below covers 0 and 1 but not 2.
		if (apiType == 0) {
			return DataParseDAO.getInStance(T_KEY, T_ID).forgetPasswordNew(PU);
		} else if (apiType == 2) {
			return DataParseDAO.getInStance(T_KEY, T_ID).forgetPasswordNew(PU);
		} 
		return null;
	}

	@Override
	public UserLogin forgetPassword(String email) {
		if (apiType == 0) {
			return DataParseDAO.getInStance(T_KEY, T_ID).forgetPassword(email);
		}else if(apiType == 1){
			return RingParseDAO.getInStance(T_KEY, T_ID).forgetPassword(email);
		}
		return null;
	}

	@Override
	public Lyrics getLyrics(String objIDs, int objType, String outs) {
		return DataParseDAO.getInStance(T_KEY, T_ID).getLyrics(objIDs, objType, outs);
	}

	@Override
	public Goods getGoodsInfo(String goodsid, int type, int systemCode) {
		return DataParseDAO.getInStance(T_KEY, T_ID).getGoodsInfo(goodsid, type, systemCode);
	}

	@Override
	public Goods getGoodsInfo(int PUID, int goodsid, int type) {
		// Same dispatch as getUserLoginNew: 0 and 2 use getGoodsInfoNew, and 1 uses
		// RingParseDAO.getGoodsInfo with the same three arguments.
		if (apiType == 0) {
			return DataParseDAO.getInStance(T_KEY, T_ID).getGoodsInfoNew(PUID,
					goodsid, type);
		}else if (apiType == 2) {
			return DataParseDAO.getInStance(T_KEY, T_ID).getGoodsInfoNew(PUID,
					goodsid, type);
		} else if (apiType == 1) {
			return RingParseDAO.getInStance(T_KEY, T_ID).getGoodsInfo(PUID,
					goodsid, type);
		}
		return null;
	}
	@Override
	public Goods getGoodsNewInfo(int PUID, int goodsid, int type) {
		// apiType 1 has no counterpart for this lookup and returns null, the same result as an
		// unrecognised apiType.
		if (apiType == 0) {
			return DataParseDAO.getInStance(T_KEY, T_ID).getGoodsInfoEndNew(PUID, goodsid, type);
		}else if (apiType == 2) {
			return DataParseDAO.getInStance(T_KEY, T_ID).getGoodsInfoEndNew(PUID, goodsid, type);
		} else if (apiType == 1) {
			return null;
		}
		return null;
	}

	@Override
	public String getImageUrl(int objType, String objID, int size) {
		return DataParseDAO.getInStance(T_KEY, T_ID).getImageUrl(objType, objID, size);
	}

	@Override
	public ArrayList<MyMusic> getMusicGal(int appid, boolean needCache) {
		// Builds a section list of up to four entries by probing the server, adding an entry only
		// when its probe returns something non-empty; ids stay fixed at 1 to 4, so gaps appear,
		// e.g. an empty photo reply yields ids 1, 3 and 4.
		ArrayList<MyMusic> list = new ArrayList<MyMusic>();
		// Probe with type 1, start 1 and records 1: a single album is enough to show the
		// new-release section.
		Album[] newalbums = query_artist_albumlist(appid, 1, 1, 1, needCache);
		if (newalbums!=null && newalbums.length>0) {
			MyMusic music = new MyMusic();
			music.setId("1");
			music.setName("新歌首发");
			list.add(music);
		}
		// Photo probe with type 4; tagid 0 and records -1 are omitted from the query and start 1
		// is sent.
		ArtistPhoto ap = query_Photolist(appid, 4, 0, 1, -1, needCache);
		if (ap!=null) {
			Photo[] ps = ap.getPhotos();
			if (ps!=null && ps.length>0) {
				MyMusic music = new MyMusic();
				music.setId("2");
				music.setName("精彩MV");
				list.add(music);
			}
		}
		// This probe passes true as the cache flag whatever needCache is.
		Album[] hotalbums = query_artist_albumlist(appid, 2, 1, 1, true);
		if (hotalbums!=null && hotalbums.length>0) {
			MyMusic music = new MyMusic();
			music.setId("3");
			music.setName("热门歌曲");
			list.add(music);
		}
		// Sends type 0 explicitly (see query_artist_albumlist) and requests up to 200 records.
		Album[] albums = query_artist_albumlist(appid, 0, 1, 200, needCache);
		if (albums!=null && albums.length>0) {
			MyMusic music = new MyMusic();
			music.setId("4");
			music.setName("专辑");
			list.add(music);
		}
		return list;
	}
	@Override
	public ArrayList<MyMusic> getInfoGal(int appid, boolean needCache) {
		ArrayList<MyMusic> list = new ArrayList<MyMusic>();
		// Two news probes by type: 9 becomes section 1 and 6 becomes section 2; getInfoGalToGong
		// queries the same two types in the opposite order, with other labels.
		Information[] travel = query_information(appid, -1, 9, -1, -1, needCache);
		if (travel!=null && travel.length>0) {
			MyMusic info = new MyMusic();
			info.setId("1");
			info.setName("行程");
			list.add(info);
		}
		Information[] news = query_information(appid, -1, 6, -1, -1, needCache);
		if (news!=null && news.length>0) {
			MyMusic info = new MyMusic();
			info.setId("2");
			info.setName("新闻");
			list.add(info);			
		}
		return list;
	}

	@Override
	public ArrayList<MyMusic> getInfoGalToGong(int appid, boolean needCache) {
		ArrayList<MyMusic> list = new ArrayList<MyMusic>();
		// Here type 6 gives section 1 and type 9 gives section 2, the reverse of getInfoGal.
		Information[] novels = query_information(appid, -1, 6, -1, -1, needCache);
		if (novels!=null && novels.length>0) {
			MyMusic info = new MyMusic();
			info.setId("1");
			info.setName("小说");
			list.add(info);
		}
		Information[] news = query_information(appid, -1, 9, -1, -1, needCache);
		if (news!=null && news.length>0) {
			MyMusic info = new MyMusic();
			info.setId("2");
			info.setName("新闻");
			list.add(info);			
		}
		return list;
	}
	@Override
	public ArrayList<MyMusic> getArtistShowMusicGal() {
		// Fixed two-entry list, songs then video, built without any request.
		ArrayList<MyMusic> list = new ArrayList<MyMusic>();
		
			MyMusic music = new MyMusic();
			music.setId("1");
			music.setName("歌曲");
			list.add(music);
			
			
			MyMusic video = new MyMusic();
			video.setId("2");
			video.setName("视频");
			list.add(video);
		
		return list;
	}
	@Override
	public ArrayList<MyMusic> getArtistShowInfoGal() {
		// Fixed two-entry list built without any request, with news as id 1.
		ArrayList<MyMusic> list = new ArrayList<MyMusic>();
		
		MyMusic info = new MyMusic();
		info.setId("1");
		info.setName("新闻");
		list.add(info);
			
			
		MyMusic archive = new MyMusic();
		archive.setId("2");
		archive.setName("美女档案");
		list.add(archive);
		
		return list;
	}
	@Override
	public Order getOrder(String DUID, long PUID, int CID,
			int goodsid, int objtype, int objid, int paytype, int ordertype,
			String subject, String body, String total_fee) {
		// For apiType 0 the sentinel pair objtype == objid == -100 selects the DAO overload
		// without an object; a single -100, say objtype -100 with objid 5, still takes the object
		// variant, and apiType 2 never tests the sentinel.
		if (apiType == 0) {
			// objtype和objid都为-100时使用不带对象的订购接口
			if (objtype==-100 && objid==-100) {
				return DataParseDAO.getInStance(T_KEY, T_ID).getOrder(DUID,
						PUID, CID, goodsid, paytype, ordertype, subject, body,
						total_fee);
			}
			return DataParseDAO.getInStance(T_KEY, T_ID).getOrder(DUID,
					PUID, CID, goodsid, objtype, objid, paytype, ordertype,
					subject, body, total_fee);
		} else if (apiType == 2) {
			return DataParseDAO.getInStance(T_KEY, T_ID).getOrder(DUID,
					PUID, CID, goodsid, objtype, objid, paytype, ordertype,
					subject, body, total_fee);
		}  else if (apiType == 1) {
			return RingParseDAO.getInStance(T_KEY, T_ID).order(
					DUID, PUID,  CID,  goodsid,  objtype,  objid,  paytype,
					 ordertype,  subject,  body,  total_fee);
		}
		return null;
	}

	@Override
	public String down1(String duid, String objID, int objType, String PUID) {
		// down1 and the three-argument checkOrder always use DataParseDAO, whatever apiType is.
		return DataParseDAO.getInStance(T_KEY, T_ID).down1(duid, objID, objType, PUID);
	}

	@Override
	public String queryRingtoneAudioFile(String spid, String format) {
		if (apiType == 1) {
			return RingParseDAO.getInStance(T_KEY, T_ID).queryRingtoneAudioFile(spid, format);
		}
		return null;
	}

	@Override
	public Order checkOrder(String duid, String PUID, String goodsid) {
		return DataParseDAO.getInStance(T_KEY, T_ID).checkOrder(duid, PUID, goodsid);
	}

	@Override
	public Order checkOrder(String DUID, String PUID,int goodsid, int objID, int objType) {
		Order order = null;
		// The argument order differs per back end: RingParseDAO receives goodsid, objID, objType,
		// while DataParseDAO receives goodsid, objType, objID.
		if (apiType == 1) {
			order = RingParseDAO.getInStance(T_KEY, T_ID).checkOrder(
					DUID,PUID,goodsid,objID,objType);
		}else if (apiType == 0) {
			order = DataParseDAO.getInStance(T_KEY, T_ID).checkOrder(DUID, PUID,
					goodsid, objType, objID);
		} else if (apiType == 2) {
			order = DataParseDAO.getInStance(T_KEY, T_ID).checkOrder(DUID, PUID,
					goodsid, objType, objID);
		} 
		
		return order;
	}

	@Override
	public Check check(String orderID,int objID, int objType) {
		// Both apiType 1 and 2 use RingParseDAO here, unlike most methods where 2 follows 0;
		// apiType 0 returns null.
		if (apiType == 1) {
			return RingParseDAO.getInStance(T_KEY, T_ID).check(orderID, objID, objType);
		}else if (apiType == 2) {
			return RingParseDAO.getInStance(T_KEY, T_ID).check(orderID, objID, objType);
		} 
		
		return null;
	}
	@Override
	public Notice91 notice91(String AppId, String Act, String ProductName,
			String ConsumeStreamId, String CooOrderSerial, String Uin,
			String GoodsId, String GoodsInfo, String GoodsCount,
			String OriginalMoney, String OrderMoney, String Note,
			String PayStatus, String CreateTime, String AppKey) {

		// 0 and 2 share the DataParseDAO call, and all fifteen fields are forwarded unchanged to
		// whichever back end is chosen.
		if (apiType == 0) {
			return DataParseDAO.getInStance(T_KEY, T_ID).notice91(AppId, Act,
					ProductName, ConsumeStreamId, CooOrderSerial, Uin, GoodsId,
					GoodsInfo, GoodsCount, OriginalMoney, OrderMoney, Note,
					PayStatus, CreateTime, AppKey);
		} else if (apiType == 2) {
			return DataParseDAO.getInStance(T_KEY, T_ID).notice91(AppId, Act,
					ProductName, ConsumeStreamId, CooOrderSerial, Uin, GoodsId,
					GoodsInfo, GoodsCount, OriginalMoney, OrderMoney, Note,
					PayStatus, CreateTime, AppKey);
		} else if (apiType == 1) {
			return RingParseDAO.getInStance(T_KEY, T_ID).notice91(
					AppId, Act, ProductName, ConsumeStreamId, CooOrderSerial,
					Uin, GoodsId, GoodsInfo, GoodsCount, OriginalMoney,
					OrderMoney, Note, PayStatus, CreateTime, AppKey);
		}
		return null;
	}
	@Override
	public void noticeMultimodel(String AppId,
			String ProductName, String ConsumeStreamId, String CooOrderSerial,
			String Uin, String GoodsId, String GoodsInfo, String GoodsCount,
			String OriginalMoney, String OrderMoney, String Note,
			String PayStatus, String CreateTime, String AppKey) {
		// Only the apiType 1 branch issues a call; this method returns nothing, so callers get no
		// result from any branch.
		if (apiType == 0) {
			
		} else if (apiType == 2) {
			
		} else if (apiType == 1) {
			RingParseDAO.getInStance(T_KEY, T_ID).noticeMultimodel(AppId,
					ProductName, ConsumeStreamId, CooOrderSerial,Uin, GoodsId, GoodsInfo, GoodsCount, OriginalMoney,
					OrderMoney, Note, PayStatus, CreateTime, AppKey);
		}
	}
	@Override
	public BaseModel noticeIAP(String orderID, String PUID, String goodsid,
			String appleID, String paytype, String ordertype, String buynum,
			String total_fee) {
		// Dispatch mirrors the five-argument checkOrder: 1 goes to RingParseDAO, and 0 and 2 go to
		// DataParseDAO.
		if (apiType == 1) {
			return RingParseDAO.getInStance(T_KEY, T_ID).noticeIAP(orderID, PUID, goodsid, appleID, paytype, ordertype, buynum, total_fee);
		}else if (apiType == 0) {
			return DataParseDAO.getInStance(T_KEY, T_ID).noticeIAP(orderID,
					PUID, goodsid, appleID, paytype, ordertype, buynum,
					total_fee);
		} else if (apiType == 2) {
			return DataParseDAO.getInStance(T_KEY, T_ID).noticeIAP(orderID,
					PUID, goodsid, appleID, paytype, ordertype, buynum,
					total_fee);
		} 
		return null;
	}

	@Override
	public Message getMessage(String duId, int puId, int appId, String datetime) {
		// The appId parameter shadows the field, so the caller's value is forwarded, not the one
		// stored at initialization.
		if (apiType == 0) {
			return DataParseDAO.getInStance(T_KEY, T_ID).getMessage(duId,
					puId, appId, datetime);
		} else if (apiType == 2) {
			return DataParseDAO.getInStance(T_KEY, T_ID).getMessage(duId,
					puId, appId, datetime);

		} else if (apiType == 1) {
			return RingParseDAO.getInStance(T_KEY, T_ID).getMessage(duId,
					puId, appId, datetime);

		}
		return null;
	}

	@Override
	public User getUserInfo(String PUID) {
		// From here through getSong every method uses DataParseDAO regardless of apiType.
		return DataParseDAO.getInStance(T_KEY, T_ID).getUserInfo(PUID);
	}

	@Override
	public User setUserInfo(String PUID, String name, String mobile,
			String email, String picpath) {
		return DataParseDAO.getInStance(T_KEY, T_ID).setUserInfo(PUID, name, mobile, email, picpath);
	}

	@Override
	public Upload uploadPic(String picValue, String format,int appid) {
		return DataParseDAO.getInStance(T_KEY, T_ID).uploadPic(picValue, format, appid);
	}

	@Override
	public Book getApp(boolean needCache) throws Exception {
		// Sends the appId field stored by ApiInitialization, which is 0 until initialization runs.
		return DataParseDAO.getInStance(T_KEY, T_ID).getApp(this.appId,needCache);
	}
	@Override
	public Book getApp() throws Exception {
		return DataParseDAO.getInStance(T_KEY, T_ID).getApp(this.appId);
	}

	@Override
	public Book getChapterTrackList(int objID,String duid, String puid,boolean needCache) throws Exception {
		return DataParseDAO.getInStance(T_KEY, T_ID).getChapterSongList(objID, duid, puid,needCache);
	}
	@Override
	public Book getChapterTrackList(int objID,String duid, String puid) throws Exception {
		return DataParseDAO.getInStance(T_KEY, T_ID).getChapterSongList(objID, duid, puid);
	}

	@Override
	public PerChapter getChapter(int chapterId, String duid, String puid)
			throws Exception {
		return DataParseDAO.getInStance(T_KEY, T_ID).getChapterInfo(chapterId, duid, puid);
	}

	@Override
	public HoverPic[] getHoverPic(String jsonStr, int objID) throws Exception {
		return DataParseDAO.getInStance(T_KEY, T_ID).getHoverPic(jsonStr, objID);
	}

	@Override
	public Track getHoverSong(String jsonStr, int objID) throws Exception {
		return DataParseDAO.getInStance(T_KEY, T_ID).getHoverSong(jsonStr, objID);
	}
	
	@Override
	public boolean getSong(Track track) throws Exception{
		boolean ret=false;
		// Requires a track with a non-null id; otherwise no request is made and false is returned.
		if (track!=null && track.getTrackid()!=null) {
			Track tr=DataParseDAO.getInStance(T_KEY, T_ID).getSong(track.getTrackid());
			if (tr!=null) {
				// Fields from the fetched track overwrite the caller's object in place only when
				// non-null, so an existing topic, artist name or picture URL survives a sparse
				// reply, while has_ring is always copied.
				if (tr.getTopic()!=null) {
					track.setTopic(tr.getTopic());
				}if (tr.getArtname()!=null) {
					track.setArtname(tr.getArtname());
				}
				track.setHas_ring(tr.getHas_ring());
				if (tr.getPic_url()!=null) {
					track.setPic_url(tr.getPic_url());
				}
				// true means a track came back, not that any field actually changed.
				ret=true;
			}
		}
		return ret;
	}
	@Override
	public Data getDataList(String DUID, int objID, int objType, int PUID, int start, int length) {
		// For apiType 2, DUID is forwarded while start and length are not; for apiType 1 the
		// paging arguments are kept and DUID is not; apiType 0 returns null.
		if (apiType == 2) {
			return DataParseDAO.getInStance(T_KEY, T_ID).getDataList(DUID,PUID,objID,objType);
		} else if (apiType == 1) {
			return RingParseDAO.getInStance(T_KEY, T_ID).getDataList(objID, objType, PUID, start, length);

		}
		return null;
	}

	@Override
	public Data getDataList(int objID, int objType, int PUID, int start,int length) {
		// Cached by default; only apiType 1 returns data from this pair of overloads.
		return getDataList(objID, objType, PUID, start, length, true);
	}
	@Override
	public Data getDataList(int objID, int objType, int PUID, int start,int length, boolean needCache) {
		if (apiType == 1) {
			return RingParseDAO.getInStance(T_KEY, T_ID).getDataList(objID, objType, PUID, start, length, needCache);

		}
		return null;
	}

	@Override
	public Recommend getRecommend(int position) {
		// This and the three account helpers that follow exist only for apiType 1; the others
		// return null otherwise, and noticeAliPay then makes no call.
		if (apiType == 1) {
			return RingParseDAO.getInStance(T_KEY, T_ID).getRecommend(position);

		}
		return null;
	}

	@Override
	public BaseModel setUserOrderlist(int PUID, int spid, int isFree, int action) {
		if (apiType == 1) {
			return RingParseDAO.getInStance(T_KEY, T_ID).setUserOrderlist(PUID, spid, isFree, action);

		}
		return null;
	}

	@Override
	public UserDateInfo getUserDateInfo(int PUID) {
		if (apiType == 1) {
			return RingParseDAO.getInStance(T_KEY, T_ID).getUserDateInfo(PUID);

		}
		return null;
	}

	@Override
	public void noticeAliPay(String notify_data, String sign) {
		if (apiType == 1) {
			RingParseDAO.getInStance(T_KEY, T_ID).noticeAliPay(notify_data,sign);

		}
	}
	/**
	 * 查询图集列表
	 */
	@Override
	public ArtistPhoto query_artist_picalblist(int artid, int type, int tagid,
			int start, int records, boolean needCache) {
		GenApiHashUrl genApiUrl = new GenApiHashUrl();
		// Unlike the earlier photo queries, every parameter is sent even when zero or negative,
		// and format=JSON is added.
		genApiUrl.put("service", "query_artist_picalblist");
		genApiUrl.put("artid", String.valueOf(artid));
		genApiUrl.put("tagid", String.valueOf(tagid));
		genApiUrl.put("type", String.valueOf(type));
		genApiUrl.put("start", String.valueOf(start));
		genApiUrl.put("records", String.valueOf(records));
		genApiUrl.put("format", "JSON");
		String url = genApiUrl.GetEncodeUrl(T_KEY, T_ID);
		String jsonString = this.doGet(url, genApiUrl.GetUrl(),needCache);
		ArtistPhoto photo=null;
		if (jsonString == null) {
			photo = null;
		} else {
			try {
				// The reply is parsed directly with new JSONObject instead of
				// Caller.ConventStrToJson; malformed text throws a JSONException, which leaves
				// photo null.
				JSONObject json = new JSONObject(jsonString);
				photo = PhotoFunctions.getAlbumPhotos(json);
			} catch (JSONException e) {
			}
		}
		return photo;
	}

	/**
	 * 查询图集内的图片列表
	 */
	@Override
	public ArtistPhoto query_picalb_piclist(int picalbid, boolean needCache) {
		GenApiHashUrl genApiUrl = new GenApiHashUrl();
		genApiUrl.put("service", "query_picalb_piclist");
		genApiUrl.put("picalbid", String.valueOf(picalbid));
		genApiUrl.put("format", "JSON");
		String url = genApiUrl.GetEncodeUrl(T_KEY, T_ID);
		String jsonString = this.doGet(url, genApiUrl.GetUrl(),needCache);
		ArtistPhoto photo=null;
		if (jsonString == null) {
			photo = null;
		} else {
			try {
				// Same direct parse as query_artist_picalblist, read with getPicAlbumPhotos.
				JSONObject json = new JSONObject(jsonString);
				photo = PhotoFunctions.getPicAlbumPhotos(json);
			} catch (JSONException e) {
			}
		}
		return photo;
	}

	@Override
	public StaticWordItem getstaticWord(String type, int cid,
			String code) {
		// 0 and 2 share DataParseDAO, 1 uses RingParseDAO, and any other apiType returns null.
		if (apiType == 0) {
			return DataParseDAO.getInStance(T_KEY, T_ID).getstaticWord(type,
					cid, code);

		} else if (apiType == 2) {
			return DataParseDAO.getInStance(T_KEY, T_ID).getstaticWord(type,
					cid, code);

		} else if (apiType == 1) {
			return RingParseDAO.getInStance(T_KEY, T_ID).getstaticWord(type,
					cid, code);
		}
		return null;
	}
	
	
}
