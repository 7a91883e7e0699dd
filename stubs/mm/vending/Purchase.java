/*
 * Stand-in for the China Mobile MM billing SDK (mm.vending.Purchase). The licence check always
 * refuses, so no order is ever placed.
 */
package mm.vending;

import android.app.Activity;

public class Purchase {

	public Purchase(Activity activity, String appId, String appKey, Boolean cacheLicense) {
	}

	public void checkAndOrder(String paycode, int count, OnLicenseListener license,
			OnBillingListener billing) {
		license.onBeforeApply();
		license.onAfterApply();
		license.onLicenseFinish(OnLicenseListener.StatusCode.AUTH_NO_AUTHORIZATION);
	}
}
