/*
 * Shows each view of a caller-supplied list as one ViewPager page. The list is kept by reference,
 * so views appended to it later raise getCount, and the pager attaches and detaches them on
 * demand.
 */
package com.jaldeto.reader.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager适配器：显示viewList中的成语页面，列表增加后页数随之增加
 */
public class PageViewAdapter extends PagerAdapter {
	private List<View> viewList;

	public PageViewAdapter(List<View> viewList) {
		this.viewList = viewList;
	}

	@Override
	public int getCount() {
		return viewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key returned by instantiateItem is the view itself, so an identity check is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(viewList.get(position));
		return viewList.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
