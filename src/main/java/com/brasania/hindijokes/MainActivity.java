/*
 * Starts the app by making sure the jokes database exists, then reads every category from it and
 * shows each one as a row with its name and joke count. Tapping a row starts JokesList for that
 * category. createDatabase runs before getAllCategory, so the query reads the prepared database.
 * The click listener indexes the same categoryListItems list that built the rows, so the rows and
 * the list entries must stay in the same order. The options menu holds a rate entry, which
 * RateApplication handles.
 */
package com.brasania.hindijokes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: copies the jokes database on first start and lists its categories with their joke
 * counts. A tap opens the category in JokesList.
 */
public class MainActivity extends Activity {

	ListView categoryList;
	/**
	 * Kept as a field so the click listener can map a tapped row index back to its Category: row i
	 * of the adapter is element i of this list.
	 */
	List<Category> categoryListItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_list);
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#c7a271")));
		categoryList = (ListView) findViewById(R.id.listViewMessageList);

		DatabaseHelper db = new DatabaseHelper(MainActivity.this);
		try {
			// An IOException is only printed, so start-up carries on and getAllCategory queries
			// whatever database is present.
			db.createDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		categoryListItems = db.getAllCategory(DatabaseHelper.TABLE_CATEGORY);

		ArrayList<String> rows = new ArrayList<String>();
		for (Category category : categoryListItems) {
			// Builds rows such as "Santa Banta ( 12)", with a space after the opening parenthesis
			// but none before the closing one. The tests compare this exact text.
			rows.add(category.getName() + " ( "
					+ category.getTotalMessagesInCategory() + ")");
		}
		categoryList.setAdapter(new ArrayAdapter<String>(this,
				R.layout.message_list_item, R.id.message_text_view, rows));

		categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, JokesList.class);
				// These three extras tell JokesList which category to load, which table to read it
				// from and what heading to show.
				intent.putExtra("CATEGORYID", categoryListItems.get(index).getId());
				intent.putExtra("TABLENAME", DatabaseHelper.TABLE_MESSAGES);
				intent.putExtra("HEADING", categoryListItems.get(index).getName());
				startActivity(intent);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.rate) {
			new RateApplication().rateApp(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
