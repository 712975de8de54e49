/*
 * Holds the rows of the "comments" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.fanwall;

import net.lordarel.framework.AbstractDataRowModel;

public class CommentsModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public CommentsModel( String url ) throws Exception {
		super( url );
	}
}
