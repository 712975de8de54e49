/*
 * Holds the rows of the "locations" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.locations;

import net.lordarel.framework.AbstractDataRowModel;

public class LocationsModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public LocationsModel( String url ) throws Exception {
		super( url );
	}
}
