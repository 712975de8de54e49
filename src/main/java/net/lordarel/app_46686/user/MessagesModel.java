/*
 * Holds the rows of the "messages" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.user;

import net.lordarel.framework.AbstractDataRowModel;

public class MessagesModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public MessagesModel( String url ) throws Exception {
		super( url );
	}
}
