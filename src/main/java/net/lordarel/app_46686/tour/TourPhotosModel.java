/*
 * Holds the rows of the "tourphotos" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.tour;

import net.lordarel.framework.AbstractDataRowModel;

public class TourPhotosModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public TourPhotosModel( String url ) throws Exception {
		super( url );
	}
}
