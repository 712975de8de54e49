/*
 * Holds the rows of the "items" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.items;

import net.lordarel.framework.AbstractDataRowModel;

public class ItemsModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public ItemsModel( String url ) throws Exception {
		super( url );
	}
}
