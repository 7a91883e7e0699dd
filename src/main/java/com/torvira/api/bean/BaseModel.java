package com.torvira.api.bean;

import java.io.Serializable;

/** The code and msg of a reply. Serializable, as a Goods travels in a Bundle. */
public class BaseModel implements Serializable {
	private int code;
	private String msg;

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
}
