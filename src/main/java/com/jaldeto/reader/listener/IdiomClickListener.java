/*
 * Groups the click listeners of the reading screen. One adds the idiom on the current pager page
 * to favourites after a confirmation dialog. Others open the offers wall, switch to the settings
 * screen, or show a progress dialog and start a ProgressThread. The last starts a name search,
 * which is only allowed once the user holds at least 5 points. Every listener except AddListener
 * keeps the context passed to its constructor; AddListener takes its context from the clicked
 * view.
 */
package com.jaldeto.reader.listener;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.jaldeto.reader.activity.R;
import com.jaldeto.reader.activity.SettingsActivity;
import com.jaldeto.reader.dao.IdiomDAO;
import com.jaldeto.reader.entity.Idiom;
import com.jaldeto.reader.thread.ProgressThread;
import com.jaldeto.reader.thread.SearchPrgThd;
import com.jaldeto.reader.util.Tools;

import java.util.List;

import net.youmi.android.appoffers.YoumiOffersManager;
import net.youmi.android.appoffers.YoumiPointsManager;

/**
 * 成语点击事件处理类
 */
public class IdiomClickListener {
	
	/**
	 * 成语收藏事件监听
	 */
	public static class AddListener implements View.OnClickListener {

		/**
		 * The current pager index selects a page from this list; every page must be a ScrollView
		 * whose tag is the Idiom it shows.
		 */
		List<View> viewList;
		ViewPager viewPager;
		Context ctx;
		
		public AddListener(ViewPager viewPager,List<View> viewList){
			this.viewPager = viewPager;
			this.viewList = viewList;
		}
		
		@Override
		public void onClick(View v) {
			
			// Saved in the field so the dialog callback, which runs later, can reach it.
			ctx = v.getContext();
			AlertDialog.Builder builder = Tools.getAlertBuilder(v.getContext());
			builder.setMessage("是否确定将该成语添加到收藏夹？");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					//将成语添加至收藏夹
					ScrollView scView = (ScrollView)viewList.get(viewPager.getCurrentItem());
					Idiom ido = (Idiom)scView.getTag();
					// A false result comes from any exception in the insert; the message below
					// reports it as an idiom that is already saved.
					boolean flag = IdiomDAO.addFavourite(ctx, ido.getIdiomId());
					//弹出提示信息
					if(flag){
						Toast.makeText(ctx, "收藏成功", 2000).show();
					} else {
						Toast.makeText(ctx, "收藏失败，该成语已经在收藏夹内", 2000).show();
					}
				}
			});
			//显示对话框
			builder.show();
		}
	}
	
	/**
	 * 积分墙礼物事件监听
	 */
	public static class GiftListener implements View.OnClickListener {

		private Context ctx;
		
		public GiftListener(Context ctx){
			this.ctx = ctx;
		}
		
		@Override
		public void onClick(View v) {
			// GiftListener passes 1 here, while SearchListener passes 0.
			YoumiOffersManager.showOffers(ctx, 1);
		}
	}
	
	/**
	 * 设置显示页面事件监听
	 */
	public static class SettingsListener implements View.OnClickListener {

		private Context ctx;
		
		public SettingsListener(Context ctx){
			this.ctx = ctx;
		}
		
		@Override
		public void onClick(View v) {
			// The current screen is finished after the start, so ctx must be an Activity or the
			// cast below throws ClassCastException.
			Intent intent = new Intent(ctx , SettingsActivity.class);
			ctx.startActivity(intent);
			((Activity)ctx).finish();
		}
	}
	
	/**
	 * 收藏夹查看按钮监听事件
	 */
	public static class FavListener implements View.OnClickListener {

		private Context ctx;
		
		public FavListener(Context ctx){
			this.ctx = ctx;
		}
		
		@Override
		public void onClick(View v) {
			//显示进度条
			ProgressDialog pd = ProgressDialog.show(ctx, "成语看看", "数据加载中,请稍候", true);
			ProgressThread pt = new ProgressThread(ctx, pd);
			pt.start();
		}
	}
	
	/**
	 * 查询按钮监听事件
	 */
	public static class SearchListener implements View.OnClickListener{
		
		Activity ctx;
		
		public SearchListener(Activity ctx){
			this.ctx = ctx;
		}
		
		@Override
		public void onClick(final View v) {
			// Points are queried on every click. With 3 points, for example, the dialog reads that
			// the current points are 3 and that 5 are needed.
			int point = YoumiPointsManager.queryPoints(ctx);
			if(point >= 5){
				//取用户输入的成语
				AutoCompleteTextView autoView = (AutoCompleteTextView)ctx.findViewById(R.id.autoView);
				// Trimmed, so input made only of spaces counts as empty.
				String name = autoView.getText().toString().trim();
				if(name.length() > 0) {
					ProgressDialog pd = ProgressDialog.show(ctx, "成语看看", "数据加载中,请稍候", true);
					SearchPrgThd st = new SearchPrgThd(ctx, pd,name);
					st.start();
				} else {
					Toast.makeText(ctx, "查询内容未填写", 2000).show();
				}
			} else {
				AlertDialog.Builder builder = Tools.getAlertBuilder(v.getContext());
				String msg = "您当前的积分为："+point+"，还需5个积分启用此功能，马上免费获取积分？";
				builder.setMessage(msg);
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						YoumiOffersManager.showOffers(ctx, 0);
					}
				});
				builder.show();
			}
		}
	}
}
