/*
 * Holds the rows of the "home" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.home;

import net.lordarel.framework.AbstractDataRowModel;

public class HomeModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public HomeModel( String url ) throws Exception {
		super( url );
	}
}
