/*
 * Adds nothing to AbstractDataRowModel: the URL goes to its constructor, and any exception passes
 * on.
 */
package net.lordarel.models;

import net.lordarel.framework.AbstractDataRowModel;

public class FavoritesModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public FavoritesModel( String url ) throws Exception {
		super( url );
	}
}
