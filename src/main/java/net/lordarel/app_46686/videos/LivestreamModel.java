/*
 * Holds the rows of the "livestream" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.videos;

import net.lordarel.framework.AbstractDataRowModel;

public class LivestreamModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public LivestreamModel( String url ) throws Exception {
		super( url );
	}
}
