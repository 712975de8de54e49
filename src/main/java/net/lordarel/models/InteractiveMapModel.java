/*
 * An AbstractDataRowModel with no additions; its constructor simply passes the URL and any
 * exception on.
 */
package net.lordarel.models;

import net.lordarel.framework.AbstractDataRowModel;

public class InteractiveMapModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public InteractiveMapModel( String url ) throws Exception {
		super( url );
	}
}
