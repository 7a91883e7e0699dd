/*
 * Stand-in for the China Unicom Wo store billing plug-in's result listener
 * (com.infinit.MultimodeBilling.network.UpdateBalance).
 */
package com.infinit.MultimodeBilling.network;

public interface UpdateBalance {

	void getUpdateBalanceFailed(String msg);

	void getUpdateBalanceSucess(String msg);
}
