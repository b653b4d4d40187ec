/*
 * Shared helpers for Robolectric tests that drive the app the way a user would. A test starts from
 * the launcher intent, then follows each activity the current one starts by rebuilding it from
 * that intent. Work may finish on the main looper or on a worker thread, so waitFor idles the main
 * looper and polls a condition until it holds. The other helpers read the pager's pages, the
 * latest dialog and toast, and write the points store that the YoumiPointsManager stub reads.
 */
package com.jaldeto.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldeto.reader.activity.IdiomActivity;
import com.jaldeto.reader.activity.R;
import com.jaldeto.reader.activity.WelcomeActivity;
import com.jaldeto.reader.entity.Idiom;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Drives the app as it joins itself: from the launcher's start, through the intents it sends. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** Starts WelcomeActivity as the launcher does and follows it to the reading screen. */
	protected static ActivityController<IdiomActivity> startApp() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return follow(Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get());
	}

	/** Waits for the activity that from starts, on the main thread or a worker, and starts it. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> ActivityController<T> follow(Activity from) throws Exception {
		// getNextStartedActivity takes the intent off Robolectric's queue, so each follow call
		// consumes the next started activity in turn.
		Intent next = waitFor(() -> shadowOf(from).getNextStartedActivity());
		// The class comes from the intent's component name, so a wrong T shows up only when the
		// caller casts the result.
		Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup();
	}

	protected static <T> T waitFor(Callable<T> c) throws Exception {
		// With 200 tries 50 ms apart, a condition has about ten seconds to hold before the test
		// fails.
		for (int i = 0; i < 200; i++) {
			idle();
			T t = c.call();
			// Both null and Boolean.FALSE mean "not yet", so the callable can return either an
			// object or a flag such as isFinishing.
			if (t != null && !Boolean.FALSE.equals(t))
				return t;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String waitToast(String text) throws Exception {
		return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? text : null);
	}

	protected static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	protected static void confirm() {
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** The test's own grant of ad points, written where the points stand-in reads them. */
	protected static void setPoints(Context ctx, int points) {
		// commit writes before it returns, so a points query made right after sees the new value.
		ctx.getSharedPreferences("youmi_points", Context.MODE_PRIVATE).edit().putInt("points", points).commit();
	}

	protected static ViewPager pager(Activity a) {
		return (ViewPager) a.findViewById(R.id.viewPager);
	}

	/** The idiom id of each page the pager holds, in order. */
	protected static String ids(ViewPager p) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < p.getChildCount(); i++)
			sb.append(i == 0 ? "" : ",").append(((Idiom) p.getChildAt(i).getTag()).getIdiomId());
		return sb.toString();
	}

	/** The title and body texts of an idiom page. */
	protected static TextView text(View page, int index) {
		// Child 0 of the page is a group whose child 0 is the title and whose child 1 is the body.
		return (TextView) ((ViewGroup) ((ViewGroup) page).getChildAt(0)).getChildAt(index);
	}

	/** Scrolls the pager to a page, drawing frames while the scroll settles. */
	protected static void swipeTo(Activity a, int page) {
		pager(a).setCurrentItem(page, true);
		// ViewPager advances a smooth scroll while it is drawn, so each step draws the window into
		// an offscreen bitmap. The 20 steps of 50 ms give the scroll one second to settle.
		Canvas c = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			a.getWindow().getDecorView().draw(c);
		}
	}
}
