/*
 * Holds the rows of the "ustream" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.videos;

import net.lordarel.framework.AbstractDataRowModel;

public class UstreamModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public UstreamModel( String url ) throws Exception {
		super( url );
	}
}
