/*
 * Lists idioms passed in by the starting intent and lets the user open one or, only under the
 * favourites title, delete one. init reads the "idiomList" and "title" extras and turns each Idiom
 * into a name/pinyin map in listViewData, which getAdapter binds to the list rows. A tap hands the
 * row's name and a progress dialog to FavPrgThd. A long press stores the row position and name in
 * fields, and a confirm dialog later uses them to update both the list and the database.
 */
package com.jaldeto.reader.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldeto.reader.dao.IdiomDAO;
import com.jaldeto.reader.entity.Idiom;
import com.jaldeto.reader.thread.FavPrgThd;
import com.jaldeto.reader.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @description 收藏夹Activity
 */
public class FavouriteActivity extends Activity {

	private ListView favListView;
	private TextView txtMsg;
	private Button btnBack;
	//存储列表内容，泛型
	private List<Map<String, String>> listViewData;
	//传入的成语列表
	private List idiomList;
	/**
	 * Filled by the last long press and read later by the confirm callback, so the callback
	 * removes the row that was pressed even though it runs after onItemLongClick has returned.
	 */
	private int index;
	private String idiomName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.favourite);
		bindControl();
		init();
	}
	
	private void bindControl() {
		favListView = (ListView) this.findViewById(R.id.favListView);
		txtMsg = (TextView) this.findViewById(R.id.txtMsg);
		btnBack = (Button) this.findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				FavouriteActivity.this.finish();
			}});
		favListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> listView, View view,
					int position, long id) {
				// The name comes from the row's txtName view, not from idiomList, so it stays
				// correct after earlier deletions have shifted positions in listViewData.
				String idiomName = ((TextView)view.findViewById(R.id.txtName)).getText().toString();
				// The indeterminate dialog is handed to FavPrgThd with the name; this handler does
				// not dismiss it.
				ProgressDialog pd =  ProgressDialog.show(FavouriteActivity.this, "成语看看", "数据加载中,请稍候", true);
				new FavPrgThd(FavouriteActivity.this, pd, idiomName).start();
			}});
		
		favListView.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> listView, View view,
					int index, long id) {
				//如果是收藏夹，则可以删除。否则暂时不允许删除
				if (FavouriteActivity.this.getTitle().equals("成语收藏夹")) {
					// The position is only used with listViewData, which holds one map per row in
					// the same order as the adapter.
					FavouriteActivity.this.index = index;
					FavouriteActivity.this.idiomName = ((TextView)view.findViewById(R.id.txtName)).getText().toString();
					AlertDialog.Builder builder = Tools.getAlertBuilder(FavouriteActivity.this);
					builder.setMessage("确定将成语【"+FavouriteActivity.this.idiomName+"】从收藏夹中删除？");
			         builder.setPositiveButton("确定", new DialogInterface.OnClickListener() { 
			              public void onClick(DialogInterface dialog, int which) {
			                  // Removing by position and then building a new adapter over the same
			                  // list redraws the rows; the database entry is deleted by name
			                  // afterwards.
			                  listViewData.remove(FavouriteActivity.this.index);
			                  favListView.setAdapter(getAdapter(listViewData));
			                  IdiomDAO.delFavByName(FavouriteActivity.this, FavouriteActivity.this.idiomName);
			                  Toast.makeText(FavouriteActivity.this, "删除成功", 2000).show();
			              } 
			          });
			         builder.create().show();
			         // Returning true consumes the long press, so no item click follows on release.
			         return true;
				}
				// Under any other title the long press is left unhandled and nothing is removed.
				return false;
				
			}});
	}
	
	/**
	 * 将idiomList中的成语列表显示在收藏夹中
	 */
	private void init() {
		// The intent must carry a "title" extra, because it is compared with equals just below.
		idiomList = (List) this.getIntent().getSerializableExtra("idiomList");
		String title = this.getIntent().getStringExtra("title");
		this.setTitle(title);
		//只有收藏夹列表有表头
		if (!title.equals("成语收藏夹")) {
			this.findViewById(R.id.title).setVisibility(View.GONE);
		}
		// On a null or empty list, listViewData stays null and no adapter is set, so only the
		// message shows.
		if (idiomList == null || idiomList.size() <= 0) {
			txtMsg.setText("该收藏夹中目前没有内容！");
			return;
		}
		listViewData = new ArrayList<Map<String, String>>();
		Iterator it = idiomList.iterator();
		while (it.hasNext()) {
			Idiom i = (Idiom)it.next();
			Map<String, String> map = new HashMap<String, String>();
			// These keys must match the from array in getAdapter, or the row TextViews stay blank.
			map.put("txtName", i.getIdiomName());
			map.put("txtPinyin", i.getIdiomPinyin());
			listViewData.add(map);
		}
		favListView.setAdapter(getAdapter(listViewData));
	}
	
	
	/**
	 * Pairs each map key in from with the TextView id at the same index: "txtName" goes to
	 * R.id.txtName and "txtPinyin" to R.id.txtPinyin, filling the my_simple_list_item_favourite
	 * layout.
	 */
	private SimpleAdapter getAdapter(List list) {
		String[] from ={"txtName", "txtPinyin"};
		//定义一个SimpleAdapter
		SimpleAdapter adp = new SimpleAdapter(
				this,
				list,//数据来源,注意是列表
				R.layout.my_simple_list_item_favourite,//ListItem的XML实现
				//动态数组与ListItem对应的子项
				from,
				//ListItem的XML文件里面的的TextView ID
				new int[]{R.id.txtName, R.id.txtPinyin}
		);
		
		return adp;
	}
}
