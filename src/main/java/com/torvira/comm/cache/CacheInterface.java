package com.torvira.comm.cache;

/**
 * The cache of server replies, keyed by request.
 */
public interface CacheInterface {
	/**
	 * The reply kept for key, or null. A reply older than the cache's lifetime counts only when
	 * outOfDate is true (the fallback when the network gives nothing).
	 */
	String getRequestCache(String key, boolean outOfDate);

	void setRequestCahce(String key, String value);

	void deleteCahce(String key);
}
