/*
 * Shows every row of the favourite table as a numbered list and opens ShowJokes on the tapped row.
 * The list is loaded in onResume rather than onCreate, so it is rebuilt from the database each
 * time the screen comes back to the front. The click listener reads the messageListItems field at
 * tap time, so it always passes on the list from the latest reload.
 */
package com.brasania.hindijokes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class Favourite extends Activity {

	ListView listFavourite;
	ArrayList<Message> messageListItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.favourite);
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#c7a271")));
		listFavourite = (ListView) findViewById(R.id.listFavourite);

		// Placeholder only; onResume replaces it with the database rows before the user can tap
		// anything.
		messageListItems = new ArrayList<Message>();

		listFavourite.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				// With no favourites the adapter still shows one "No Data" row at index 0, so that
				// tap lands here instead of opening ShowJokes with an empty list.
				if (messageListItems.size() == 0) {

					Toast.makeText(getApplicationContext(),
							"There is no data to show", Toast.LENGTH_SHORT)
							.show();
				} else {
					Intent intent = new Intent();
					intent.setClass(Favourite.this, ShowJokes.class);
					intent.putExtra("INDEX", index);
					intent.putExtra("MESSAGELISTSERIALISABLE", messageListItems);
					intent.putExtra("HEADING", "Favourite");
					intent.putExtra("TABLENAME",
							DatabaseHelper.TABLE_MESSAGES_FAVOURITE);
					startActivity(intent);
				}
			}

		});

	}

	@Override
	protected void onResume() {

		super.onResume();
		// A fresh helper is made and closed on every resume, so changes to the favourite table
		// made on other screens show up on return.
		DatabaseHelper db = new DatabaseHelper(Favourite.this);
		messageListItems = (ArrayList<Message>) db.getAllFavourite();
		db.close();
		listFavourite.setAdapter(new MessageListAdapter(this, messageListItems));
	}

}
