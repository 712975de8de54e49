/*
 * Holds the rows of the "friends" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.user;

import net.lordarel.framework.AbstractDataRowModel;

public class FriendsModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public FriendsModel( String url ) throws Exception {
		super( url );
	}
}
