package com.torvira.comm.bean;

/**
 * Error of a web service call.
 */
public class WSError extends Exception {
}
