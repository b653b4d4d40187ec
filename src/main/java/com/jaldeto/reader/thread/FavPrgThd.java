/*
 * Looks up one idiom by name off the UI thread, opens the detail screen with it, then closes the
 * progress dialog. The add-to-favourites flag is set only when the calling activity's title equals
 * the search-results title that SearchPrgThd gives its list screen.
 */
package com.jaldeto.reader.thread;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.jaldeto.reader.activity.IdiomDetailActivity;
import com.jaldeto.reader.dao.IdiomDAO;
import com.jaldeto.reader.entity.Idiom;

public class FavPrgThd extends Thread {
	private Context ctx;
	private ProgressDialog pd;
	private String idiomName;

	public FavPrgThd(Context ctx, ProgressDialog pd, String idiomName) {
		this.ctx = ctx;
		this.pd = pd;
		this.idiomName = idiomName;
	}

	@Override
	public void run() {
		Idiom i = IdiomDAO.getIdiomByName(ctx, idiomName);
		Intent intent = new Intent(ctx, IdiomDetailActivity.class);
		intent.putExtra("idiom", i);
		// ctx must be an Activity here, or this cast fails.
		if (((Activity) ctx).getTitle().equals("成语搜索结果"))
			intent.putExtra("showAddFav", "true");
		ctx.startActivity(intent);
		pd.dismiss();
	}
}
