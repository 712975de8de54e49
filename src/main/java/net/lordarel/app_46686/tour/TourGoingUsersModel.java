/*
 * Holds the rows of the "tourgoingusers" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.tour;

import net.lordarel.framework.AbstractDataRowModel;

public class TourGoingUsersModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public TourGoingUsersModel( String url ) throws Exception {
		super( url );
	}
}
