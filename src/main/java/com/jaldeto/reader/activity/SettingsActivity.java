/*
 * Settings screen for reading order, font size, favourites, offer points and the reading position.
 * Every change is written to Val for the running app and to the settings table through
 * IdiomDAO.updateSettings, and Val.CHANGED is set. init loads the current values into the widgets,
 * and onCreate then clears Val.CHANGED. Back starts a fresh IdiomActivity so the main screen is
 * rebuilt with the new settings.
 */
package com.jaldeto.reader.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldeto.reader.dao.IdiomDAO;
import com.jaldeto.reader.util.Tools;
import com.jaldeto.reader.util.Val;

import net.youmi.android.appoffers.YoumiOffersManager;
import net.youmi.android.appoffers.YoumiPointsManager;

/**
 * 设置Activity
 *
 */
public class SettingsActivity extends Activity {
	private TextView txtExpl;
	private TextView txtPoint;
	private RadioGroup rdoGroup;
	private RadioButton rdoSeq;
	private RadioButton rdoRand;
	private SeekBar skBar;
	private Button btnBack;
	private Button btnReset;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings);
		bindControl();
		// init's setChecked and setProgress fire the listeners set in bindControl, which rewrite
		// the same settings and set CHANGED; resetting it afterwards means only the user's own
		// changes count.
		init();
		//初始化完成后将设置改变标记置为否
		Val.CHANGED = false;
	}

	/**
	 * 绑定控件
	 */
	private void bindControl() {
		txtExpl = (TextView)this.findViewById(R.id.txtExpl);
		txtPoint  = (TextView)this.findViewById(R.id.txtPoint);
		rdoGroup = (RadioGroup)this.findViewById(R.id.rdoGroup);
		rdoSeq = (RadioButton)this.findViewById(R.id.rdoSeq);
		rdoRand = (RadioButton)this.findViewById(R.id.rdoRand);
		//添加事件监听
		rdoGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The reset button only applies to sequential order, so it is disabled while
				// random is chosen.
				if (rdoSeq.getId() == checkedId) {
					btnReset.setEnabled(true);
					Val.RANDOM_READ = 0;
					IdiomDAO.updateSettings(SettingsActivity.this, "randomRead", "0");
				}
				
				if (rdoRand.getId() == checkedId) {
					btnReset.setEnabled(false);
					Val.RANDOM_READ = 1;
					IdiomDAO.updateSettings(SettingsActivity.this, "randomRead", "1");
					// On switching to random, the in-memory position is saved so that sequential
					// reading can later resume from it.
					IdiomDAO.updateSettings(SettingsActivity.this, "current", String.valueOf(Val.CURRENT));
				}
				
				Val.CHANGED = true;
			}});
		// btnReset is assigned after the radio listener is set; this works because the listener
		// first runs during init, once bindControl has finished.
		btnReset = (Button)this.findViewById(R.id.btnReset);
		skBar = (SeekBar)this.findViewById(R.id.skBar);
		skBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Changes the preview size on every drag step without writing to the database.
				txtExpl.setTextSize(progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				//将新的文字大小保存到数据库中
				Val.FONT_SIZE = seekBar.getProgress();
				IdiomDAO.updateSettings(SettingsActivity.this, "fontSize", String.valueOf(seekBar.getProgress()));
				Val.CHANGED = true;
			}});
		
		btnBack = (Button)this.findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// A new IdiomActivity is started rather than just finishing, so its pages are
				// built again from the changed Val values.
				Intent intent = new Intent(SettingsActivity.this, IdiomActivity.class);
				startActivity(intent);
				SettingsActivity.this.finish();
			}});
	}
	/**
	 * 初始化界面信息
	 */
	private void init() {
		skBar.setProgress(Val.FONT_SIZE);
		txtExpl.setTextSize(Val.FONT_SIZE);
		if (Val.RANDOM_READ == 1) {
			rdoRand.setChecked(true);
		}else{
			rdoSeq.setChecked(true);
		}
		// Points are read once here; refreshPoint reads them again after the user has earned some.
		txtPoint.setText("目前积分：" + YoumiPointsManager.queryPoints(this));
	}
	
	/**
	 * 清空收藏夹事件
	 */
	public void clearFav(View v){
		AlertDialog.Builder builder = Tools.getAlertBuilder(this);
		builder.setMessage("是否确定清空收藏夹？");
         builder.setPositiveButton("确定", new DialogInterface.OnClickListener() { 
              public void onClick(DialogInterface dialog, int which) { 
            	  IdiomDAO.clearFavourite(SettingsActivity.this);
            	  Toast.makeText(SettingsActivity.this, "操作成功", 2000).show();
              } 
          });
         builder.show();
	}
	
	/**
	 * 获取免费广告积分事件
	 * @param v
	 */
	public void getFreePoint(View v){
		 //调用有米积分墙积分
		YoumiOffersManager.showOffers(this, 0);
	}
	
	/**
	 * 刷新积分
	 * @param v
	 */
	public void refreshPoint(View v){
		txtPoint.setText("目前积分：" + YoumiPointsManager.queryPoints(this));
	}
	/**
	 * 重置阅读记录从新阅读成语
	 */
	public void resetCurrent(View v){
		AlertDialog.Builder builder = Tools.getAlertBuilder(this);
		builder.setMessage("是否确定清除阅读记录从新按顺序阅读？");
         builder.setPositiveButton("确定", new DialogInterface.OnClickListener() { 
              public void onClick(DialogInterface dialog, int which) { 
            	  // Position 1 is written to both the settings table and Val.CURRENT, so
            	  // sequential reading restarts at id "1".
            	  IdiomDAO.updateSettings(SettingsActivity.this, "current", "1");
            	  
            	  Toast.makeText(SettingsActivity.this, "操作成功", 2000).show();
            	  Val.CURRENT = 1;
            	  Val.CHANGED = true;
              } 
          });
         builder.show();
	}

}
