/*
 * End-to-end checks that each start the app from the launcher, so the welcome screen's database
 * set-up runs before any job is tried. They click views, follow the intents that result, and then
 * check the reader's pages, the favourites and search lists, the detail screen, and the settings
 * read back through IdiomDAO. Points are checked in the stubbed Youmi store, which holds nothing
 * until a test writes it with setPoints. Val's static fields are read directly to see what
 * start-up and exit wrote.
 */
package com.jaldeto.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.jaldeto.reader.activity.FavouriteActivity;
import com.jaldeto.reader.activity.IdiomActivity;
import com.jaldeto.reader.activity.IdiomDetailActivity;
import com.jaldeto.reader.activity.R;
import com.jaldeto.reader.activity.SettingsActivity;
import com.jaldeto.reader.activity.WelcomeActivity;
import com.jaldeto.reader.dao.IdiomDAO;
import com.jaldeto.reader.entity.Idiom;
import com.jaldeto.reader.util.Val;

import java.io.InputStream;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import net.youmi.android.appoffers.YoumiPointsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** One test for each job of ../shared/JOBS.md, run from the app's start. */
public class JobsTest extends AppTest {

	@Test
	public void job1FirstStartBuildsDatabaseOnceReadsSettingsAndOpensReader() throws Exception {
		// The chained assignment sets all four fields to -1, so the check below proves that this
		// start wrote them.
		Val.FONT_SIZE = Val.RANDOM_READ = Val.CURRENT = Val.TOTAL = -1;
		long start = System.currentTimeMillis();
		WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// The GifView stub only holds an image, so this checks that one was set, not that it
		// animates.
		assertNotNull(((GifView) w.findViewById(R.id.gifView)).getDrawable());
		Intent next = waitFor(() -> shadowOf(w).getNextStartedActivity());
		// The reader must not open until at least 1.5 seconds after the welcome screen starts.
		assertTrue(System.currentTimeMillis() - start >= 1500);
		assertEquals(IdiomActivity.class.getName(), next.getComponent().getClassName());
		// Polled because the welcome screen may finish only after it has started the reader.
		assertTrue(waitFor(w::isFinishing));
		assertEquals("初次加载正在初始化", ((TextView) w.findViewById(R.id.initTxt)).getText().toString());
		// The first-start values are font size 18, RANDOM_READ 0, CURRENT 1 and TOTAL 0.
		assertEquals("18 0 1 0", Val.FONT_SIZE + " " + Val.RANDOM_READ + " " + Val.CURRENT + " " + Val.TOTAL);
		// A second start finds the database and leaves it alone.
		WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		waitFor(() -> shadowOf(again).getNextStartedActivity());
		// An empty message shows that the second start skipped initialisation.
		assertEquals("", ((TextView) again.findViewById(R.id.initTxt)).getText().toString());
	}

	@Test
	public void job1CopyThatFailsPartwayIsBuiltAgainOnNextStart() throws Exception {
		try {
			// follow opens the reader, which throws when the failed copy left no idiom table.
			follow(Robolectric.buildActivity(BrokenCopyWelcomeActivity.class).setup().get());
		} catch (SQLiteException noTables) {
			// The reader that opens after the failed copy finds no idiom table.
		}
		// The next normal start rebuilds the database, and the reader again shows pages 1 and 2.
		assertEquals("1,2", ids(pager(startApp().get())));
	}

	/** The welcome screen on a first start whose sixth raw part of the database can't be read. */
	public static class BrokenCopyWelcomeActivity extends WelcomeActivity {
		/**
		 * Stays null until init, so getResources returns the real resources before then.
		 */
		private Resources res;

		@Override
		public void init() {
			Resources base = super.getResources();
			// Built from the base assets, metrics and configuration, so every raw resource except
			// idiom5 still reads as usual.
			res = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
				@Override
				public InputStream openRawResource(int id) {
					if (id == R.raw.idiom5)
						throw new NotFoundException("idiom5");
					return super.openRawResource(id);
				}
			};
			// res is set before super.init runs, so the set-up that init starts reads through the
			// failing resources.
			super.init();
		}

		@Override
		public Resources getResources() {
			return res == null ? super.getResources() : res;
		}
	}

	@Test
	public void job2ReadsInOrderAtSavedFontSizeAndAppendsNextPage() throws Exception {
		IdiomActivity a = startApp().get();
		// The reader starts with the first idiom and one page ahead of it.
		assertEquals("1,2", ids(pager(a)));
		View page = pager(a).getChildAt(0);
		assertEquals("1. 一丁不识", text(page, 0).getText().toString());
		// The title is 22, four above the saved font size of 18, and the body uses the saved size.
		assertEquals(22f, text(page, 0).getTextSize(), 0);
		assertEquals(18f, text(page, 1).getTextSize(), 0);
		String body = text(page, 1).getText().toString();
		// Each heading stands on its own line, and a field with no text shows 无, the Tools.br
		// rule.
		assertTrue(body, body.startsWith("\n拼音：\nyī dīng bù shí\n\n解释：无\n\n引文出处：无\n\n例句：无\n\n历史故事：无"));
		assertTrue(body, body.endsWith("\n\n英文翻译：\nilliterate\n"));
		swipeTo(a, 1);
		// Reaching page 2 appends page 3, so the pager stays one page ahead.
		assertEquals("1,2,3", ids(pager(a)));
	}

	@Test
	public void job3ReadsAtRandom() throws Exception {
		// The first reader saves random mode, and the second start reads it back.
		IdiomDAO.updateSettings(startApp().get(), "randomRead", "1");
		IdiomActivity a = startApp().get();
		swipeTo(a, 1);
		String[] pages = ids(pager(a)).split(",");
		int[] ids = new int[pages.length];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = Integer.parseInt(pages[i]);
			// Every random id falls in 1..3995.
			assertTrue(pages[i], ids[i] >= 1 && ids[i] <= 3995);
		}
		assertEquals(3, ids.length);
		// Fails only when the three ids run consecutively, as sequential reading would give.
		assertFalse("in order", ids[1] == ids[0] + 1 && ids[2] == ids[1] + 1);
	}

	@Test
	public void job4SuggestsUpToTenNamesByPrefix() throws Exception {
		AutoCompleteTextView box = startApp().get().findViewById(R.id.autoView);
		box.setText("一丁");
		// "一丁" matches exactly one idiom name.
		assertEquals("一丁不识", box.getAdapter().getItem(0));
		assertEquals(1, box.getAdapter().getCount());
		box.setText("一");
		ListAdapter adp = box.getAdapter();
		// "一" matches many names, but the suggestions stop at ten.
		assertEquals(10, adp.getCount());
		for (int i = 0; i < 10; i++)
			assertTrue(((String) adp.getItem(i)).startsWith("一"));
	}

	@Test
	public void job5SearchOfOneMatchSpendsFivePointsAndOpensDetail() throws Exception {
		IdiomActivity a = startApp().get();
		// Exactly the price of one search, so a successful search leaves 0 points.
		setPoints(a, 5);
		((TextView) a.findViewById(R.id.autoView)).setText("一丁不识");
		a.findViewById(R.id.search).performClick();
		IdiomDetailActivity d = (IdiomDetailActivity) follow(a).get();
		assertEquals("一丁不识", ((Idiom) d.getIntent().getSerializableExtra("idiom")).getIdiomName());
		// The add button shows when the detail screen is opened from a search.
		assertEquals(View.VISIBLE, d.findViewById(R.id.btnAdd).getVisibility());
		assertEquals(0, YoumiPointsManager.queryPoints(a));
	}

	@Test
	public void job5SearchRefusesFewPointsAndEmptyTextAndReportsNoneOrSeveral() throws Exception {
		IdiomActivity a = startApp().get();
		TextView box = a.findViewById(R.id.autoView);
		box.setText("一丁不识");
		a.findViewById(R.id.search).performClick();
		// With 0 points, the search asks about getting points instead of searching.
		assertEquals("您当前的积分为：0，还需5个积分启用此功能，马上免费获取积分？", shadowOf(dialog()).getMessage().toString());
		setPoints(a, 5);
		// Whitespace-only text counts as empty, and no points are spent on it.
		box.setText("  ");
		a.findViewById(R.id.search).performClick();
		assertEquals("查询内容未填写", ShadowToast.getTextOfLatestToast());
		box.setText("龘");
		a.findViewById(R.id.search).performClick();
		// waitToast polls because the lookup may finish off the main thread.
		waitToast("抱歉，该成语未找到");
		// A search that finds nothing costs no points.
		assertEquals(5, YoumiPointsManager.queryPoints(a));
		box.setText("一");
		a.findViewById(R.id.search).performClick();
		// Several matches open FavouriteActivity as a result list, which has its own title and no
		// header.
		FavouriteActivity list = (FavouriteActivity) follow(a).get();
		assertEquals("成语搜索结果", list.getTitle());
		// Unlike the suggestions, the result list is not capped at ten.
		assertTrue(((ListView) list.findViewById(R.id.favListView)).getAdapter().getCount() > 10);
		assertEquals(View.GONE, list.findViewById(R.id.title).getVisibility());
		assertEquals(0, YoumiPointsManager.queryPoints(a));
	}

	@Test
	public void job6AddsCurrentPageToFavouritesOnce() throws Exception {
		IdiomActivity a = startApp().get();
		// After the swipe the current page is idiom 2, and that idiom is the one saved.
		swipeTo(a, 1);
		a.findViewById(R.id.btnAdd).performClick();
		confirm();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.btnAdd).performClick();
		confirm();
		// A second add of the same idiom is refused, so only one favourite entry remains.
		assertEquals("收藏失败，该成语已经在收藏夹内", ShadowToast.getTextOfLatestToast());
		assertEquals("2", ((Idiom) IdiomDAO.getFavourites(a).get(0)).getIdiomId());
	}

	@Test
	public void job7ListsFavouritesOrSaysThereAreNone() throws Exception {
		IdiomActivity a = startApp().get();
		// With no favourites, the list screen shows only a message.
		assertEquals("该收藏夹中目前没有内容！", ((TextView) openFavourites(a).findViewById(R.id.txtMsg)).getText().toString());
		addCurrentPage(a);
		FavouriteActivity f = openFavourites(a);
		assertEquals("成语收藏夹", f.getTitle());
		assertEquals(View.VISIBLE, f.findViewById(R.id.title).getVisibility());
		View row = row(f, 0);
		assertEquals("一丁不识", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
		assertEquals("yī dīng bù shí", ((TextView) row.findViewById(R.id.txtPinyin)).getText().toString());
	}

	@Test
	public void job8OpensIdiomFromListsWithAddOnlyFromSearch() throws Exception {
		IdiomActivity a = startApp().get();
		addCurrentPage(a);
		IdiomDetailActivity d = openRow(openFavourites(a), 0);
		assertEquals("1. 一丁不识", title(d));
		// The add button is hidden when the detail screen is opened from favourites.
		assertEquals(View.GONE, d.findViewById(R.id.btnAdd).getVisibility());
		d.findViewById(R.id.btnBack).performClick();
		assertTrue(d.isFinishing());

		setPoints(a, 5);
		((TextView) a.findViewById(R.id.autoView)).setText("一");
		a.findViewById(R.id.search).performClick();
		FavouriteActivity results = (FavouriteActivity) follow(a).get();
		// The name is read before opening so that it can be matched against the detail title,
		// which reads "<id>. <name>".
		String name = ((TextView) row(results, 1).findViewById(R.id.txtName)).getText().toString();
		d = openRow(results, 1);
		assertTrue(title(d).endsWith(". " + name));
		assertEquals(View.VISIBLE, d.findViewById(R.id.btnAdd).getVisibility());
		d.findViewById(R.id.btnAdd).performClick();
		confirm();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// Two favourites: idiom 1 from the reader and the result added here.
		assertEquals(2, IdiomDAO.getFavourites(a).size());
	}

	@Test
	public void job9DeletesFavouriteByLongPress() throws Exception {
		IdiomActivity a = startApp().get();
		addCurrentPage(a);
		FavouriteActivity f = openFavourites(a);
		ListView list = f.findViewById(R.id.favListView);
		// A finger held on the first row past the long-press time, then lifted.
		View first = list.getChildAt(0);
		float x = first.getWidth() / 2f, y = first.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Idling the looper for twice the long-press timeout runs the pending long-press check
		// while the finger is still down.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2));
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		idle();
		assertEquals("确定将成语【一丁不识】从收藏夹中删除？", shadowOf(dialog()).getMessage().toString());
		confirm();
		// The row disappears from the open list as well as from the database.
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals("该收藏夹中目前没有内容！", ((TextView) openFavourites(a).findViewById(R.id.txtMsg)).getText().toString());
	}

	@Test
	public void job10SettingsSaveModeFontSizePositionAndFavourites() throws Exception {
		ActivityController<IdiomActivity> reader = startApp();
		IdiomActivity a = reader.get();
		swipeTo(a, 1);
		addCurrentPage(a);
		a.findViewById(R.id.btnSettings).performClick();
		SettingsActivity s = (SettingsActivity) follow(a).get();
		// Opening settings finishes the reader.
		assertTrue(a.isFinishing());
		// Pausing and stopping the old reader now lets its stop-time work run before the settings
		// are checked.
		reader.pause().stop();
		assertEquals(18, ((SeekBar) s.findViewById(R.id.skBar)).getProgress());
		assertTrue(((RadioButton) s.findViewById(R.id.rdoSeq)).isChecked());
		assertEquals("目前积分：0", ((TextView) s.findViewById(R.id.txtPoint)).getText().toString());

		s.findViewById(R.id.rdoRand).performClick();
		Map settings = IdiomDAO.getSettings(s);
		// Switching to random mode also saves the current position, page 2.
		assertEquals(1, settings.get("randomRead"));
		assertEquals(2, settings.get("current"));
		s.findViewById(R.id.rdoSeq).performClick();
		assertEquals(0, IdiomDAO.getSettings(s).get("randomRead"));

		SeekBar bar = s.findViewById(R.id.skBar);
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 1, 0));
		// A tap at the bar's middle moves the progress away from 18.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 1, 0));
		int size = bar.getProgress();
		assertTrue(size != 18);
		// The sample text takes the bar's new value as its size, and the same value is saved as
		// fontSize.
		assertEquals(size, ((TextView) s.findViewById(R.id.txtExpl)).getTextSize(), 0);
		assertEquals(size, IdiomDAO.getSettings(s).get("fontSize"));

		s.findViewById(R.id.btnReset).performClick();
		confirm();
		// Reset sets the saved position back to the first idiom.
		assertEquals(1, IdiomDAO.getSettings(s).get("current"));
		button(s, "清空收藏夹").performClick();
		confirm();
		assertEquals(0, IdiomDAO.getFavourites(s).size());
		setPoints(s, 7);
		// The points line updates only after a refresh re-reads the store.
		button(s, "刷新积分").performClick();
		assertEquals("目前积分：7", ((TextView) s.findViewById(R.id.txtPoint)).getText().toString());

		s.findViewById(R.id.btnBack).performClick();
		IdiomActivity again = (IdiomActivity) follow(s).get();
		assertEquals("1,2", ids(pager(again)));
		// The reopened reader starts at idiom 1 after the reset, with the title four above the new
		// size.
		assertEquals(size + 4f, text(pager(again).getChildAt(0), 0).getTextSize(), 0);
	}

	@Test
	public void job11OfferWallOpensFromGiftSettingsAndSearchDialogWithoutAwardingPoints() throws Exception {
		IdiomActivity a = startApp().get();
		a.findViewById(R.id.btnGift).performClick();
		// Each path to the offer wall adds one stub toast, which gives the counts 1, 2 and 3.
		assertEquals(1, ShadowToast.shownToastCount());
		a.findViewById(R.id.search).performClick();
		// Confirming the low-points dialog opens the offer wall.
		confirm();
		assertEquals(2, ShadowToast.shownToastCount());
		a.findViewById(R.id.btnSettings).performClick();
		SettingsActivity s = (SettingsActivity) follow(a).get();
		button(s, "获取免费积分").performClick();
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals("积分墙（替身）：暂无任务", ShadowToast.getTextOfLatestToast());
		// The offer wall stub awards nothing.
		assertEquals(0, YoumiPointsManager.queryPoints(s));
	}

	@Test
	public void job12BackTwiceSavesPositionAndExits() throws Exception {
		ActivityController<IdiomActivity> reader = startApp();
		IdiomActivity a = reader.get();
		swipeTo(a, 1);
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first back press only warns, and the reader stays open.
		assertEquals("再按一下退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// Turns System.exit into an exception so the test JVM survives. The empty checkPermission
		// lets every other check pass, and the finally block removes the manager.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			fail("no exit");
		} catch (SecurityException e) {
			// The second back press exits with status 0.
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(a.isFinishing());
		// The position is saved to the database before the exit.
		assertEquals(2, IdiomDAO.getSettings(a).get("current"));
		Val.CURRENT = 1;
		reader.pause().stop();
		// Val.CURRENT is forced to 1 first, so reading 2 shows that stopping the reader writes its
		// page there.
		assertEquals(2, Val.CURRENT);
	}

	private static void addCurrentPage(Activity a) {
		a.findViewById(R.id.btnAdd).performClick();
		confirm();
	}

	private static FavouriteActivity openFavourites(Activity a) throws Exception {
		a.findViewById(R.id.btnFav).performClick();
		return (FavouriteActivity) follow(a).get();
	}

	private static View row(Activity list, int position) {
		ListView lv = list.findViewById(R.id.favListView);
		// Passing no view to recycle makes the adapter build a fresh row, whatever the ListView
		// has laid out.
		return lv.getAdapter().getView(position, null, lv);
	}

	private static IdiomDetailActivity openRow(Activity list, int position) throws Exception {
		ListView lv = list.findViewById(R.id.favListView);
		// The row id passed is the position itself.
		lv.performItemClick(row(list, position), position, position);
		return (IdiomDetailActivity) follow(list).get();
	}

	private static String title(IdiomDetailActivity d) {
		// The detail page sits at index 1 of relativeLay and uses the same title and body layout
		// as a reader page.
		return text(((ViewGroup) d.findViewById(R.id.relativeLay)).getChildAt(1), 0).getText().toString();
	}

	private static View button(Activity a, String text) {
		ArrayList<View> found = new ArrayList<View>();
		a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Takes the first view whose text contains the given text and throws when none is found.
		return found.get(0);
	}
}
