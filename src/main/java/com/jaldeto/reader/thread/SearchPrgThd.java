/*
 * Searches idioms by name off the UI thread and picks the next screen by the number of hits. No
 * hit shows a toast, one hit opens the detail screen, and more open the list screen under the
 * search-results title that FavPrgThd checks for. Points are spent only when something is found.
 */
package com.jaldeto.reader.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jaldeto.reader.activity.FavouriteActivity;
import com.jaldeto.reader.activity.IdiomDetailActivity;
import com.jaldeto.reader.dao.IdiomDAO;
import com.jaldeto.reader.entity.Idiom;

import java.util.ArrayList;

import net.youmi.android.appoffers.YoumiPointsManager;

public class SearchPrgThd extends Thread {

	private Context ctx;
	private ProgressDialog pd;
	private String idiomName;

	public SearchPrgThd(Context ctx, ProgressDialog pd, String idiomName) {
		this.ctx = ctx;
		this.pd = pd;
		this.idiomName = idiomName;
	}

	@Override
	public void run() {
		ArrayList list = (ArrayList) IdiomDAO
				.searchIdiomByName(ctx, idiomName);
		if (list.size() == 0) {
			// A toast from a worker thread needs a Looper; loop() blocks until the looper quits once
			// the toast has had its time, so the dialog is dismissed before it.
			Looper.prepare();
			Toast.makeText(ctx, "抱歉，该成语未找到", 2000).show();
			pd.dismiss();
			new Handler().postDelayed(new Runnable() {
				public void run() {
					Looper.myLooper().quit();
				}
			}, 3500);
			Looper.loop();
		} else if (list.size() == 1) {
			// Each search that finds anything costs 5 points, whether it gives one hit or many.
			YoumiPointsManager.spendPoints(ctx, 5);
			Intent intent = new Intent(ctx, IdiomDetailActivity.class);
			intent.putExtra("idiom", (Idiom) list.get(0));
			intent.putExtra("showAddFav", "true");
			ctx.startActivity(intent);
		} else {
			YoumiPointsManager.spendPoints(ctx, 5);
			Intent intent = new Intent(ctx, FavouriteActivity.class);
			intent.putExtra("idiomList", list);
			intent.putExtra("title", "成语搜索结果");
			ctx.startActivity(intent);
		}
		// Every branch reaches this line, including the empty case once loop() returns.
		pd.dismiss();
	}
}
