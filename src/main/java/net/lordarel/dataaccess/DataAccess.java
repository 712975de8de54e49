/*
 * Each call starts a DataThreadNetwork for the URL and wraps the listener so that both outcomes
 * are posted to the main looper. The key, URL, type and argument that the callbacks receive are
 * not passed on to the listener.
 */
package net.lordarel.dataaccess;

import android.os.Handler;
import android.os.Looper;

import net.lordarel.events.OnDataReadyAdapter;
import net.lordarel.events.OnNetworkDataListener;
import net.lordarel.framework.AbstractDataRowModel;

/**
 * Loads feeds in the background and hands the result to the listener on the main thread.
 */
public class DataAccess {

	public static final String TAG = DataAccess.class.getName();

	/**
	 * Returns a new object on each call; it holds no state.
	 */
	public static DataAccess newInstance() {
		return new DataAccess();
	}

	/**
	 * The model is cached under the URL's hash.
	 */
	public void getFreshData( String url, String type, final OnDataReadyAdapter listener, Object arg ) {
		// Bound to the main looper rather than the caller's, so getFreshData may be called from
		// any thread.
		final Handler mainHandler = new Handler( Looper.getMainLooper() );
		new DataThreadNetwork( url, type, new OnNetworkDataListener() {
			public void onCacheReady( final AbstractDataRowModel model, Integer key, String url, String type, Object arg ) {
				mainHandler.post( new Runnable() {
					public void run() {
						listener.onDataReady( model );
					}
				} );
			}

			public void onCacheError( final Exception e, Integer key, String url, String type, Object arg ) {
				mainHandler.post( new Runnable() {
					public void run() {
						listener.onDataError( e );
					}
				} );
			}
		}, url.hashCode(), arg ).start();
	}
}
