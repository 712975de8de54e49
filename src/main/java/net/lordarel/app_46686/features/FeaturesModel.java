/*
 * Holds the rows of the "features" list of the plist feed at the URL.
 */
package net.lordarel.app_46686.features;

import net.lordarel.framework.AbstractDataRowModel;

public class FeaturesModel extends AbstractDataRowModel {

	private static final long serialVersionUID = 1L;

	public FeaturesModel( String url ) throws Exception {
		super( url );
	}
}
