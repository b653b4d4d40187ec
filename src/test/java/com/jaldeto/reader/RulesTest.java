/*
 * Checks the rules the jobs rest on by calling the helpers directly, covering branches that no job
 * test reaches.
 */
package com.jaldeto.reader;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.jaldeto.reader.dao.IdiomDAO;
import com.jaldeto.reader.entity.Idiom;
import com.jaldeto.reader.util.Tools;

import java.util.List;

import org.junit.Test;

/** The rules the jobs rest on, where no job's test reaches their other branches. */
public class RulesTest extends AppTest {

	@Test
	public void brPutsTextBelowItsHeadingAndShowsNoneForMissingText() {
		assertEquals("\n一", Tools.br("一"));
		// Null text and text that is already 无 both give 无 with no leading newline.
		assertEquals("无", Tools.br(null));
		assertEquals("无", Tools.br("无"));
	}

	@Test
	public void randomIdsCoverOneToRecordCount() {
		int min = Integer.MAX_VALUE, max = 0;
		// Over 200000 draws, both ends of the range are all but sure to appear.
		for (int i = 0; i < 200000; i++) {
			int id = Integer.parseInt(Tools.createRandomNum());
			min = Math.min(min, id);
			max = Math.max(max, id);
		}
		assertEquals("1..3995", min + ".." + max);
	}

	@Test
	public void deletingFavouriteByNameKeepsTheOthers() throws Exception {
		Activity a = startApp().get();
		IdiomDAO.addFavourite(a, "1");
		IdiomDAO.addFavourite(a, "2");
		// Deleting by name removes only the favourite whose idiom has that name.
		IdiomDAO.delFavByName(a, "一丁不识");
		List favs = IdiomDAO.getFavourites(a);
		assertEquals(1, favs.size());
		assertEquals("2", ((Idiom) favs.get(0)).getIdiomId());
	}
}
