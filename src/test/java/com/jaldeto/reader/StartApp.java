package com.jaldeto.reader;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldeto.reader.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Starts the app as the launcher does, lets WelcomeActivity's start-up run, follows the activity
 * it opens and prints what the reading screen shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			next = Shadows.shadowOf(welcome).getNextStartedActivity();
		}
		Activity reader = Robolectric.buildActivity(
				(Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) reader.findViewById(com.jaldeto.reader.activity.R.id.viewPager);
		System.out.println(reader.getClass().getSimpleName() + ", page " + (pager.getCurrentItem() + 1) + ":");
		print(pager.getChildAt(pager.getCurrentItem()));
	}

	private static void print(View v) {
		if (v instanceof TextView)
			System.out.println(((TextView) v).getText());
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}
}
