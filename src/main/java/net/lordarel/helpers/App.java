/*
 * A static holder for one application context, shared by the helpers. get returns null until set
 * has been called.
 */
package net.lordarel.helpers;

import android.content.Context;

/**
 * Holds the application context for the classes that have none of their own.
 */
public class App {

	public static final String TAG = App.class.getName();
	private static Context context;

	public static void set( Context appContext ) {
		context = appContext;
	}

	public static Context get() {
		return context;
	}
}
