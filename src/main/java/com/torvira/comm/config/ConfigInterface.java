package com.torvira.comm.config;

import com.torvira.comm.bean.AppConfig;

/**
 * The app's settings: read once, changed on the returned object, then saved.
 */
public interface ConfigInterface {
	AppConfig getConfig();

	void SaveConfig();
}
