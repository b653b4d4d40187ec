/*
 * Holds app-wide constants for the database location and the record count. It also holds mutable
 * static fields that screens share for reading state and font size.
 */
package com.jaldeto.reader.util;

public class Val {
	/**
	 * The data directory is fixed here, and the folder and database paths below are built on it.
	 */
	public static final String PATH = "/data/data/com.jaldeto.reader.activity";
	public static final String PACKAGE = "com.jaldeto.reader.activity";
	public static final String DB_NAME = "idiom";
	public static final String DB_FOLDER_PATH = PATH + "/databases/";
	/**
	 * Resolves to /data/data/com.jaldeto.reader.activity/databases/idiom.
	 */
	public static final String DB_PATH = DB_FOLDER_PATH + DB_NAME;
	// 成语记录总数
	public static final Integer RECORD_COUNT = 3995;
	// 成语显示的字体大小
	public static int FONT_SIZE = 18;
	// 是否是占据随机阅读的标志
	public static int RANDOM_READ = 0;
	// 用于标志当前阅读的序号
	public static int CURRENT = 1;
	// 用于标志本次一共阅读成语的个数
	public static int TOTAL = 0;
	// 是否已经改变现存的句子
	public static boolean CHANGED = false;
}
