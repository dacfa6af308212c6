/*
 * Checks a category's joke list: its heading, its numbered rows and the search box that filters
 * them. searchView finds the SearchView anywhere in the window's view tree rather than by id.
 * Setting a query without submitting it is enough to refilter the list.
 */
package com.brasania.hindijokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JokesListTest {

	static SearchView searchView(JokesList list) {
		return AppFlow.find(list.getWindow().getDecorView(), SearchView.class, null);
	}

	@Test
	public void categoryShowsItsNumberedJokesUnderTheHeading() {
		JokesList list = AppFlow.openCategory(1);
		assertEquals("Teacher Student ( 4)", AppFlow.text(list, R.id.messageListTextViewHeading));
		assertEquals(4, AppFlow.rows(list, R.id.listViewMessageList));
		assertEquals("1. Teacher: Tum late kyun aaye? Student: Board par likha tha School Ahead, Go Slow.",
				AppFlow.row(list, R.id.listViewMessageList, 0));
	}

	@Test
	public void searchFiltersAndATapOpensTheFoundJoke() {
		JokesList list = AppFlow.openCategory(0);
		// The upper-case query still matches "Doctor", so matching ignores case. The opened joke
		// is then counted within the filtered list, as 1/1.
		searchView(list).setQuery("DOCTOR", false);
		assertEquals(1, AppFlow.rows(list, R.id.listViewMessageList));
		assertEquals("1. Banta: Doctor sahab, mujhe bhoolne ki bimari hai. Doctor: Kab se? Banta: Kaunsi bimari?",
				AppFlow.row(list, R.id.listViewMessageList, 0));
		AppFlow.tap(list, R.id.listViewMessageList, 0);
		ShowJokes show = AppFlow.follow(list, ShowJokes.class);
		assertEquals("Santa Banta : 1/1", AppFlow.text(show, R.id.messageListTextViewHeading));
	}

	@Test
	public void searchWithNoMatchShowsNoDataThatOpensNothingAndABlankQueryRestoresAll() {
		JokesList list = AppFlow.openCategory(0);
		SearchView search = searchView(list);
		search.setQuery("xyz", false);
		assertEquals(1, AppFlow.rows(list, R.id.listViewMessageList));
		// A query with no match leaves one placeholder row rather than an empty list.
		assertEquals("No Data", AppFlow.row(list, R.id.listViewMessageList, 0));
		AppFlow.tap(list, R.id.listViewMessageList, 0);
		assertEquals("There is no data to show", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(list).getNextStartedActivity());
		// A query of only spaces restores all 12 jokes, so a blank query counts as no filter.
		search.setQuery("  ", false);
		assertEquals(12, AppFlow.rows(list, R.id.listViewMessageList));
	}
}
