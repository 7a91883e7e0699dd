/*
 * Starts the app. onCreate builds the API base URLs from one server string in resources and
 * initialises the API client with the app id, key and id. It then wires the config manager and
 * request cache into Caller and creates the player engine, playlist manager and image cache.
 * Screens reach these through getInstance, and the getters return the same objects that onCreate
 * made.
 */
package com.torvira.artist;

import android.app.Application;

import com.torvira.api.Constants;
import com.torvira.api.Get2Api;
import com.torvira.api.Get2ApiImpl;
import com.torvira.bytwo.R;
import com.torvira.comm.Caller;
import com.torvira.comm.cache.ImageCache;
import com.torvira.comm.cache.RequestCache;
import com.torvira.comm.config.ConfigInterface;
import com.torvira.comm.config.ConfigManager;
import com.torvira.media.PlayerEngine;
import com.torvira.media.PlaylistManager;

/**
 * The application: at start it points the API at the server named in the settings
 * (res/values/strings.xml) and makes the app-wide managers the screens share.
 */
public class ApplicationContext extends Application {
	/**
	 * Assigned at the start of onCreate; getInstance returns null before the application has been
	 * created.
	 */
	private static ApplicationContext instance;

	private Get2Api apiManager;
	private ConfigInterface configManager;
	private PlayerEngine playerEngine;
	private PlaylistManager playlistManager;
	private ImageCache cacheManager;

	public static ApplicationContext getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so code reached during the rest of onCreate can already call getInstance.
		instance = this;
		String server = getString(R.string.api_server);
		// The server string is joined directly with the paths, so it must end with its own slash.
		// For example, "X/" gives "X/phoneclient/phone.htm?".
		Constants.GET_API = server + "phoneclient/phone.htm?";
		apiManager = new Get2ApiImpl();
		apiManager.ApiInitialization(getResources().getInteger(R.integer.app_id),
				getString(R.string.api_key), getString(R.string.api_id), 0,
				server + "appclient/");
		configManager = new ConfigManager(this);
		// Caller gets its request cache and config here, in Application.onCreate, which runs
		// before any activity is created.
		Caller.setRequestCache(new RequestCache(this), this);
		Caller.setAppConfig(configManager);
		playerEngine = new PlayerEngine();
		playlistManager = new PlaylistManager();
		cacheManager = new ImageCache();
	}

	public Get2Api getApiManager() {
		return apiManager;
	}

	public ConfigInterface getConfigManager() {
		return configManager;
	}

	public PlayerEngine getPlayerEngineManager() {
		return playerEngine;
	}

	public PlaylistManager getPlaylistManager() {
		return playlistManager;
	}

	/** The cache of downloaded pictures. */
	public ImageCache getCacheManager() {
		// Returns the single ImageCache made in onCreate, which every grid cell shares when
		// loading pictures.
		return cacheManager;
	}
}
