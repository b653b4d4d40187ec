/*
 * Shows one idiom in full, taken from the "idiom" extra, and offers to add it to favourites. init
 * builds a ScrollView for the Idiom and places it above the bottom bar. The add button shows only
 * when the intent has a "showAddFav" extra, and a confirm dialog calls IdiomDAO.addFavourite.
 */
package com.jaldeto.reader.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.Toast;

import com.jaldeto.reader.dao.IdiomDAO;
import com.jaldeto.reader.entity.Idiom;
import com.jaldeto.reader.util.Tools;

/**
 *成语详细内容activity类
 */
public class IdiomDetailActivity extends Activity {
	
	private Button btnBack;
	private Button btnAdd;
	private RelativeLayout relativeLay;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detail);
		bindControl();
		init();
	}

	private void bindControl() {
		relativeLay = (RelativeLayout)findViewById(R.id.relativeLay);
		btnAdd = (Button)findViewById(R.id.btnAdd);
		btnBack = (Button)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				//关闭Activity
				IdiomDetailActivity.this.finish();
			}});
	}

	/**
	 * 初始化界面
	 */
	private void init() {
		// Any non-null value shows the button; only whether the extra is present matters.
		if(this.getIntent().getStringExtra("showAddFav") != null){
        	btnAdd.setVisibility(View.VISIBLE);
        }
		Idiom ido = (Idiom)this.getIntent().getSerializableExtra("idiom");
		ScrollView scroll = (ScrollView) Tools.createIdiomView(this, ido);
		LayoutParams layout= new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// Placing the scroll view above detailLay keeps the bottom bar, with its back and add
		// buttons, from being covered by a full-height view.
		layout.addRule(RelativeLayout.ABOVE, R.id.detailLay);
		scroll.setLayoutParams(layout);
		relativeLay.addView(scroll);
	}
	
	/**
	 * 将该条成语添加到收藏夹中
	 * @param view
	 */
	public void addFav(View view) {
		AlertDialog.Builder builder = Tools.getAlertBuilder(this);
		builder.setMessage("是否确定将该成语添加到收藏夹？");
         builder.setPositiveButton("确定", new DialogInterface.OnClickListener() { 
              public void onClick(DialogInterface dialog, int which) { 
            	  Idiom ido = (Idiom)IdiomDetailActivity.this.getIntent().getSerializableExtra("idiom");
            	  // A false result is reported as the idiom already being in favourites; no other
            	  // reason is told apart here.
            	  boolean flag = IdiomDAO.addFavourite(IdiomDetailActivity.this, ido.getIdiomId());
            	  if(flag){
            		  Toast.makeText(IdiomDetailActivity.this, "收藏成功", 2000).show();
            	  }else{
            		  Toast.makeText(IdiomDetailActivity.this, "收藏失败，该成语已经在收藏夹内", 2000).show();
            	  }
              } 
          });
         builder.show();
		
	}

}
