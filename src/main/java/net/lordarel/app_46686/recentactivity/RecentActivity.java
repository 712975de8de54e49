/*
 * Fetches the recent-activity feed in the background and, on the main thread, shows each row's
 * summary in a plain list. rows keeps the same order as the shown summaries, so a tap's position
 * finds its row. A load error hides the spinner and shows a toast.
 */
package net.lordarel.app_46686.recentactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.lordarel.app_46686.R;
import net.lordarel.config.ConfigManager;
import net.lordarel.dataaccess.DataAccess;
import net.lordarel.events.OnDataReadyAdapter;
import net.lordarel.framework.AbstractListActivityII;
import net.lordarel.helpers.LaunchActionHelper;
import net.lordarel.helpers.MoroToast;
import net.lordarel.helpers.Utils;
import net.lordarel.helpers.ViewBuilder;
import net.lordarel.models.DataRow;

/**
 * The recent-activity feed as a list; a row with a link opens it.
 */
public class RecentActivity extends AbstractListActivityII {

	public static final String TAG = RecentActivity.class.getName();
	/**
	 * Empty until the feed arrives, then replaced whole; read by index when a row is tapped.
	 */
	private List<DataRow> rows = new ArrayList<DataRow>();

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		setContentView( R.layout.list );
		configActionBar( getString( R.string.recent_activity ) );
		ViewBuilder.windowBackground( findViewById( R.id.window_container ) );

		DataAccess.newInstance().getFreshData( ConfigManager.get().getRecentActivityUrl(), "RecentActivity", new OnDataReadyAdapter() {
			@Override
			public void onDataReady( Object data ) {
				findViewById( R.id.progress_component_large ).setVisibility( View.GONE );
				// getData holds both of the model's lists, users rows before official rows.
				rows = ( (RecentActivityModel) data ).getData();
				List<String> summaries = new ArrayList<String>();
				for( DataRow row : rows ) {
					summaries.add( row.getValue( R.string.K_SUMMARY ) );
				}
				ViewBuilder.listView( getListView(), new ArrayAdapter<String>( RecentActivity.this, android.R.layout.simple_list_item_1, summaries ), null, false, true );
			}

			@Override
			public void onDataError( Exception e ) {
				findViewById( R.id.progress_component_large ).setVisibility( View.GONE );
				MoroToast.makeText( R.string.error_msg_no_app_data, Toast.LENGTH_LONG );
			}
		}, null );
	}

	@Override
	protected void onListItemClick( ListView list, View row, int position, long id ) {
		// A row without a link does nothing on a tap; only non-empty links are launched.
		String link = rows.get( position ).getValue( R.string.K_LINK );
		if( !Utils.isEmpty( link ) ) {
			new LaunchActionHelper( this, link, null ).run();
		}
	}
}
