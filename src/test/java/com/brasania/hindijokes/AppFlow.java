/*
 * Test helpers that drive the real screens through Robolectric. tap and row read views from a
 * list's adapter. find and press locate a button by its label in the view tree. follow takes the
 * last intent an activity started, asserts its target class and builds that activity. openCategory
 * and openJoke chain these helpers from a fresh MainActivity. answer idles the main looper around
 * a dialog click, so the dialog is shown and its handler has run before the test checks.
 */
package com.brasania.hindijokes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Walks the app as a user does: taps rows and starts the next screen with the intent the app sent.
 */
class AppFlow {

	static void tap(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		// The row view comes from the adapter, so no laid-out child is needed, and position also
		// serves as the item id.
		list.performItemClick(list.getAdapter().getView(position, null, list),
				position, position);
	}

	static int rows(Activity activity, int listId) {
		return ((ListView) activity.findViewById(listId)).getAdapter().getCount();
	}

	static String row(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		// Assumes the adapter's row view is itself a TextView.
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}

	static String text(Activity activity, int viewId) {
		return ((TextView) activity.findViewById(viewId)).getText().toString();
	}

	/** The first view of the type on the screen, with the text when one is given. */
	static <T extends View> T find(View view, Class<T> type, String text) {
		// The TextView cast runs only when text is given, so pass text only for TextView types
		// such as Button.
		if (type.isInstance(view)
				&& (text == null || text.equals(((TextView) view).getText().toString())))
			return type.cast(view);
		// Searches depth-first through the children in order, so the first match in tree order
		// wins.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type, text);
				if (found != null)
					return found;
			}
		return null;
	}

	static void press(Activity activity, String word) {
		// Throws NullPointerException if no button carries exactly that label.
		find(activity.getWindow().getDecorView(), Button.class, word).performClick();
	}

	static <T extends Activity> T follow(Activity from, Class<T> screen) {
		// getNextStartedActivity takes the intent off the queue, so each follow needs its own
		// started activity.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The screen is built with the captured intent, so it sees the extras the app put there.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static JokesList openCategory(int position) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		tap(main, R.id.listViewMessageList, position);
		return follow(main, JokesList.class);
	}

	static ShowJokes openJoke(int category, int joke) {
		JokesList list = openCategory(category);
		tap(list, R.id.listViewMessageList, joke);
		return follow(list, ShowJokes.class);
	}

	/** Answers the dialog on screen with its positive or negative button. */
	static void answer(boolean yes) {
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog()
				.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE)
				.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
