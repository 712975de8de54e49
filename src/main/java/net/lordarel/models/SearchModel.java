/*
 * Adds nothing to AbstractDataRowModel; the URL and any exception pass straight through.
 */
package net.lordarel.models;

import net.lordarel.framework.AbstractDataRowModel;

public class SearchModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public SearchModel( String url ) throws Exception {
		super( url );
	}
}
