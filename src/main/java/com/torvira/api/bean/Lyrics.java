package com.torvira.api.bean;

import java.util.LinkedHashMap;

public class Lyrics {
	private int code;
	private String msg;
	private LinkedHashMap<String, String> lyrics;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public LinkedHashMap<String, String> getLyrics() {
		return lyrics;
	}

	public void setLyrics(LinkedHashMap<String, String> lyrics) {
		this.lyrics = lyrics;
	}
}
