/*
 * Follows a scanned QR code: run() starts a background task that requests the URL through the
 * shared HttpClient. Once it finishes, the response text is handed to LaunchActionHelper on the
 * main thread with the UNLOCK action.
 */
package net.lordarel.app_46686.qrcodes;

import android.app.Activity;
import android.os.AsyncTask;

import net.lordarel.constants.Vals;
import net.lordarel.helpers.HttpClient;
import net.lordarel.helpers.LaunchActionHelper;

public class QRActivityStarter implements Runnable {

	public static final String TAG = QRActivityStarter.class.getName();
	private String url;
	private Activity activity;

	public QRActivityStarter( Activity activity, String url ) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		// As with any AsyncTask, run() must be called on the main thread.
		new StarterTask().execute();
	}

	private class StarterTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground( Void... params ) {
			return HttpClient.get().executeHttpMethod( url );
		}

		@Override
		protected void onPostExecute( String result ) {
			// Do the Launching
			new LaunchActionHelper( activity, result, Vals.UNLOCK ).run();
		}
	}

}
