/*
 * Sample listener that implements the payment result callback and ignores every result.
 */
package com.torvira.comm.pay.callback;

import com.torvira.comm.pay.interfaces.PayIsPayedCommBackListenner;

/**
 * 用于回调函数的demo,直接实现PayIsPayedCommBackListenner.
 */
public class Test implements PayIsPayedCommBackListenner {


	public void callBack(int resultCode, String order) {
		
	}

}
