/*
 * Builds the launcher list from the config in one pass. Each section with a non-empty name adds
 * its row to sections and its title to the shown list, in the same order, so a tapped position
 * indexes straight into sections. No feed is loaded here, so the progress spinner is hidden at
 * once. A tap joins the prefix and the section's controller into a link and hands it to
 * LaunchActionHelper.
 */
package net.lordarel.app_46686.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.lordarel.app_46686.R;
import net.lordarel.config.ConfigManager;
import net.lordarel.constants.Vals;
import net.lordarel.framework.AbstractListActivityII;
import net.lordarel.helpers.LaunchActionHelper;
import net.lordarel.helpers.Strings;
import net.lordarel.helpers.Utils;
import net.lordarel.helpers.ViewBuilder;
import net.lordarel.models.DataRow;

/**
 * The launcher: lists the config's sections that have a screen and opens the one tapped.
 */
public class Home extends AbstractListActivityII {

	public static final String TAG = Home.class.getName();
	/**
	 * Runs parallel to the shown titles, since the adapter only holds text and a tap needs the
	 * section's controller.
	 */
	private List<DataRow> sections = new ArrayList<DataRow>();

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		setContentView( R.layout.list );
		configActionBar( getString( R.string.app_name ) );
		ViewBuilder.windowBackground( findViewById( R.id.window_container ) );
		findViewById( R.id.progress_component_large ).setVisibility( View.GONE );

		List<String> titles = new ArrayList<String>();
		for( DataRow section : ConfigManager.get().getSections() ) {
			if( !Utils.isEmpty( section.getValue( "name" ) ) ) {
				sections.add( section );
				titles.add( section.getValue( "title" ) );
			}
		}
		ViewBuilder.listView( getListView(), new ArrayAdapter<String>( this, android.R.layout.simple_list_item_1, titles ), null, false, true );
	}

	@Override
	protected void onListItemClick( ListView list, View row, int position, long id ) {
		String link = Strings.build( Vals.MORO_PREFIX, sections.get( position ).getValue( "controller" ) );
		new LaunchActionHelper( this, link, null ).run();
	}
}
