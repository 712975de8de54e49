/*
 * Holds the rows of the "menus" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.menus;

import net.lordarel.framework.AbstractDataRowModel;

public class MenusModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public MenusModel( String url ) throws Exception {
		super( url );
	}
}
