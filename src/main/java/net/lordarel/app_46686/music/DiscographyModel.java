/*
 * Holds the rows of the "discography" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.music;

import net.lordarel.framework.AbstractDataRowModel;

public class DiscographyModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public DiscographyModel( String url ) throws Exception {
		super( url );
	}
}
