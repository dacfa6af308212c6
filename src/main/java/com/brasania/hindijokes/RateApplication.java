/*
 * Asks the user to rate the app in an alert dialog. "Rate Now" opens the market details page for
 * this app's package name, and shows a toast when no installed app can handle that link. "Later"
 * uses the same listener, but only BUTTON_POSITIVE is acted on, so that button just closes the
 * dialog.
 */
package com.brasania.hindijokes;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class RateApplication {
	public void rateApp(final Context context) {
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:

					Uri uri = Uri.parse("market://details?id="
							+ context.getPackageName());
					// Here i am using implict call to open the play store
					Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW,
							uri);
					// Without this catch, a device with no app for market: links would throw
					// ActivityNotFoundException.
					try {
						context.startActivity(myAppLinkToMarket);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(context,
								" unable to find market app",
								Toast.LENGTH_LONG).show();
					}
					break;
				}
			}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Rate for Application");
		builder.setMessage("Please rate this app.")
				.setPositiveButton("Rate Now", dialogClickListener)
				.setNegativeButton("Later", dialogClickListener).show();

	}
}
