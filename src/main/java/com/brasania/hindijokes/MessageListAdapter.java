/*
 * Backs the joke lists. It keeps two copies of the given messages: data is what the list shows,
 * and searchData keeps the full set. filter rebuilds data from searchData by a case-insensitive
 * substring match on the content. getView numbers the rows from 1 and renders each content through
 * Html.fromHtml. When data is empty, a single "No Data" row is shown.
 */
package com.brasania.hindijokes;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class MessageListAdapter extends BaseAdapter implements View.OnClickListener {

	private Activity activity;
	/**
	 * Static, so each new adapter overwrites it with the inflater of the latest activity.
	 */
	private static LayoutInflater inflater = null;
	private ArrayList<Message> data = new ArrayList<Message>();
	private ArrayList<Message> searchData = new ArrayList<Message>();

	public Resources res;
	Message message;
	int i = 0;

	public MessageListAdapter(Activity a, ArrayList messageItems) {

		activity = a;
		data.addAll(messageItems);
		searchData.addAll(messageItems);
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	// A single "No Data" row is shown when the list is empty
	public int getCount() {
		// Zero messages still give a count of 1, so getView is asked for position 0 and draws "No
		// Data".
		return data.size() <= 0 ? 1 : data.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, not the Message at it.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder {
		public TextView text;
		public TextView text1;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		ViewHolder holder;

		if (convertView == null) {

			// Only the main text view is looked up; recycled rows get it back from the tag instead
			// of searching again.
			vi = inflater.inflate(R.layout.message_list_item, null);

			holder = new ViewHolder();
			holder.text = (TextView) vi.findViewById(R.id.message_text_view);
			vi.setTag(holder);

		} else

			holder = (ViewHolder) vi.getTag();

		if (data.size() <= 0) {
			holder.text.setText("No Data");

		}

		else {
			message = data.get(position);

			// Position 0 gets the prefix "1. ", position 1 gets "2. ", and so on.
			holder.text.setText( "" + (position + 1) + ". "
					+ Html.fromHtml(message.getContent()));

		}
		return vi;
	}

	@Override
	public void onClick(View v) {
		Log.v("CustomAdapter", "=====Row button clicked=====");
	}

	public ArrayList<Message> filter(String charText, ArrayList<Message> data) {
		// Lowercased in the default locale and trimmed, so "  Pati " matches any content
		// containing "pati" in any case.
		charText = charText.toLowerCase(Locale.getDefault()).trim();
		this.data.clear();
		// A blank query puts back the full set from searchData.
		if (charText.length() == 0) {
			this.data.addAll(searchData);
		} else {
			for (Message message : searchData) {
				Log.v("message.getContent().toLowerCase(Locale.getDefault()).contains(charText)"," :: "+message.getContent().toLowerCase(Locale.getDefault()).contains(charText));

				Log.v("message.getContent().toLowerCase(Locale.getDefault()).startsWith(charText)"," :: "+message.getContent().toLowerCase(Locale.getDefault()).startsWith(charText));

				if (message.getContent().toLowerCase(Locale.getDefault())
						.contains(charText)) {

					this.data.add(message);
					Log.v("Search Data", " :: " + message.getContent());

				}

			}
		}
		// The returned list is this adapter's own data field, not a copy.
		notifyDataSetChanged();
		return this.data;
	}
}
