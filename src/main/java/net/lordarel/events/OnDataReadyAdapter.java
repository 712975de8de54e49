/*
 * Base for getFreshData listeners; DataAccess calls its methods on the main thread.
 */
package net.lordarel.events;

/**
 * Hears the result of a feed load; each method does nothing until overridden.
 */
public abstract class OnDataReadyAdapter {

	public static final String TAG = OnDataReadyAdapter.class.getName();

	public void onDataReady( Object data ) {
	}

	public void onDataError( Exception e ) {
	}
}
