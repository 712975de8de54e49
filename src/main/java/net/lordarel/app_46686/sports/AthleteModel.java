/*
 * Holds the rows of the "athlete" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.sports;

import net.lordarel.framework.AbstractDataRowModel;

public class AthleteModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public AthleteModel( String url ) throws Exception {
		super( url );
	}
}
