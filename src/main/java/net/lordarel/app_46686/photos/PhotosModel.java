/*
 * Holds the rows of the "photos" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.photos;

import net.lordarel.framework.AbstractDataRowModel;

public class PhotosModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public PhotosModel( String url ) throws Exception {
		super( url );
	}
}
