/*
 * Shows one joke at a time from a list passed in through the launching Intent, and lets the user
 * step back and forth, share it, copy it, and add or remove it as a favourite. onCreate reads the
 * list, the starting INDEX and a table name from the Intent extras. Every handler then reads or
 * changes messageListItems at INDEX, which acts as a shared cursor. Favourite changes go through
 * DatabaseHelper: adding updates the source table and inserts a row into "favourite"; removing
 * updates the table, calls removefromFavourite and drops the item from the list in memory.
 * Interstitial ads are requested when a favourite is removed and on every tenth forward step, and
 * each is shown once it has loaded.
 */
package com.brasania.hindijokes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ShowJokes extends Activity {

	FrameLayout showMessageRelativeLayout;
	TextView messageTextView;
	TextView txtViewCounter;
	ImageView favoriteIcon;
	String messageReceived;
	String categoryName;
	ArrayList<Message> messageListItems;
	/**
	 * Position in messageListItems of the joke on screen; every handler reads the item at this
	 * position, so it must stay within 0..size-1.
	 */
	int INDEX;
	/**
	 * Favourite flag of the current item: 0 means not a favourite, and any other value means it is
	 * one.
	 */
	int favouriteVal;
	/**
	 * Table name from the "TABLENAME" extra; used when adding a favourite, and as the fallback
	 * when removing one if the item has no table name of its own.
	 */
	String tableName;
	int infoVisibility = 0;
	/**
	 * Counts forward steps that actually moved since the last ad request; next() resets it at 10.
	 */
	int ads_display=0;
	
	/**
	 * A new instance replaces this one on each ad request, and displayInterstitial always acts on
	 * the latest one.
	 */
	private InterstitialAd interstitial; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_message);
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#c7a271")));
		messageTextView = (TextView) findViewById(R.id.textViewMessage);
		messageReceived = getIntent().getStringExtra("MESSAGE");
		favoriteIcon = (ImageView) findViewById(R.id.favouriteIcon);
		txtViewCounter = (TextView) findViewById(R.id.messageListTextViewHeading);

		// The extra must hold a list with INDEX in range, because the item at INDEX is read
		// straight away.
		messageListItems = (ArrayList<Message>) getIntent()
				.getSerializableExtra("MESSAGELISTSERIALISABLE");
		// INDEX falls back to 0 when the extra is absent.
		INDEX = getIntent().getIntExtra("INDEX", 0);
		tableName = getIntent().getStringExtra("TABLENAME");
		messageReceived = messageListItems.get(INDEX).getContent();

		categoryName = getIntent().getStringExtra("HEADING");
		favouriteVal = messageListItems.get(INDEX).getFavourite();
		// The icon's selected state mirrors the favourite flag, and the click listener branches on
		// it to decide whether a tap adds or removes.
		if (favouriteVal == 0) {
			favoriteIcon.setSelected(false);
		} else {
			favoriteIcon.setSelected(true);
		}
		if (messageReceived == null)
			messageReceived = "no data from list";
		messageTextView.setText(messageReceived);
		
		favoriteIcon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// A selected icon means the item is already a favourite, so removal asks for
				// confirmation first; adding happens at once with no dialog.
				if (favoriteIcon.isSelected()) {

					new AlertDialog.Builder(ShowJokes.this)
							.setTitle("Already in your favourite list")
							.setMessage(
									"Do you want to delete this entry from favourite?")
							.setPositiveButton(android.R.string.yes,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {

											// cat_id and status_id come from the item's id and
											// heading, and favourite 0 clears the flag.
											ContentValues values = new ContentValues();
											values.put("cat_id",
													messageListItems
															.get(INDEX)
															.getId());
											values.put("status_id",
													messageListItems
															.get(INDEX)
															.getHeading());
											values.put("favourite", 0);
											
											// The ad loads asynchronously; onAdLoaded shows it
											// only once loading has finished.
											AdRequest adRequest = new AdRequest.Builder()
									        .build();
											
											interstitial = new InterstitialAd(ShowJokes.this);
											interstitial.setAdUnitId(getResources().getString(R.string.interstitial_id));

											    // Begin loading your interstitial
											    interstitial.loadAd(adRequest);

											    // Set Ad Listener to use the callbacks below
											    interstitial.setAdListener(new AdListener() {
											        @Override
											        public void onAdLoaded() {
											            displayInterstitial();
											        }
											    });
											try {
												DatabaseHelper db = new DatabaseHelper(
														ShowJokes.this);
												Log.e("messageListItems.get(INDEX).getTableName()"," :: "+messageListItems
														.get(INDEX)
														.getTableName());
												// The table name stored on the item is used first,
												// and the Intent's tableName is used only when that
												// is null.
												if(messageListItems
														.get(INDEX)
														.getTableName()!=null) {
													db.updateTable(
														messageListItems
																.get(INDEX)
																.getTableName(),
														values);
												} else {
													db.updateTable(
															tableName,
															values);
												}
												// The same values, including the key columns, are
												// passed on to removefromFavourite.
												db.removefromFavourite(values);
												
												Toast.makeText(
														getApplicationContext(),
														"Removed from favourite",
														Toast.LENGTH_SHORT)
														.show();

												// The flag is cleared on the item before the item is
												// removed from the list.
												messageListItems.get(INDEX)
														.setFavourite(0);

												// Dropping the current item shifts later items down
												// by one, so INDEX now holds the next item. The check
												// below keeps INDEX within 0..size-1; for example,
												// removing the last of 3 items leaves size 2 and
												// INDEX 2, so INDEX steps back to 1.
												messageListItems.remove(INDEX);

												if (messageListItems.isEmpty()) {
													finish();
												} else {
													if (INDEX == messageListItems
															.size())
														INDEX--;
												}

												messageTextView
														.setText(messageListItems
																.get(INDEX)
																.getContent());
												// The icon is refreshed from the new current item,
												// which may itself be a favourite.
												favoriteIcon.setSelected(messageListItems
														.get(INDEX).getFavourite() != 0);
												txtViewCounter
														.setText(categoryName
																+ " : "
																+ (INDEX + 1)
																+ "/"
																+ messageListItems
																		.size());
											} catch (Exception e) {
												// Any failure is only printed, so the list, INDEX
												// and the views keep whatever state they had
												// reached.
												e.printStackTrace();
											}
										}
									})
							.setNegativeButton(android.R.string.no,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									})
							.setIcon(android.R.drawable.ic_dialog_alert).show();
				} else {

					try {
						DatabaseHelper db = new DatabaseHelper(
								ShowJokes.this);
						ContentValues values = new ContentValues();
						values.put("cat_id", messageListItems.get(INDEX)
								.getId());
						values.put("status_id", messageListItems.get(INDEX)
								.getHeading());
						// Unlike removal, the joke text goes into values as well, so the favourite
						// row carries the content.
						values.put("status", messageListItems.get(INDEX)
								.getContent());
						values.put("favourite", 1);
						db.updateTable(tableName,
								values);
						// tableName is added only after the update, so that column is written only
						// to the favourite row and not to the source table.
						values.put("tableName", tableName);
						boolean returnBoolean = db.insertIntoTable(
								"favourite", values);
						// The icon and the in-memory flag change only if the insert reports
						// success; otherwise the icon stays unselected.
						if (returnBoolean) {
							Toast.makeText(getApplicationContext(),
									"Added to avourite ", Toast.LENGTH_SHORT)
									.show();

							messageListItems.get(INDEX).setFavourite(1);
							favoriteIcon.setSelected(true);
						} else {
							favoriteIcon.setSelected(false);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		});
		
		
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Shows a 1-based position on each resume; for example, INDEX 0 in a list of 5 gives "name
		// : 1/5".
		txtViewCounter
		.setText(categoryName
				+ " : "
				+ (INDEX + 1)
				+ "/"
				+ messageListItems
						.size());
	}

	//Code for the previous button click
	public void previous(View view){
		// At the start, INDEX stays 0 and the same item is drawn again below.
		if(INDEX>0)INDEX--;
		else
			Toast.makeText(getApplicationContext(), "You are at start of the category!", Toast.LENGTH_SHORT).show();

		favouriteVal = messageListItems.get(INDEX).getFavourite();

		if (favouriteVal == 0) {
			favoriteIcon.setSelected(false);
		} else {
			favoriteIcon.setSelected(true);
		}

		messageTextView.setText(messageListItems.get(INDEX).getContent());
		txtViewCounter.setText(categoryName+" : "+(INDEX+1)+"/"+messageListItems.size());
	}

	//Code for the next message button click
	public void next(View view) {
		
		// The bound keeps INDEX in range: with 5 items, INDEX 3 moves to 4, while INDEX 4 stays
		// where it is and a toast appears.
		if(INDEX<messageListItems.size()-1) {
			INDEX++;
			// Only real moves are counted, so the tenth move resets the count to 0 and requests an
			// ad.
			ads_display++;
		 if (ads_display>=10) {
			 ads_display=0;
			 AdRequest adRequest = new AdRequest.Builder()
		        .build();
				
				interstitial = new InterstitialAd(ShowJokes.this);
				interstitial.setAdUnitId(getResources().getString(R.string.interstitial_id));

				    // Begin loading your interstitial
				    interstitial.loadAd(adRequest);

				    // Set Ad Listener to use the callbacks below
				    interstitial.setAdListener(new AdListener() {
				        @Override
				        public void onAdLoaded() {
				            displayInterstitial();
				        }
				    });
			 
		 }
		}
		else
			Toast.makeText(getApplicationContext(), "You are at the end of this category!", Toast.LENGTH_SHORT).show();
		
		favouriteVal = messageListItems.get(INDEX).getFavourite();

		if (favouriteVal == 0) {
			favoriteIcon.setSelected(false);
		} else {
			favoriteIcon.setSelected(true);
		}
		messageTextView.setText(messageListItems.get(INDEX).getContent());
		txtViewCounter.setText(categoryName+" : "+(INDEX+1)+"/"+messageListItems.size());
	}


	//code for sharing funcionality
	public void share(View view){
		String shareBody = messageListItems.get(INDEX).getContent();
		// Sends the current joke as plain text through the system chooser.
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Select to Share"));
	}
	public void copy(View view){
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
		// The heading becomes the clip label and the joke content becomes the copied text.
		ClipData clipdata = ClipData.newPlainText(messageListItems.get(INDEX).getHeading(),messageListItems.get(INDEX).getContent());
		clipboard.setPrimaryClip(clipdata);
		Toast.makeText(getApplicationContext(), "Message Copied for Paste", Toast.LENGTH_SHORT).show();

	}
	
	public void showInfo(View view){
	}
	//adding menu options on the customized action bar. 	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		MenuInflater menuInflater=getMenuInflater();
		menuInflater.inflate(R.menu.items, menu);
		// Inflates R.menu.items into the action bar before the default handling.
		return super.onCreateOptionsMenu(menu);
	}
	
	//associating each item in the menu with the respective button
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		super.onOptionsItemSelected(item);
		switch(item.getItemId()) 
		{
		// Opens the Favourite activity starting at position 0.
		case R.id.favourite:
			Intent intent=new Intent();
			intent.setClass(this, Favourite.class);
			intent.putExtra("INDEX",0);
			startActivity(intent);
			break;
		}
		// Returns true for every item, including ids that no case handles.
		return true;
	}

	/**
	 * Called from onAdLoaded; the isLoaded check means nothing is shown if the ad is not ready.
	 */
	public void displayInterstitial() {
	    // If Ads are loaded, show Interstitial else show nothing.
	    if (interstitial.isLoaded()) {
	        interstitial.show();
	    }
	}
}
