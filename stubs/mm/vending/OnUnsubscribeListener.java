/*
 * Stand-in for the China Mobile MM billing SDK's unsubscribe listener
 * (mm.vending.OnUnsubscribeListener): only its status codes are used.
 */
package mm.vending;

public interface OnUnsubscribeListener {

	enum StatusCode {
		SUCCEED, UNSUB_FORBIDDEN, UNSUB_NO_ORDER, UNSUB_INTERNAL_ERROR, NETWORK_FAIL, PARSE_FAIL,
		SDK_ERROR, SUBSCRIBER_NOT_IDENTIFIED, SUBSCRIBER_INIT_FAILURE
	}
}
