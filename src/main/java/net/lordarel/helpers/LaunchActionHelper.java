/*
 * Runs as a Runnable: it builds a view intent for the link and starts it from the activity. For a
 * moro link, it first swaps in an explicit intent for the mapped screen class.
 */
package net.lordarel.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import net.lordarel.app_46686.R;
import net.lordarel.config.ConfigManager;
import net.lordarel.constants.IntentExtras;

/**
 * Opens what a link points at: a moro://<controller>?guid=<id> link opens the screen that the
 * config maps the controller to, with the guid; any other link opens the browser. A link that
 * opens nothing shows the "link dead" toast.
 */
public class LaunchActionHelper implements Runnable {

	public static final String TAG = LaunchActionHelper.class.getName();
	private Activity activity;
	private String url;

	public LaunchActionHelper( Activity activity, String url, String action ) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			Uri uri = Uri.parse( url );
			Intent intent = new Intent( Intent.ACTION_VIEW, uri );
			if( UrlUtils.isMoroUrl( url ) ) {
				String screenName = ConfigManager.get().getControllerToSectionMap().get( uri.getHost() );
				// The screen name is placed in its sub-package under the app package, so
				// NewsDetail becomes <package>.news.NewsDetail.
				intent = new Intent( activity, Class.forName( Strings.build( activity.getPackageName(), ".", Utils.prependSubPkgName( screenName ) ) ) );
				intent.putExtra( IntentExtras.get( "guid" ), uri.getQueryParameter( "guid" ) );
			}
			activity.startActivity( intent );
		}
		catch( Exception e ) {
			Log.e( TAG, String.valueOf( url ), e );
			MoroToast.makeText( R.string.link_dead, Toast.LENGTH_LONG );
		}
	}
}
