/*
 * Holds the rows of the "menussection" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.menus;

import net.lordarel.framework.AbstractDataRowModel;

public class MenusSectionModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public MenusSectionModel( String url ) throws Exception {
		super( url );
	}
}
