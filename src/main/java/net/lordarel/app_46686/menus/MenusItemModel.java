/*
 * Holds the rows of the "menusitem" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.menus;

import net.lordarel.framework.AbstractDataRowModel;

public class MenusItemModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public MenusItemModel( String url ) throws Exception {
		super( url );
	}
}
