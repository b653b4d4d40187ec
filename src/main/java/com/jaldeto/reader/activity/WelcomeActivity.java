/*
 * Splash screen that shows an animated GIF while startup data loads off the main thread. init
 * starts a HandlerThread and sends one empty message to a handler on its looper. The handler
 * copies the database file, reads the settings into Val, waits, then opens IdiomActivity and
 * finishes.
 */
package com.jaldeto.reader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Window;

import com.ant.liao.GifView;
import com.jaldeto.reader.dao.IdiomDAO;
import com.jaldeto.reader.util.FileUtil;
import com.jaldeto.reader.util.Val;

import java.util.Map;

/**
 *欢迎页面中，初始化资料读取
 *
 */
public class WelcomeActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcome);
		bind();
		init();
	}
	
	private void bind(){
		GifView gifView = (GifView)this.findViewById(R.id.gifView);
		gifView.setGifImage(R.drawable.loading);          
	}
	
	
	public void init(){
		HandlerThread hdlThread = new HandlerThread("initThread");
		hdlThread.start();
		InitHandler initHandler = new InitHandler(hdlThread.getLooper());
		// The message carries no data; it only makes handleMessage run on the init thread instead
		// of the UI thread.
		Message msg = initHandler.obtainMessage();
		msg.sendToTarget();
	}
	
	class InitHandler extends Handler {

		public InitHandler(Looper looper) {
			super(looper);
		}

		/**
		 * 初始化数据
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				FileUtil.copyFileToDBFolder(WelcomeActivity.this);
				Map initMap = IdiomDAO.getSettings(WelcomeActivity.this);
				// The map values are cast to Integer; if one cast fails, the catch skips the
				// fields after it, which keep their earlier values.
				Val.FONT_SIZE = (Integer)initMap.get("fontSize");
				Val.RANDOM_READ  = (Integer)initMap.get("randomRead");
				Val.CURRENT = (Integer)initMap.get("current");
				Val.TOTAL  = (Integer)initMap.get("total");
				// The pause keeps the splash on screen for at least 1.5 s after loading.
				Thread.currentThread().sleep(1500);
			} catch (Exception e) {
				e.printStackTrace();
			} 
			
			// Reached even when loading throws, so the app always moves on to the main screen.
			Intent intent = new Intent(WelcomeActivity.this, IdiomActivity.class);
			startActivity(intent);
			WelcomeActivity.this.finish();
			// The init thread has handled its one message, so its looper quits and the thread ends.
			getLooper().quit();
		}
		
	}

}
