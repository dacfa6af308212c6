/*
 * Checks the launcher screen: its category rows, the extras a tap sends, that the database keeps
 * favourites over a restart, and the rate dialog. One test fills the tables through DatabaseHelper
 * alone, with no activity, so the helper's insert, lookup and removal are checked on their own.
 */
package com.brasania.hindijokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startListsTheCategoriesWithTheirCounts() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Hindi Jokes", main.getTitle().toString());
		assertEquals("Santa Banta ( 12)", AppFlow.row(main, R.id.listViewMessageList, 0));
		assertEquals("Teacher Student ( 4)", AppFlow.row(main, R.id.listViewMessageList, 1));
		assertEquals("Pati Patni ( 3)", AppFlow.row(main, R.id.listViewMessageList, 2));
	}

	@Test
	public void tapOnACategoryStartsJokesListWithItsExtras() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppFlow.tap(main, R.id.listViewMessageList, 1);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(JokesList.class.getName(), intent.getComponent().getClassName());
		// Row 1 carries category id 2, just as row 0 maps to santaBanta's id 1.
		assertEquals(2, intent.getIntExtra("CATEGORYID", 0));
		assertEquals("alljokes", intent.getStringExtra("TABLENAME"));
		assertEquals("Teacher Student", intent.getStringExtra("HEADING"));
	}

	@Test
	public void restartKeepsTheCopiedDatabaseWithItsFavourites() {
		// starred has already started a MainActivity, so this second start must keep the existing
		// database. Otherwise the favourite count here would be 0.
		FavouriteTest.starred(0, 0);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(1, new DatabaseHelper(main).getAllFavourite().size());
	}

	@Test
	public void aDatabaseTheHelperMakesItselfKeepsCategoryNamesAndFavourites() {
		DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
		ContentValues category = new ContentValues();
		category.put("cat_id", 4);
		category.put("cat_name", "Office");
		// The table and column names are passed as literals: cates, cat_id and cat_name here, and
		// favourite, status_id, status and tableName below.
		assertTrue(db.insertIntoTable("cates", category));
		assertEquals("Office", db.getCategoryNameById(4));

		ContentValues joke = new ContentValues();
		joke.put("cat_id", 4);
		joke.put("status_id", "20");
		joke.put("status", "Boss: Kal se late mat aana.");
		joke.put("favourite", 1);
		joke.put("tableName", "alljokes");
		assertTrue(db.insertIntoTable("favourite", joke));
		// The inserted status_id comes back as the Message heading.
		assertEquals("20", db.getAllFavourite().get(0).getHeading());
		// removefromFavourite is given the same values that were inserted, and the table is
		// expected to be empty afterwards.
		db.removefromFavourite(joke);
		assertEquals(0, db.getAllFavourite().size());
	}

	@Test
	public void rateNowOpensTheStorePage() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(main).clickMenuItem(R.id.rate);
		AppFlow.answer(true);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The store link names this app's package.
		assertEquals("market://details?id=com.brasania.hindijokes", intent.getDataString());
	}

	@Test
	public void rateLaterOpensNothingAndNoStoreAppToasts() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(main).clickMenuItem(R.id.rate);
		AppFlow.answer(false);
		assertNull(shadowOf(main).getNextStartedActivity());

		// checkActivities(true) makes starting an activity that has no handler fail. The test
		// expects a toast in that case.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(main).clickMenuItem(R.id.rate);
		AppFlow.answer(true);
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
	}
}
