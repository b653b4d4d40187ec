/*
 * Opens the idiom database named Val.DB_NAME at version 1 and never creates or changes a table.
 */
package com.jaldeto.reader.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 成语数据库帮助类：打开FileUtil从raw资源拼出的数据库，表已在文件中
 */
public class DBHelper extends SQLiteOpenHelper {

	public DBHelper(Context ctx) {
		super(ctx, Val.DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
