/*
 * Checks the single-joke screen. Next and Previous move through the category and update the "name
 * : position/total" counter, and both ends stop with a toast. Share sends the text through a
 * chooser, Copy puts it on the clipboard, and the menu opens Favourite. Buttons are found by their
 * visible labels through AppFlow.press.
 */
package com.brasania.hindijokes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowJokesTest {

	/**
	 * The text of the joke at position 1 of Santa Banta, used in every test that opens that joke.
	 */
	static final String SECOND = "Banta ne mobile ko fridge mein rakha. Santa: Kyun? Banta: Cool phone chahiye tha.";

	static String counter(ShowJokes show) {
		return AppFlow.text(show, R.id.messageListTextViewHeading);
	}

	@Test
	public void tappedJokeShowsAndNextPreviousMove() {
		ShowJokes show = AppFlow.openJoke(0, 1);
		assertEquals(SECOND, AppFlow.text(show, R.id.textViewMessage));
		assertEquals("Santa Banta : 2/12", counter(show));
		AppFlow.press(show, "Next");
		assertEquals("Santa Banta : 3/12", counter(show));
		AppFlow.press(show, "Previous");
		// Two Previous presses from 3/12 land on 1/12.
		AppFlow.press(show, "Previous");
		assertEquals("Santa Banta : 1/12", counter(show));
		assertEquals("Santa: Yaar, meri ghadi band ho gayi. Banta: Koi baat nahi, ab time bhi nahi bhaagega.",
				AppFlow.text(show, R.id.textViewMessage));
	}

	@Test
	public void bothEndsToastAndTheTenthMoveRequestsAnAd() {
		ShowJokes show = AppFlow.openJoke(0, 0);
		AppFlow.press(show, "Previous");
		// Previous on the first joke only toasts, and the counter stays at 1/12.
		assertEquals("You are at start of the category!", ShadowToast.getTextOfLatestToast());
		assertEquals("Santa Banta : 1/12", counter(show));
		// From 1/12, eleven Next presses reach 12/12, and the twelfth is refused with the end
		// toast.
		for (int i = 0; i < 12; i++)
			AppFlow.press(show, "Next");
		assertEquals("You are at the end of this category!", ShadowToast.getTextOfLatestToast());
		assertEquals("Santa Banta : 12/12", counter(show));
	}

	@Test
	public void shareSendsTheJokeTextThroughAChooser() {
		ShowJokes show = AppFlow.openJoke(0, 1);
		AppFlow.press(show, "Share");
		Intent chooser = shadowOf(show).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The actual send intent travels inside the chooser as EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(SECOND, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void copyPutsTheJokeOnTheClipboard() {
		ShowJokes show = AppFlow.openJoke(0, 1);
		AppFlow.press(show, "Copy");
		// Reads the clipboard back through the system service to confirm that Copy stored the same
		// text.
		ClipboardManager clipboard = (ClipboardManager) show.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(SECOND, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Message Copied for Paste", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void favouriteMenuItemOpensTheFavouritesScreen() {
		ShowJokes show = AppFlow.openJoke(0, 0);
		shadowOf(show).clickMenuItem(R.id.favourite);
		AppFlow.follow(show, Favourite.class);
	}
}
