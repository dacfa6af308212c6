/*
 * Checks favourites end to end: starring a joke in ShowJokes, removing it after a confirming
 * dialog, and listing and opening saved jokes from the Favourite screen. Each test builds its
 * state through the UI helpers and then reads the database directly through DatabaseHelper. It
 * compares the counter text, such as "Favourite : 2/2", and which joke is shown after a removal.
 * Jokes are addressed by list position.
 */
package com.brasania.hindijokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavouriteTest {

	static List<Message> santaBanta(Context context) {
		// Category id 1 is the category at list position 0, so santaBanta(...).get(2) is the joke
		// that openJoke(0, 2) shows.
		return new DatabaseHelper(context).getAllMessageByCategoryId(1, "alljokes");
	}

	static ShowJokes starred(int category, int joke) {
		ShowJokes show = AppFlow.openJoke(category, joke);
		star(show);
		return show;
	}

	static void star(ShowJokes show) {
		// The same icon stars an unstarred joke and, on a starred one, asks for removal in a
		// dialog, so a second star must be followed by AppFlow.answer.
		show.findViewById(R.id.favouriteIcon).performClick();
	}

	static ActivityController<Favourite> favourites() {
		JokesList list = AppFlow.openCategory(0);
		// Favourite is reached through the JokesList menu, and the screen is built from the intent
		// that this click started.
		shadowOf(list).clickMenuItem(R.id.favourite);
		return Robolectric.buildActivity(Favourite.class,
				shadowOf(list).getNextStartedActivity()).setup();
	}

	static ShowJokes openFavourite(Favourite screen, int position) {
		AppFlow.tap(screen, R.id.listFavourite, position);
		return AppFlow.follow(screen, ShowJokes.class);
	}

	static String shown(ShowJokes show) {
		// Joins the joke text and the counter heading so one assertion checks both.
		return AppFlow.text(show, R.id.textViewMessage) + " | "
				+ AppFlow.text(show, R.id.messageListTextViewHeading);
	}

	@Test
	public void starAddsTheJokeToFavourites() {
		ShowJokes show = starred(0, 2);
		assertEquals("Added to avourite ", ShadowToast.getTextOfLatestToast());
		assertTrue(show.findViewById(R.id.favouriteIcon).isSelected());
		assertEquals(1, santaBanta(show).get(2).getFavourite());
		List<Message> saved = new DatabaseHelper(show).getAllFavourite();
		assertEquals(1, saved.size());
		assertEquals("alljokes", saved.get(0).getTableName());
		assertEquals(santaBanta(show).get(2).getContent(), saved.get(0).getContent());
	}

	@Test
	public void removingInACategoryClearsTheFavouriteAndShowsTheNextJoke() {
		ShowJokes show = starred(0, 2);
		star(show);
		AppFlow.answer(true);
		assertEquals("Removed from favourite", ShadowToast.getTextOfLatestToast());
		assertEquals(0, new DatabaseHelper(show).getAllFavourite().size());
		assertEquals(0, santaBanta(show).get(2).getFavourite());
		// Expects the text of the joke that followed the removed one, with the position still 3
		// and the total dropped from 12 to 11.
		assertEquals(santaBanta(show).get(3).getContent() + " | Santa Banta : 3/11", shown(show));
		assertFalse(show.findViewById(R.id.favouriteIcon).isSelected());
	}

	@Test
	public void favouritesScreenListsInCategoryOrderOpensAndReloads() {
		// Stars the Pati Patni joke before the Santa Banta one. The list is expected in category
		// order, so Santa Banta must be row 1.
		starred(2, 0);
		starred(0, 0);
		ActivityController<Favourite> controller = favourites();
		Favourite screen = controller.get();
		assertEquals("1. " + santaBanta(screen).get(0).getContent(),
				AppFlow.row(screen, R.id.listFavourite, 0));
		assertTrue(AppFlow.row(screen, R.id.listFavourite, 1).startsWith("2. Patni: Shaadi se pehle"));

		ShowJokes show = openFavourite(screen, 1);
		assertTrue(shown(show).endsWith(" | Favourite : 2/2"));
		star(show);
		AppFlow.answer(true);
		// Pausing and resuming makes the screen reload, so the row count must drop from 2 to 1.
		controller.pause().resume();
		assertEquals(1, AppFlow.rows(screen, R.id.listFavourite));
	}

	@Test
	public void removingTheFirstFavouriteUpdatesItsOwnTableAndShowsTheSecond() {
		starred(0, 0);
		starred(0, 1);
		starred(0, 2);
		Favourite screen = favourites().get();
		ShowJokes show = openFavourite(screen, 0);
		star(show);
		AppFlow.answer(true);
		assertEquals(0, santaBanta(show).get(0).getFavourite());
		// The first favourite was removed, so the old second favourite now shows as 1 of 2.
		assertEquals(santaBanta(show).get(1).getContent() + " | Favourite : 1/2", shown(show));
	}

	@Test
	public void removingTheLastThenTheOnlyFavouriteStepsBackThenCloses() {
		starred(0, 0);
		starred(0, 1);
		starred(0, 2);
		ShowJokes show = openFavourite(favourites().get(), 2);
		star(show);
		AppFlow.answer(true);
		// Removing the last of three steps back to the previous one, which becomes 2/2, and the
		// next removal gives 1/1. Removing the only one left finishes the screen.
		assertEquals(santaBanta(show).get(1).getContent() + " | Favourite : 2/2", shown(show));
		star(show);
		AppFlow.answer(true);
		assertEquals(santaBanta(show).get(0).getContent() + " | Favourite : 1/1", shown(show));
		assertFalse(show.isFinishing());
		star(show);
		AppFlow.answer(true);
		assertTrue(show.isFinishing());
		assertEquals(0, new DatabaseHelper(show).getAllFavourite().size());
	}

	@Test
	public void declinedRemovalAndEmptyFavouritesChangeNothing() {
		ShowJokes show = starred(0, 2);
		star(show);
		AppFlow.answer(false);
		assertTrue(show.findViewById(R.id.favouriteIcon).isSelected());
		// Declining leaves the counter at 3/12, unlike the 3/11 after a confirmed removal.
		assertEquals("Santa Banta : 3/12", AppFlow.text(show, R.id.messageListTextViewHeading));
		assertEquals(1, new DatabaseHelper(show).getAllFavourite().size());

		star(show);
		AppFlow.answer(true);
		Favourite screen = favourites().get();
		// With no favourites the list shows a single placeholder row, and a tap on it gives a
		// toast and starts no screen.
		assertEquals("No Data", AppFlow.row(screen, R.id.listFavourite, 0));
		AppFlow.tap(screen, R.id.listFavourite, 0);
		assertEquals("There is no data to show", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
