/*
 * Stand-in for the Youmi ad SDK's offer wall, which is not rebuilt here. It lets the app's code run:
 * init does nothing, and showOffers only tells the user that no offers are available. It grants no points.
 */
package net.youmi.android.appoffers;

import android.content.Context;
import android.widget.Toast;

public class YoumiOffersManager {
	public static void init(Context ctx, String appId, String appSecret) {
	}

	public static void showOffers(Context ctx, int type) {
		Toast.makeText(ctx, "积分墙（替身）：暂无任务", Toast.LENGTH_SHORT).show();
	}
}
