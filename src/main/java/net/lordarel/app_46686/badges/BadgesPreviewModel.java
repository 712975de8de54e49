/*
 * Holds the rows of the "badgespreview" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.badges;

import net.lordarel.framework.AbstractDataRowModel;

public class BadgesPreviewModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public BadgesPreviewModel( String url ) throws Exception {
		super( url );
	}
}
