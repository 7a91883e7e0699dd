package com.torvira.comm.pay.interfaces;

/**
 * 支付结果回调
 */
public interface PayIsPayedCommBackListenner {

	/**
	 * Payment result callback. resultCode and order are passed on as the caller gives them.
	 */
	public void callBack(int resultCode,String order);
}
