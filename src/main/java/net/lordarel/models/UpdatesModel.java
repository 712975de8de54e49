/*
 * An AbstractDataRowModel with nothing added; the URL and exceptions go through its constructor.
 */
package net.lordarel.models;

import net.lordarel.framework.AbstractDataRowModel;

public class UpdatesModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public UpdatesModel( String url ) throws Exception {
		super( url );
	}
}
