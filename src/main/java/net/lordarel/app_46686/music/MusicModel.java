/*
 * Holds the rows of the "music" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.music;

import net.lordarel.framework.AbstractDataRowModel;

public class MusicModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public MusicModel( String url ) throws Exception {
		super( url );
	}
}
