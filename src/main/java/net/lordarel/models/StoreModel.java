/*
 * Only forwards the URL to AbstractDataRowModel; any exception its constructor throws passes on.
 */
package net.lordarel.models;

import net.lordarel.framework.AbstractDataRowModel;

public class StoreModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public StoreModel( String url ) throws Exception {
		super( url );
	}
}
