/*
 * A runnable check that starts the app through startApp and prints the reader class, the current
 * page number, and that page's title and body; it asserts nothing.
 */
package com.jaldeto.reader;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.jaldeto.reader.activity.IdiomActivity;

import org.junit.Test;

/**
 * Starts the app as the launcher does, lets WelcomeActivity's start-up run, follows the activity
 * it opens and prints what the reading screen shows. Run: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		IdiomActivity reader = startApp().get();
		ViewPager pager = pager(reader);
		// At start the current item is 0, and that page is the pager's first child.
		View page = pager.getChildAt(pager.getCurrentItem());
		System.out.println(reader.getClass().getSimpleName() + ", page " + (pager.getCurrentItem() + 1) + ":");
		System.out.println(text(page, 0).getText());
		System.out.println(text(page, 1).getText());
	}
}
