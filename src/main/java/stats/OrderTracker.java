/*
 * Logs each paid order once per SDK order id and remembers the ids in a static set. Calling
 * reportPaid before init() throws a NullPointerException on the null set.
 */
package stats;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Reports paid orders to the log, once per SDK order id in a run.
 */
public class OrderTracker {
	private static Set<String> reported;

	/** Starts an empty record of the orders reported in this run. */
	public static void init() {
		reported = new HashSet<String>();
	}

	/** Reports a paid order, unless its SDK order id was already reported. */
	public static void reportPaid(String orderId, String sdkOrderId, String cpOrderIdBase64, String extras) {
		// add returns false for an id already held, so a second sdk9 logs nothing.
		if (reported.add(sdkOrderId)) {
			Log.d("jswrapper", "order paid orderId:" + orderId + " sdkOrderId:" + sdkOrderId + " cpOrderId:" + cpOrderIdBase64 + " extras:" + extras);
		}
	}
}
