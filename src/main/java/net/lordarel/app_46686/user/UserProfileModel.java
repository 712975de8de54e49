/*
 * Holds the rows of the "userprofile" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.user;

import net.lordarel.framework.AbstractDataRowModel;

public class UserProfileModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public UserProfileModel( String url ) throws Exception {
		super( url );
	}
}
