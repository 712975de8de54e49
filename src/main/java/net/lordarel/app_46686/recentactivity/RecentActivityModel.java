/*
 * Parses one feed into two named lists, kept apart in lists, while the base class's dataRows
 * collects both. It uses the base class's no-argument constructor, so no list named after the
 * class is loaded.
 */
package net.lordarel.app_46686.recentactivity;

import com.dd.plist.NSDictionary;

import java.util.Hashtable;
import java.util.List;

import net.lordarel.framework.AbstractDataRowModel;
import net.lordarel.models.DataRow;

/**
 * The recent-activity feed: its "official" and "users" lists.
 */
public class RecentActivityModel extends AbstractDataRowModel {

	public static final String TAG = RecentActivityModel.class.getName();
	private static final long serialVersionUID = 1L;
	private Hashtable<String, List<DataRow>> lists = new Hashtable<String, List<DataRow>>();

	public RecentActivityModel( String url ) throws Exception {
		NSDictionary rootDict = loadRoot( url );
		// This order puts users rows ahead of official rows in getData.
		lists.put( "users", parseSimpleList( rootDict, "users", null ) );
		lists.put( "official", parseSimpleList( rootDict, "official", null ) );
	}

	/**
	 * The list "official" or "users"; empty when the feed lacks it.
	 */
	public List<DataRow> getRecentActivity( String name ) {
		return lists.get( name );
	}
}
