/*
 * Holds the rows of the "playlist" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.videos;

import net.lordarel.framework.AbstractDataRowModel;

public class PlaylistModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public PlaylistModel( String url ) throws Exception {
		super( url );
	}
}
