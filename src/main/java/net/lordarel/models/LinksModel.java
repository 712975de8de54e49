/*
 * Adds nothing of its own: the URL goes to AbstractDataRowModel, and exceptions pass on.
 */
package net.lordarel.models;

import net.lordarel.framework.AbstractDataRowModel;

public class LinksModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public LinksModel( String url ) throws Exception {
		super( url );
	}
}
