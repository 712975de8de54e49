/*
 * Holds the rows of the "attendees" list of the plist feed at the given URL.
 */
package net.lordarel.app_46686.attendees;

import net.lordarel.framework.AbstractDataRowModel;

public class AttendeesModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public AttendeesModel( String url ) throws Exception {
		super( url );
	}
}
