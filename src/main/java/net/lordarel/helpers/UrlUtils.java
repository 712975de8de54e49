/*
 * Tells whether a link starts with the app's own prefix; null counts as no.
 */
package net.lordarel.helpers;

import net.lordarel.constants.Vals;

public class UrlUtils {

	public static final String TAG = UrlUtils.class.getName();

	public static boolean isMoroUrl( String url ) {
		return url != null && url.startsWith( Vals.MORO_PREFIX );
	}
}
