/*
 * Stand-in for the 91 platform SDK's result callback (com.nd.commplatform.NdCallbackListener).
 */
package com.nd.commplatform;

public abstract class NdCallbackListener<T> {

	public abstract void callback(int errorCode, T value);
}
