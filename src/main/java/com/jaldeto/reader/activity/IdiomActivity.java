/*
 * Main reading screen: a ViewPager shows idioms two pages at a time, and a row of image buttons
 * leads to add, favourites, search, offers and settings. Val.RANDOM_READ chooses between random
 * pages and sequential pages that start at Val.CURRENT. In sequential mode the page on screen is
 * written back to Val.CURRENT when the activity stops, and to the settings table on exit, so
 * reading resumes there. Back or Home must be pressed twice within two seconds to quit.
 */
package com.jaldeto.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.jaldeto.reader.adapter.PageViewAdapter;
import com.jaldeto.reader.dao.IdiomDAO;
import com.jaldeto.reader.entity.Idiom;
import com.jaldeto.reader.listener.AlphaTouchListener;
import com.jaldeto.reader.listener.IdiomClickListener;
import com.jaldeto.reader.listener.IdiomTextWatcher;
import com.jaldeto.reader.listener.ViewPagerListener;
import com.jaldeto.reader.util.Tools;
import com.jaldeto.reader.util.Val;

import java.util.ArrayList;
import java.util.List;

import net.youmi.android.appoffers.YoumiOffersManager;

/**
 * 项目入口，显示成语内容
 *
 */
public class IdiomActivity extends Activity {
	//定义两个视图：前一个，后一个
	private List<View> viewList = new ArrayList<View>();
	//手机中滚动成语内容
	private ViewPager viewPager;
	//添加到收藏夹
	private ImageView btnAdd;
	//转到收藏夹
	private ImageView btnFav;
	//转到免费积分页面
	private ImageView btnGift;
	//添加搜索按钮
	private ImageView btnSearch;
	//添加设置按钮
	private ImageView btnSettings;
	//实现自动完成功能
	private AutoCompleteTextView autoView;
	//是否已按过一次退出键
	private  boolean flag = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		bindControl();
		initViewList();
		// The adapter and the page-change listener both get the same viewList, so any change the
		// listener makes to its pages is what the adapter shows.
		PageViewAdapter adp = new PageViewAdapter(viewList);
		viewPager.setAdapter(adp);
		viewPager.setOnPageChangeListener(new ViewPagerListener(viewList, viewPager, this));
		autoView.addTextChangedListener(new IdiomTextWatcher(this, autoView));
		//有米积分的初始化
		YoumiOffersManager.init(this, "YOUR_APP_ID", "YOUR_APP_SECRET");
	}
	
	private void initViewList() {
		String firstId;
		String secondId;
		// In random mode each page gets its own random id. Otherwise the pages follow Val.CURRENT:
		// with CURRENT 5 they show ids "5" and "6".
		if (Val.RANDOM_READ == 1) {
			firstId = Tools.createRandomNum();
			secondId = Tools.createRandomNum();
			viewList.add(Tools.getIdiomViewById(this, firstId));
			viewList.add(Tools.getIdiomViewById(this, secondId));
		}else {
			viewList.add(Tools.getIdiomViewById(this, String.valueOf(Val.CURRENT)));
			viewList.add(Tools.getIdiomViewById(this, String.valueOf(Val.CURRENT+1)));
		}
		
	}

	/**
	 * 绑定控件
	 */
	private void bindControl() {
		setTitle("成语看看V1.2--Kestrel");
		viewPager = (ViewPager)this.findViewById(R.id.viewPager);
		autoView = (AutoCompleteTextView)this.findViewById(R.id.autoView);
		btnAdd = (ImageView) this.findViewById(R.id.btnAdd);
		btnFav = (ImageView) this.findViewById(R.id.btnFav);
		btnGift = (ImageView) this.findViewById(R.id.btnGift);
		btnSearch = (ImageView) this.findViewById(R.id.search);
		btnSettings = (ImageView) this.findViewById(R.id.btnSettings);
		//添加收藏夹事件
		btnAdd.setOnClickListener(new IdiomClickListener.AddListener(viewPager, viewList));
		//转到收藏夹事件
		btnFav.setOnClickListener(new IdiomClickListener.FavListener(this));
		//转到搜索
		btnSearch.setOnClickListener(new IdiomClickListener.SearchListener(this));
		//转到有米积分
		btnGift.setOnClickListener(new IdiomClickListener.GiftListener(this));
		//转向设置
		btnSettings.setOnClickListener(new IdiomClickListener.SettingsListener(this));
		// One listener instance serves all five buttons, so it must not keep per-button state.
		AlphaTouchListener alphaListener = new AlphaTouchListener();
		btnSearch.setOnTouchListener(alphaListener);
		btnAdd.setOnTouchListener(alphaListener);
		btnFav.setOnTouchListener(alphaListener);
		btnGift.setOnTouchListener(alphaListener);
		btnSettings.setOnTouchListener(alphaListener);
	}
	
	/**
	 * 保存当前阅读到的序号，下次从此处开始阅读
	 */
	private void saveState(){
		// Random reading has no position worth saving, so nothing is written in that mode.
		if (Val.RANDOM_READ == 0) {
			IdiomDAO.updateSettings(this, "current", getCurrentId()); 
		}
	}
	
	private String getCurrentId(){
		// Each page is a ScrollView whose tag holds its Idiom; the pager's current item indexes
		// viewList to find it.
		ScrollView scView = (ScrollView)viewList.get(viewPager.getCurrentItem());
		Idiom ido = (Idiom)scView.getTag();
		return ido.getIdiomId();
	}
	
	@Override
	protected void onStop() {
		if (Val.RANDOM_READ == 0) {
			// Keeps the position in memory so a new IdiomActivity, for example the one
			// SettingsActivity starts, resumes at this idiom through initViewList.
			Val.CURRENT = Integer.parseInt(getCurrentId()); 
		}
		super.onStop();
	}

	/**
	 * 监听返回键和Home键，两秒内连按两次退出程序
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every other key gets the default handling.
		if (keyCode!=KeyEvent.KEYCODE_BACK && keyCode!=KeyEvent.KEYCODE_HOME) {
			return super.onKeyDown(keyCode, event);
		}
		
		//判断是否已在两秒内按过一次
		if (flag) {
			// Second press inside the window: the position is saved before the process is ended
			// with System.exit.
			saveState();
			finish();
			System.exit(0);
		}else {
			Toast.makeText(this, "再按一下退出程序", 2000).show();
			flag = true;
			// The background thread clears flag after 2000 ms, so a later press counts as a new
			// first press again.
			new Thread(){
				public void run() {
					try {
						Thread.currentThread().sleep(2000);
						flag = false;
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}.start();
			
		}
		// Both keys are consumed, so the first press does not close the activity.
		return true;
	}
	
}
