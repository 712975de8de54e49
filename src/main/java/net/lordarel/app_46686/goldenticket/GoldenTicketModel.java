/*
 * Holds the rows of the "goldenticket" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.goldenticket;

import net.lordarel.framework.AbstractDataRowModel;

public class GoldenTicketModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public GoldenTicketModel( String url ) throws Exception {
		super( url );
	}
}
