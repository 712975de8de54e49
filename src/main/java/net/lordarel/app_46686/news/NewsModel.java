/*
 * Holds the rows of the "news" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.news;

import net.lordarel.framework.AbstractDataRowModel;

public class NewsModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public NewsModel( String url ) throws Exception {
		super( url );
	}
}
