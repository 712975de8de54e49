/*
 * Maps a string resource ID to its text through the stored application context.
 */
package net.lordarel.helpers;

/**
 * Turns a K_* string resource into the feed key it names.
 */
public class Keys {

	public static final String TAG = Keys.class.getName();

	public static String get( int keyRes ) {
		return App.get().getString( keyRes );
	}
}
