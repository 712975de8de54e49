/*
 * Draws each help line as a row number beside its text, reusing a DoubleTextViewHolder kept in the
 * row's tag.
 */
package net.lordarel.app_46686.qrcodes;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.lordarel.app_46686.R;
import net.lordarel.framework.AbstractListAdapter;
import net.lordarel.helpers.ViewBuilder;
import net.lordarel.models.DataRow;
import net.lordarel.viewHolders.DoubleTextViewHolder;

public class QRHelpListAdapter extends AbstractListAdapter {

	public static final String TAG = QRHelpListAdapter.class.getName();

	public final static String KEY_HELP_TEXT = "key_help_text";

	public QRHelpListAdapter( Activity context ) {
		super( context );
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		View rowView = convertView;

		DoubleTextViewHolder holder;
		// A null convertView means a new row: inflate it and store its holder. Otherwise the
		// holder comes back from the recycled row's tag.
		if( convertView == null ) {
			rowView = mInflater.inflate( R.layout.help_list_generic_row, parent, false );

			holder = new DoubleTextViewHolder();

			holder.text = (TextView) rowView.findViewById( R.id.help_line_number );
			holder.subtext = (TextView) rowView.findViewById( R.id.help_line_text );

			rowView.setTag( holder );
		}
		else {
			holder = (DoubleTextViewHolder) rowView.getTag();
		}

		DataRow row = (DataRow) items.get( position );
		// Numbers are one-based: position 0 shows "1", position 4 shows "5".
		ViewBuilder.rowNumberText( holder.text, String.valueOf( position + 1 ) );
		ViewBuilder.bodyText( holder.subtext, row.getValue( QRHelpListAdapter.KEY_HELP_TEXT ) );
		// The size is set after bodyText, so this 14 overrides any size bodyText applies.
		holder.subtext.setTextSize( 14 );

		return ViewBuilder.listViewRow( rowView, position, false );
	}

}
