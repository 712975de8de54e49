/*
 * String helpers: joining any number of parts, and stripping all whitespace.
 */
package net.lordarel.helpers;

public class Strings {

	public static final String TAG = Strings.class.getName();

	public static String build( String... parts ) {
		StringBuilder builder = new StringBuilder();
		for( String part : parts ) {
			// A null part is appended as the text null.
			builder.append( part );
		}
		return builder.toString();
	}

	public static String removeSpaces( String text ) {
		return text.replaceAll( "\\s", "" );
	}
}
