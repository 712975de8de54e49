/*
 * Holds the rows of the "extras" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.items;

import net.lordarel.framework.AbstractDataRowModel;

public class ExtrasModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public ExtrasModel( String url ) throws Exception {
		super( url );
	}
}
