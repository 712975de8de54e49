/*
 * Holds the rows of the "topusers" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.topusers;

import net.lordarel.framework.AbstractDataRowModel;

public class TopUsersModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public TopUsersModel( String url ) throws Exception {
		super( url );
	}
}
