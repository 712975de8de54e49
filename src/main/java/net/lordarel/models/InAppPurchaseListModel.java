/*
 * Only forwards the URL to AbstractDataRowModel's constructor, whose exceptions pass through
 * unchanged.
 */
package net.lordarel.models;

import net.lordarel.framework.AbstractDataRowModel;

public class InAppPurchaseListModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public InAppPurchaseListModel( String url ) throws Exception {
		super( url );
	}
}
