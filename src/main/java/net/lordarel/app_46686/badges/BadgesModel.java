/*
 * Holds the rows of the "badges" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.badges;

import net.lordarel.framework.AbstractDataRowModel;

public class BadgesModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public BadgesModel( String url ) throws Exception {
		super( url );
	}
}
