package com.torvira.comm.util.initTreaty;

import com.torvira.comm.pay.PayInterface;
import com.torvira.comm.pay.PayManager;

/**
 * Hands out the PayManager instance that an entry method registered.
 */
public class InitTreaty {

	public static PayInterface getPayManager() {
		return PayManager.getPayManager();
	}
}
