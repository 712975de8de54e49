/*
 * Holds the rows of the "geofencing" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.geofencing;

import net.lordarel.framework.AbstractDataRowModel;

public class GeoFencingModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public GeoFencingModel( String url ) throws Exception {
		super( url );
	}
}
