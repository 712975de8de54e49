/*
 * Holds the rows of the "categories" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.categories;

import net.lordarel.framework.AbstractDataRowModel;

public class CategoriesModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public CategoriesModel( String url ) throws Exception {
		super( url );
	}
}
