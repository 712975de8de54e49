/*
 * Shows the QR scanning instructions as a numbered list built from five fixed string resources, in
 * the themed list layout with the K_MORE_BG background. onCreate sets up the background before
 * creating the adapter because the adapter is told whether a background image is present. Only
 * then is the adapter filled with the help rows.
 */
package net.lordarel.app_46686.qrcodes;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.lordarel.app_46686.R;
import net.lordarel.config.ThemeManager;
import net.lordarel.framework.AbstractListActivityII;
import net.lordarel.helpers.ViewBuilder;
import net.lordarel.models.DataRow;

public class QRHelp extends AbstractListActivityII {

	public static final String TAG = QRHelp.class.getName();
	private QRHelpListAdapter listAdapter;

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		setContentView( R.layout.list );
		configActionBar( getString( R.string.qr_scan_title_instructions ) );
		ViewBuilder.windowBackground( findViewById( R.id.window_container ) );
		super.initBackground();

		// The list content is local, so the large progress indicator from the shared layout is
		// hidden right away.
		findViewById( R.id.progress_component_large ).setVisibility( View.GONE );

		listAdapter = new QRHelpListAdapter( this );
		listAdapter.setListHasBackground( hasBackgroundImage() );
		ViewBuilder.listView( getListView(), listAdapter, null, hasBackgroundImage(), true );

		listAdapter.setItems( buildHelpItems() );
	}

	@Override
	protected String getBackgroundImageUrl() {
		return ThemeManager.get().getBackgroundUrl( R.string.K_MORE_BG );
	}

	/**
	 * Each row holds a single value under QRHelpListAdapter.KEY_HELP_TEXT, the key the adapter
	 * reads. The list order, line1 to line5, becomes the displayed numbering 1 to 5.
	 */
	private List<DataRow> buildHelpItems() {
		List<DataRow> items = new ArrayList<DataRow>();

		DataRow row = new DataRow( 1 );
		row.keys = new String[] { QRHelpListAdapter.KEY_HELP_TEXT };
		row.values = new String[] { getString( R.string.qr_help_line1 ) };
		items.add( row );

		DataRow row1 = new DataRow( 1 );
		row1.keys = new String[] { QRHelpListAdapter.KEY_HELP_TEXT };
		row1.values = new String[] { getString( R.string.qr_help_line2 ) };
		items.add( row1 );

		DataRow row2 = new DataRow( 1 );
		row2.keys = new String[] { QRHelpListAdapter.KEY_HELP_TEXT };
		row2.values = new String[] { getString( R.string.qr_help_line3 ) };
		items.add( row2 );

		DataRow row3 = new DataRow( 1 );
		row3.keys = new String[] { QRHelpListAdapter.KEY_HELP_TEXT };
		row3.values = new String[] { getString( R.string.qr_help_line4 ) };
		items.add( row3 );

		DataRow row4 = new DataRow( 1 );
		row4.keys = new String[] { QRHelpListAdapter.KEY_HELP_TEXT };
		row4.values = new String[] { getString( R.string.qr_help_line5 ) };
		items.add( row4 );

		return items;
	}
}
