/*
 * Reads and writes the app's SQLite data through static methods: idiom lookups by id, by exact
 * name and by name prefix, the favourite list of idiom ids, and integer settings kept as key/value
 * rows. Every method builds its own DBHelper, opens the database, runs one statement and closes
 * what it opened before returning. No connection or cursor is shared between calls, so callers
 * need no setup or call order. Lookups copy columns into Idiom objects by column name. The write
 * methods, except delFavByName, catch and print exceptions instead of throwing.
 */
package com.jaldeto.reader.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jaldeto.reader.entity.Idiom;
import com.jaldeto.reader.util.DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成语类数据访问层
 */
public class IdiomDAO {
	
	/**
	 * 按照成语ID查询数据
	 */
	public static Idiom getIdiomById(Context ctx,String sIdiomId) {
		// When no row matches, this empty Idiom is returned with every field null rather than null
		// itself, so callers must test a field such as the id to detect a miss.
		Idiom i = new Idiom();
		DBHelper dh = new DBHelper(ctx);
		SQLiteDatabase sd = dh.getReadableDatabase();
		String[] columns = new String[]{"idiomId","idiomName","idiomPinyin","idiomMean","idiomRef","idiomDemo","idiomStory","idiomEng"};
		String where = "idiomId=?";
		Cursor cursor = sd.query("idiom", columns, where, new String[]{sIdiomId}, null, null, null);
		// Only the first matching row is read.
		if(cursor.moveToNext()){
			i.setIdiomId(cursor.getString(cursor.getColumnIndex("idiomId")));
			i.setIdiomName(cursor.getString(cursor.getColumnIndex("idiomName")));
			i.setIdiomPinyin(cursor.getString(cursor.getColumnIndex("idiomPinyin")));
			i.setIdiomMean(cursor.getString(cursor.getColumnIndex("idiomMean")));
			i.setIdiomRef(cursor.getString(cursor.getColumnIndex("idiomRef")));
			i.setIdiomDemo(cursor.getString(cursor.getColumnIndex("idiomDemo")));
			i.setIdiomStory(cursor.getString(cursor.getColumnIndex("idiomStory")));
			i.setIdiomEng(cursor.getString(cursor.getColumnIndex("idiomEng")));
		}
		cursor.close();
		sd.close();
		dh.close();
		return i;
	}
	
	/**
	 * 成语联想功能取成语数据
	 */
	public static List getTop10IdiomName(Context ctx,String sName){
		List list = new ArrayList();
		DBHelper dh = new DBHelper(ctx);
		SQLiteDatabase sd = dh.getReadableDatabase();
		// limit 0,10 means offset 0 and at most ten rows; only the names go into the list.
		String sql = "select idiomId as _id,idiomName from idiom where idiomName like ? limit 0,10";
		// The trailing % makes this a prefix match: input 一 becomes 一% and matches names starting
		// with that character; a % or _ typed by the user also acts as a LIKE wildcard.
		Cursor cursor = sd.rawQuery(sql, new String[]{sName+"%"});
		while(cursor.moveToNext())
			list.add(cursor.getString(cursor.getColumnIndex("idiomName")));
		cursor.close();
		sd.close();
		dh.close();
		return list;
	}
	
	/**
	 * 添加收藏成语
	 */
	public static boolean addFavourite(Context ctx,String sId){
		// Stays false unless execSQL returns normally, so any failed insert, whatever its cause,
		// is reported as false.
		boolean flag = false;
		DBHelper dh = new DBHelper(ctx);
		SQLiteDatabase sd = dh.getReadableDatabase();
		String sql = "insert into favourite values(?)";
		try {
			sd.execSQL(sql, new Object[]{sId});
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		sd.close();
		dh.close();
		return flag;
	}
	
	/**
	 * 收藏夹数据清空
	 */
	public static void clearFavourite(Context ctx){
		DBHelper dh = new DBHelper(ctx);
		SQLiteDatabase sd = dh.getReadableDatabase();
		// Removes every favourite row; a failure is only printed, and the caller gets no signal.
		String sql = "delete from favourite";
		try {
			sd.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
		sd.close();
		dh.close();
	}
	
	/**
	 * 获取收藏夹成语数据
	 */
	public static List getFavourites(Context ctx){
		List list = new ArrayList();
		DBHelper dh = new DBHelper(ctx);
		SQLiteDatabase sd = dh.getReadableDatabase();
		// The inner join keeps only favourites whose fId equals an existing idiomId, so a stored
		// id with no idiom row is left out.
		String sql = "select * from idiom inner join favourite on idiomId = fId";
		Cursor cursor = sd.rawQuery(sql, null);
		while(cursor.moveToNext()){
			// Only id, name and pinyin are copied; the other fields stay null, so details must be
			// loaded again, for example with getIdiomByName.
			Idiom i = new Idiom();
			i.setIdiomId(cursor.getString(cursor.getColumnIndex("idiomId")));
			i.setIdiomName(cursor.getString(cursor.getColumnIndex("idiomName")));
			i.setIdiomPinyin(cursor.getString(cursor.getColumnIndex("idiomPinyin")));
			list.add(i);
		}
		cursor.close();
		sd.close();
		dh.close();
		return list;
	}
	
	/**
	 * 根据成语名删除收藏数据
	 */
	public static void delFavByName(Context ctx,String sName){
		DBHelper dh = new DBHelper(ctx);
		SQLiteDatabase sd = dh.getReadableDatabase();
		// The subquery maps the name to an id; if no idiom has that name it yields NULL, fid =
		// NULL is never true, and nothing is deleted.
		String sql = "delete from favourite where fid = (select idiomId from idiom where idiomName = ?)";
		sd.execSQL(sql,new Object[]{sName});
		sd.close();
		dh.close();
	}
	
	/**
	 * 根据成语名获取成语详细信息
	 */
	public static Idiom getIdiomByName(Context ctx,String sName){
		Idiom i = new Idiom();
		DBHelper dh = new DBHelper(ctx);
		SQLiteDatabase sd = dh.getReadableDatabase();
		// Same result shape as getIdiomById but keyed by exact name; only the first match is used.
		String sql = "select * from idiom where idiomName = ?";
		Cursor cursor = sd.rawQuery(sql,new String[]{sName});
		if(cursor.moveToNext()){
			i.setIdiomId(cursor.getString(cursor.getColumnIndex("idiomId")));
			i.setIdiomName(cursor.getString(cursor.getColumnIndex("idiomName")));
			i.setIdiomPinyin(cursor.getString(cursor.getColumnIndex("idiomPinyin")));
			i.setIdiomMean(cursor.getString(cursor.getColumnIndex("idiomMean")));
			i.setIdiomRef(cursor.getString(cursor.getColumnIndex("idiomRef")));
			i.setIdiomDemo(cursor.getString(cursor.getColumnIndex("idiomDemo")));
			i.setIdiomStory(cursor.getString(cursor.getColumnIndex("idiomStory")));
			i.setIdiomEng(cursor.getString(cursor.getColumnIndex("idiomEng")));
		}
		cursor.close();
		sd.close();
		dh.close();
		return i;
	}
	
	/**
	 * 根据成语名前缀模糊查询
	 */
	public static List searchIdiomByName(Context ctx,String sName){
		List list = new ArrayList();
		DBHelper dh = new DBHelper(ctx);
		SQLiteDatabase sd = dh.getReadableDatabase();
		// Unlike getTop10IdiomName there is no row limit and every field is filled, so a short
		// prefix can return a large list.
		String sql = "select * from idiom where idiomName like ?";
		Cursor cursor = sd.rawQuery(sql,new String[]{sName+"%"});
		while(cursor.moveToNext()){
			Idiom i = new Idiom();
			i.setIdiomId(cursor.getString(cursor.getColumnIndex("idiomId")));
			i.setIdiomName(cursor.getString(cursor.getColumnIndex("idiomName")));
			i.setIdiomPinyin(cursor.getString(cursor.getColumnIndex("idiomPinyin")));
			i.setIdiomMean(cursor.getString(cursor.getColumnIndex("idiomMean")));
			i.setIdiomRef(cursor.getString(cursor.getColumnIndex("idiomRef")));
			i.setIdiomDemo(cursor.getString(cursor.getColumnIndex("idiomDemo")));
			i.setIdiomStory(cursor.getString(cursor.getColumnIndex("idiomStory")));
			i.setIdiomEng(cursor.getString(cursor.getColumnIndex("idiomEng")));
			list.add(i);
		}
		cursor.close();
		sd.close();
		dh.close();
		return list;
	}
	
	/**
	 * 读取系统设置参数
	 */
	public static Map getSettings(Context ctx) {
		Map map = new HashMap();
		DBHelper dh = new DBHelper(ctx);
		SQLiteDatabase sd = dh.getReadableDatabase();
		String sql = "select * from Settings";
		Cursor cursor = sd.rawQuery(sql, null);
		while(cursor.moveToNext()) {
			String key = cursor.getString(cursor.getColumnIndex("setKey"));
			// Each value lands in the map as an Integer; if two rows share a key, the later row
			// overwrites the earlier one.
			int value = cursor.getInt(cursor.getColumnIndex("setValue"));
			map.put(key, value);
		}
		cursor.close();
		sd.close();
		dh.close();
		return map;
	}
	
	/**
	 * 更新系统设置信息
	 */
	public static void updateSettings(Context ctx ,String sKey, String sValue) {
		DBHelper dh = new DBHelper(ctx);
		SQLiteDatabase sd = dh.getReadableDatabase();
		// Only an existing row for sKey changes; an unknown key updates nothing and no row is
		// inserted.
		String sql = "update Settings set setValue = ? where setKey = ?";
		try {
			sd.execSQL(sql, new Object[]{sValue,sKey});
		} catch (Exception e) {
			e.printStackTrace();
		}
		sd.close();
		dh.close();
	}
}
