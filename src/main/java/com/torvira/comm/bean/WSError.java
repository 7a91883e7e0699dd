package com.torvira.comm.bean;

/**
 * Error of a web service call.
 */
public class WSError extends Exception {

	public WSError() {
		super();
	}

	public WSError(String message) {
		super(message);
	}
}
