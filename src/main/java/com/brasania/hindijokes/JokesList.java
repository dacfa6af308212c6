/*
 * Lists the jokes of one category, taken from the table named by the launching intent, and lets
 * the user narrow them with the action-bar SearchView. The intent supplies CATEGORYID, TABLENAME
 * and HEADING. Both onCreate and onResume query DatabaseHelper.getAllMessageByCategoryId with that
 * id and table, and onResume also puts the row count in the heading. A tap passes the visible list
 * and the tapped index to ShowJokes. The favourite menu item starts loading an interstitial ad and
 * opens Favourite at once; the ad is shown whenever loading finishes.
 */
package com.brasania.hindijokes;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class JokesList extends SherlockActivity implements SearchView.OnQueryTextListener {

	ListView messageList;

	int categoryId;
	String tableName;
	TextView headingTextView;
	private InterstitialAd interstitial;
	ArrayList<Message> messageListItems;

	MessageListAdapter messageListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_list);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#c7a271")));

		messageList = (ListView) findViewById(R.id.listViewMessageList);
		headingTextView = (TextView) findViewById(R.id.messageListTextViewHeading);

		// Defaults to 0 when the extra is missing; together with tableName it picks the rows to
		// load.
		categoryId = getIntent().getIntExtra("CATEGORYID", 0);

		tableName = getIntent().getStringExtra("TABLENAME");
		headingTextView.setText(getIntent().getStringExtra("HEADING"));

		Log.e("categoryId", " " + categoryId);
		Log.e("tableName", " " + tableName);
		Log.e("Heading", " " + getIntent().getStringExtra("HEADING"));

		messageListItems = new ArrayList<Message>();
		DatabaseHelper db = new DatabaseHelper(JokesList.this);
		// This load is superseded by the one in onResume, which runs after onCreate.
		messageListItems = (ArrayList<Message>) db
				.getAllMessageByCategoryId(categoryId, tableName);

		messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				// An empty list still shows one "No Data" row, so a tap on it only raises a toast.
				if (messageListItems.isEmpty()) {
					Toast.makeText(getApplicationContext(),
							"There is no data to show", Toast.LENGTH_SHORT).show();
					return;
				}

				Intent intent = new Intent();
				intent.setClass(JokesList.this, ShowJokes.class);
				intent.putExtra("INDEX", index);
				// The current field is sent, so after a search the index refers to the filtered
				// list the user is looking at.
				intent.putExtra("MESSAGELISTSERIALISABLE", messageListItems);
				intent.putExtra("HEADING",
						getIntent().getStringExtra("HEADING"));
				intent.putExtra("TABLENAME",
						getIntent().getStringExtra("TABLENAME"));
				startActivity(intent);

			}
		});

		messageListAdapter = new MessageListAdapter(JokesList.this, messageListItems);

		messageList.setAdapter(messageListAdapter);

	}

	/**
	 * interstitial stays null until the favourite menu item creates it, so this is only reached
	 * from that item's onAdLoaded callback.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {

		// Reloaded on each resume so the list and count match the table, e.g. HEADING "Funny" with
		// 12 rows shows "Funny ( 12)".
		DatabaseHelper db = new DatabaseHelper(JokesList.this);
		messageListItems = (ArrayList<Message>) db.getAllMessageByCategoryId(
				categoryId, tableName);

		messageListAdapter = new MessageListAdapter(this, messageListItems);

		messageList.setAdapter(messageListAdapter);

		headingTextView.setText(getIntent().getStringExtra("HEADING")
				+ " ( " + messageListItems.size() + ")");

		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getSupportMenuInflater().inflate(R.menu.search, menu);

		SearchView searchView = (SearchView) menu.findItem(R.id.action_search)
				.getActionView();

		searchView.setOnQueryTextListener(this);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.favourite:

			// A new ad is requested on every selection, and Favourite starts without waiting for
			// it.
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(getResources().getString(
					R.string.interstitial_id));
			interstitial.loadAd(adRequest);
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					displayInterstitial();
				}
			});
			Intent intent = new Intent();
			intent.setClass(this, Favourite.class);
			intent.putExtra("INDEX", 0);
			startActivity(intent);
			return true;

		// Returning true consumes the tap; typing is handled through onQueryTextChange.
		case R.id.action_search:
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// The list is cleared first and then refilled from the filter result. This is possible
		// because the filter searches the adapter's own searchData copy, not this list. The field
		// messageListAdapter is not reassigned here, so every query searches the full set from the
		// last onResume. Clearing the query therefore brings back all rows.
		messageListItems.clear();
		messageListItems.addAll(messageListAdapter.filter( newText,
				messageListItems));

		messageList.setAdapter(new MessageListAdapter(this, messageListItems));

		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		return true;
	}

}
