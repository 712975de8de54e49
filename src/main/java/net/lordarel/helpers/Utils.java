/*
 * Small helpers: dip-to-pixel conversion by the system density, emptiness checks that accept null,
 * and the sub-package path of a screen class.
 */
package net.lordarel.helpers;

import android.content.res.Resources;

import java.util.Collection;

public class Utils {

	public static final String TAG = Utils.class.getName();

	public static int pix( int dips ) {
		// Rounds to the nearest pixel: 10 dips at density 1.5 gives 15.
		return Math.round( dips * Resources.getSystem().getDisplayMetrics().density );
	}

	public static boolean isEmpty( String text ) {
		return text == null || text.length() == 0;
	}

	public static boolean isEmpty( Collection<?> items ) {
		return items == null || items.isEmpty();
	}

	/**
	 * A screen lives in the sub-package named after it in lower case, less "Detail"; the QR
	 * screens live in "qrcodes".
	 */
	public static String prependSubPkgName( String screenName ) {
		// QRScanner gives qrcodes.QRScanner, and MapDetail gives map.MapDetail; a null name
		// throws.
		String subPackage = screenName.startsWith( "QR" ) ? "qrcodes" : screenName.replace( "Detail", "" ).toLowerCase();
		return Strings.build( subPackage, ".", screenName );
	}
}
