/*
 * Holds the rows of the "videos" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.videos;

import net.lordarel.framework.AbstractDataRowModel;

public class VideosModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public VideosModel( String url ) throws Exception {
		super( url );
	}
}
