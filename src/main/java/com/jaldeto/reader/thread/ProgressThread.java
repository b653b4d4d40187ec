/*
 * Loads the favourites list off the UI thread, opens the list screen with it under the favourites
 * title, then closes the progress dialog handed in by the caller.
 */
package com.jaldeto.reader.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.jaldeto.reader.activity.FavouriteActivity;
import com.jaldeto.reader.dao.IdiomDAO;

import java.util.ArrayList;

public class ProgressThread extends Thread {
	private Context ctx;
	private ProgressDialog pd;

	public ProgressThread(Context ctx, ProgressDialog pd) {
		this.ctx = ctx;
		this.pd = pd;
	}

	@Override
	public void run() {
		Intent intent = new Intent(ctx, FavouriteActivity.class);
		// The cast to ArrayList makes putExtra take the list as a Serializable extra.
		ArrayList favList = (ArrayList) IdiomDAO.getFavourites(ctx);
		intent.putExtra("idiomList", favList);
		intent.putExtra("title", "成语收藏夹");
		ctx.startActivity(intent);
		pd.dismiss();
	}
}
