package com.jaldeto.reader.util;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.jaldeto.reader.activity.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtil {

	/**
	 * Builds the database once, on first start, by joining the raw parts idiom0 to idiom10 in
	 * order into the app's database file (DB_PATH on a device); an existing file is left alone.
	 * The parts go to a temporary file that replaces the database only once all are written, so a
	 * temporary file that is still there tells of a copy that stopped partway: it is made again.
	 */
	public static void copyFileToDBFolder(Context ctx) throws Exception {
		File f = ctx.getDatabasePath(Val.DB_NAME);
		File tmp = new File(f.getPath() + ".tmp");
		if (!f.exists() || tmp.exists()) {
			createDBFolder(f.getParentFile());
			// 拷贝文件至数据库目录
			TextView tv = (TextView) ((Activity) ctx).findViewById(R.id.initTxt);
			tv.setText("初次加载正在初始化");
			int[] rawIds = { R.raw.idiom0, R.raw.idiom1, R.raw.idiom2,
					R.raw.idiom3, R.raw.idiom4, R.raw.idiom5, R.raw.idiom6,
					R.raw.idiom7, R.raw.idiom8, R.raw.idiom9, R.raw.idiom10 };
			FileOutputStream fos = new FileOutputStream(tmp);
			InputStream is;
			int count;
			byte[] buff = new byte[1024];
			for (int i = 0; i < rawIds.length; i++) {
				is = ctx.getResources().openRawResource(rawIds[i]);
				count = is.read(buff);
				while (count > 0) {
					fos.write(buff, 0, count);
					count = is.read(buff);
				}
				is.close();
			}
			fos.close();
			ctx.deleteDatabase(Val.DB_NAME);
			tmp.renameTo(f);
		}
	}

	/**
	 * 建立数据库相关目录
	 */
	private static void createDBFolder(File f) {
		if (!f.exists())
			f.mkdir();
	}
}
