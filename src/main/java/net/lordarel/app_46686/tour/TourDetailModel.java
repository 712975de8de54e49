/*
 * Holds the rows of the "tourdetail" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.tour;

import net.lordarel.framework.AbstractDataRowModel;

public class TourDetailModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public TourDetailModel( String url ) throws Exception {
		super( url );
	}
}
