/*
 * Stand-in for the Youmi ad SDK's points store. The points are kept for real in the app's
 * SharedPreferences file "youmi_points" under the key "points": they start at 0, a query reads them
 * and a spend takes from them. Nothing here awards any; only a test's own call writes that store.
 */
package net.youmi.android.appoffers;

import android.content.Context;
import android.content.SharedPreferences;

public class YoumiPointsManager {

	private static SharedPreferences store(Context ctx) {
		return ctx.getSharedPreferences("youmi_points", Context.MODE_PRIVATE);
	}

	public static int queryPoints(Context ctx) {
		return store(ctx).getInt("points", 0);
	}

	public static boolean spendPoints(Context ctx, int amount) {
		int points = queryPoints(ctx);
		if (amount > points)
			return false;
		store(ctx).edit().putInt("points", points - amount).commit();
		return true;
	}
}
