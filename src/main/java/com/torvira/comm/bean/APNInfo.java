package com.torvira.comm.bean;

/**
 * Proxy of the current access point; an empty proxy means none.
 */
public class APNInfo {
	private String proxyA = "";
	private int port;

	public String GetProxyA() {
		return proxyA;
	}

	public void SetProxyA(String proxyA) {
		this.proxyA = proxyA;
	}

	public int GetPort() {
		return port;
	}

	public void SetPort(int port) {
		this.port = port;
	}
}
