package com.torvira.api;

/**
 * The API address that Constants.APIURL answers with; null or "" leaves the built-in one.
 */
public enum InitApiUrl {
	INSTANCE;

	private String apiUrl;

	public String getApiUrl() {
		return apiUrl;
	}

	public void setApiUrl(String apiUrl) {
		this.apiUrl = apiUrl;
	}
}
