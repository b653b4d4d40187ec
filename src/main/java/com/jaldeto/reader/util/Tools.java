/*
 * Shared helpers for showing idioms. The main one builds a scrolling view with one idiom's title
 * and labelled sections, and another fetches the idiom by id first when only the id is known. The
 * rest make random record ids and give a preset alert builder. Section texts go through br, so a
 * missing part shows a placeholder.
 */
package com.jaldeto.reader.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jaldeto.reader.activity.R;
import com.jaldeto.reader.dao.IdiomDAO;
import com.jaldeto.reader.entity.Idiom;

import java.util.Random;

public class Tools {
	private static Random r = new Random();
	/**
	 * nextInt(3995) gives 0 to 3994, so adding 1 shifts the result to 1 to 3995, returned as a
	 * string.
	 */
	public static String createRandomNum() {
		return String.valueOf(r.nextInt(Val.RECORD_COUNT) + 1);
	}

	/**
	 * Null, empty or the placeholder itself all give the placeholder, which then stays on the
	 * label's line. Any other text moves to its own line, so "abc" becomes "\nabc".
	 */
	public static String br(String val) {
		if (val != null && val.length() != 0 && !val.equals("无"))
			return "\n" + val;
		return "无";
	}

	public static View getIdiomViewById(Context ctx, String idiomId) {
		Idiom ido = IdiomDAO.getIdiomById(ctx, idiomId);
		return createIdiomView(ctx, ido);
	}

	public static View createIdiomView(Context ctx, Idiom ido) {
		// 成语的ScrollView
		ScrollView scroll = new ScrollView(ctx);
		scroll.setBackgroundColor(Color.parseColor("#a8dff4"));
		// The same params are reused for the inner layout.
		ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		scroll.setLayoutParams(layout);

		// 设置装载成语文字的LinearLayout布局
		LinearLayout llo = new LinearLayout(ctx);
		llo.setLayoutParams(layout);
		llo.setOrientation(LinearLayout.VERTICAL);
		llo.setPadding(4, 4, 4, 4);
		scroll.addView(llo);
		// The idiom is kept as the view's tag, so code that holds only the view can get the idiom
		// back.
		scroll.setTag(ido);

		// 显示成语的主体内容情况
		// 标题
		ViewGroup.LayoutParams layout2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView title = new TextView(ctx);
		title.setTextColor(Color.BLACK);
		title.setText(ido.getIdiomId() + ". " + ido.getIdiomName());
		// The title is 4 larger than the body text: 22 against 18 with the default FONT_SIZE.
		title.setTextSize(Val.FONT_SIZE + 4);
		title.setLayoutParams(layout2);
		llo.addView(title);

		// 显示其他内容
		TextView content = new TextView(ctx);
		content.setTextColor(Color.BLACK);
		content.setLayoutParams(layout2);

		StringBuffer temp = new StringBuffer();
		temp.append("\n拼音：\n");
		temp.append(ido.getIdiomPinyin());

		temp.append("\n\n解释：");
		temp.append(br(ido.getIdiomMean()));

		temp.append("\n\n引文出处：");
		temp.append(br(ido.getIdiomRef()));

		temp.append("\n\n例句：");
		temp.append(br(ido.getIdiomDemo()));

		temp.append("\n\n历史故事：");
		temp.append(br(ido.getIdiomStory()));

		temp.append("\n\n英文翻译：");
		temp.append(br(ido.getIdiomEng()));
		temp.append("\n");

		content.setText(temp.toString());
		content.setTextSize(Val.FONT_SIZE);
		llo.addView(content);
		return scroll;
	}

	/**
	 * Returns a builder with the app title, icon and a cancel button already set, leaving the
	 * message and any further buttons to the caller.
	 */
	public static AlertDialog.Builder getAlertBuilder(Context ctx) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle("成语看看");
		builder.setIcon(R.drawable.icon);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		return builder;
	}
}
