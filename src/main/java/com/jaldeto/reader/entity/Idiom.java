/*
 * Holds one idiom's text fields as plain strings with getters and setters. IdiomDAO fills all
 * eight fields for single lookups and prefix searches, but only id, name and pinyin for the
 * favourites list. It implements Serializable so an instance can pass through Java serialization.
 */
package com.jaldeto.reader.entity;

import java.io.Serializable;

/**
 * 成语实体类
 */
public class Idiom implements Serializable{
	/**
	 * Kept as a string, but ViewPagerListener parses it with Integer.parseInt to find the next
	 * page, so ids must be decimal integers when random reading is off.
	 */
	private String idiomId;			//成语ID
	private String idiomName;		//成语名称
	private String idiomPinyin;		//成语拼音
	private String idiomMean;		//成语释义
	private String idiomRef;		//成语出处
	private String idiomDemo;		//成语例句
	private String idiomStory;		//成语寓言故事
	private String idiomEng;		//成语英文

	public String getIdiomId() {
		return idiomId;
	}
	public void setIdiomId(String idiomId) {
		this.idiomId = idiomId;
	}
	public String getIdiomName() {
		return idiomName;
	}
	public void setIdiomName(String idiomName) {
		this.idiomName = idiomName;
	}
	public String getIdiomPinyin() {
		return idiomPinyin;
	}
	public void setIdiomPinyin(String idiomPinyin) {
		this.idiomPinyin = idiomPinyin;
	}
	public String getIdiomMean() {
		return idiomMean;
	}
	public void setIdiomMean(String idiomMean) {
		this.idiomMean = idiomMean;
	}
	public String getIdiomRef() {
		return idiomRef;
	}
	public void setIdiomRef(String idiomRef) {
		this.idiomRef = idiomRef;
	}
	public String getIdiomDemo() {
		return idiomDemo;
	}
	public void setIdiomDemo(String idiomDemo) {
		this.idiomDemo = idiomDemo;
	}
	public String getIdiomStory() {
		return idiomStory;
	}
	public void setIdiomStory(String idiomStory) {
		this.idiomStory = idiomStory;
	}
	public String getIdiomEng() {
		return idiomEng;
	}
	public void setIdiomEng(String idiomEng) {
		this.idiomEng = idiomEng;
	}
}
