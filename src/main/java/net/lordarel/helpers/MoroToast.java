/*
 * Shows a toast for a string resource using the application context, so no activity is needed.
 */
package net.lordarel.helpers;

import android.widget.Toast;

public class MoroToast {

	public static final String TAG = MoroToast.class.getName();

	public static void makeText( int resId, int duration ) {
		Toast.makeText( App.get(), resId, duration ).show();
	}
}
