package com.torvira.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torvira.comm.bean.PlaylistEntry;
import com.torvira.comm.bean.Track;

import java.util.ArrayList;

/**
 * The download library: one row a track, keyed by track id and track type, with its downloaded
 * flag (0 queued, 1 done) and the fields needed to show it again after a restart.
 */
public class DownloadDatabaseImpl extends SQLiteOpenHelper
{
	private static final String DB_NAME = "download.db";
	private static final String TABLE = "library";
	private static final String KEY = "trackid=? AND tracktype=?";
	private static final String[] COLUMNS = { "trackid", "tracktype", "track", "artname", "album",
			"pic_url", "downloaded" };

	/**
	 * @param name the database name; "" uses download.db
	 */
	public DownloadDatabaseImpl(String name, Context context)
	{
		super(context, name.equals("") ? DB_NAME : name, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, trackid TEXT, "
				+ "tracktype INTEGER, track TEXT, artname TEXT, album TEXT, pic_url TEXT, downloaded INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	private static String[] keyOf(Track track, int trackType)
	{
		return new String[] { track.getTrackid(), String.valueOf(trackType) };
	}

	/**
	 * Adds the entry's track as not downloaded. A track already in the library is not added
	 * again: the entry's track takes the downloaded flag of its row.
	 * @return true when the track is in the library afterwards
	 */
	public boolean addToLibrary(PlaylistEntry entry)
	{
		Track track = entry.getTrack();
		SQLiteDatabase db = getWritableDatabase();
		try
		{
			Cursor c = db.query(TABLE, new String[] { "downloaded" }, KEY, keyOf(track, track.getTrackType()), null, null, null);
			try
			{
				if (c.moveToFirst())
				{
					track.setDownloaded(c.getInt(0));
					return true;
				}
			}
			finally
			{
				c.close();
			}
			ContentValues values = new ContentValues();
			values.put("trackid", track.getTrackid());
			values.put("tracktype", track.getTrackType());
			values.put("track", track.getTrack());
			values.put("artname", track.getArtname());
			values.put("album", track.getAlbum());
			values.put("pic_url", track.getPic_url());
			values.put("downloaded", track.getDownloaded());
			return db.insert(TABLE, null, values) != -1;
		}
		finally
		{
			close();
		}
	}

	/**
	 * True when the track (by id and type) has been downloaded.
	 */
	public boolean trackAvailable(Track track)
	{
		return count(KEY + " AND downloaded=1", keyOf(track, track.getTrackType())) > 0;
	}

	/**
	 * True when the track id is in the library with this type, downloaded or not.
	 */
	public boolean trackInDownloadList(Track track, Integer trackType)
	{
		return count(KEY, keyOf(track, trackType.intValue())) > 0;
	}

	private int count(String where, String[] args)
	{
		Cursor c = getReadableDatabase().query(TABLE, new String[] { "_id" }, where, args, null, null, null);
		try
		{
			return c.getCount();
		}
		finally
		{
			c.close();
			close();
		}
	}

	/**
	 * The library's tracks in the order they were added.
	 * @param withQueued true for every track, false for the downloaded ones only
	 */
	public Track[] getDownloadTracks(boolean withQueued)
	{
		ArrayList<Track> tracks = new ArrayList<Track>();
		Cursor c = getReadableDatabase().query(TABLE, COLUMNS, withQueued ? null : "downloaded=1", null, null, null, "_id");
		try
		{
			while (c.moveToNext())
			{
				Track track = new Track();
				track.setTrackid(c.getString(0));
				track.setTrackType(c.getInt(1));
				track.setTrack(c.getString(2));
				track.setArtname(c.getString(3));
				track.setAlbum(c.getString(4));
				track.setPic_url(c.getString(5));
				track.setDownloaded(c.getInt(6));
				tracks.add(track);
			}
		}
		finally
		{
			c.close();
			close();
		}
		return tracks.toArray(new Track[tracks.size()]);
	}

	public void removeToLibrary(PlaylistEntry entry)
	{
		Track track = entry.getTrack();
		getWritableDatabase().delete(TABLE, KEY, keyOf(track, track.getTrackType()));
		close();
	}

	/**
	 * Sets the track's downloaded flag: 1 when downloaded is true, else 0.
	 */
	public void setStatus(PlaylistEntry entry, boolean downloaded)
	{
		Track track = entry.getTrack();
		ContentValues values = new ContentValues();
		values.put("downloaded", downloaded ? 1 : 0);
		getWritableDatabase().update(TABLE, values, KEY, keyOf(track, track.getTrackType()));
		close();
	}
}
