/*
 * Refreshes the suggestions of an AutoCompleteTextView after each edit: it queries up to ten idiom
 * names that begin with the current text and installs a new ArrayAdapter holding them.
 */
package com.jaldeto.reader.listener;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.jaldeto.reader.activity.R;
import com.jaldeto.reader.dao.IdiomDAO;

import java.util.List;

/**
 * 成语联想监听事件
 */
public class IdiomTextWatcher implements TextWatcher {

	private Context ctx;
	private AutoCompleteTextView autoView;
	
	public IdiomTextWatcher(Context ctx,AutoCompleteTextView autoView){
		this.ctx = ctx;
		this.autoView = autoView;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String str = s.toString();
		// Empty text skips the query, so the previous adapter stays in place.
		if(str != null && str.length() > 0){
			//更新适配器
			List data = IdiomDAO.getTop10IdiomName(ctx, str);
			ArrayAdapter adp = new ArrayAdapter(ctx,R.layout.my_simple_list_item_search,data);
			autoView.setAdapter(adp);
		}
	}
}
