/*
 * Grows the pager one page at a time: when scrolling comes to rest on the last page in the shared
 * view list, a view for the next idiom is appended to that list.
 */
package com.jaldeto.reader.listener;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ScrollView;

import com.jaldeto.reader.entity.Idiom;
import com.jaldeto.reader.util.Tools;
import com.jaldeto.reader.util.Val;

import java.util.List;

/**
 * ViewPager控件事件监听类
 */
public class ViewPagerListener implements ViewPager.OnPageChangeListener {

	private List<View> viewList;
	private ViewPager viewPager;
	private Context ctx;
	
	public ViewPagerListener(List<View> viewList,ViewPager viewPager,Context ctx){
		this.viewList = viewList;
		this.viewPager = viewPager;
		this.ctx = ctx;
	}
	
	public void onPageScrollStateChanged(int state) {
		//进行页数判断,添加新页面
		if(state == ViewPager.SCROLL_STATE_IDLE && viewPager.getCurrentItem() == viewList.size()-1){
			String idiomId;
			//判断是否开启了随机读取功能
			if(Val.RANDOM_READ == 1){
				// When Val.RANDOM_READ is 1, the next id comes from Tools.createRandomNum instead
				// of the current page.
				idiomId = Tools.createRandomNum();
			} else {
				//根据当前页面的成语ID自增1
				ScrollView scView = (ScrollView)viewList.get(viewPager.getCurrentItem());
				Idiom ido = (Idiom)scView.getTag();
				// An id of 41 gives 42; an id that is not a decimal integer makes parseInt throw
				// NumberFormatException.
				idiomId = (Integer.parseInt(ido.getIdiomId())+1) + "";
			}
			//添加新页面
			viewList.add(Tools.getIdiomViewById(ctx, idiomId));
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	public void onPageSelected(int position) {

	}

}
