/*
 * Lists poll results as an expandable list. Each group is a question whose value is both its
 * header text and its key into the items map. Each child is an answer row that PollBuilder fills
 * with its result percentage and body.
 */
package net.lordarel.app_46686.polls;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.lordarel.app_46686.R;
import net.lordarel.config.ThemeManager;
import net.lordarel.framework.AbstractExpandableListAdapter;
import net.lordarel.helpers.Utils;
import net.lordarel.helpers.ViewBuilder;
import net.lordarel.models.DataRow;

class PollsResultsListAdapter extends AbstractExpandableListAdapter {

	static final String TAG = PollsResultsListAdapter.class.getName();

	PollsResultsListAdapter( Activity activity ) {
		super( activity );
	}

	class PollResultsViewHolder {
		public TextView resultLabel;
		public TextView resultValue;
		public PollResultsProgressView resultProgress;
	}

	@Override
	public View getChildView( int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent ) {
		View rowView = convertView;

		// The holder is attached to new rows only; this method does not read it back, and recycled
		// rows go to PollBuilder as they are.
		if( rowView == null ) {
			rowView = mInflater.inflate( R.layout.poll_result_row, parent, false );

			PollResultsViewHolder holder = new PollResultsViewHolder();
			holder.resultLabel = (TextView) rowView.findViewById( R.id.result_label );
			holder.resultValue = (TextView) rowView.findViewById( R.id.result_value );
			holder.resultProgress = (PollResultsProgressView) rowView.findViewById( R.id.progressBar );
			rowView.setTag( holder );
		}

		DataRow row = items.get( getGroup( groupPosition ) ).get( childPosition );
		return PollBuilder.resultViewRow( rowView, row.getValue( R.string.K_RESULTS_PERCENTAGE ), row.getValue( R.string.K_BODY ) );
	}

	@Override
	public View getGroupView( int groupPosition, boolean isExpanded, View convertView, ViewGroup parent ) {
		// A fresh TextView is built on every call and convertView is ignored, so group headers are
		// never recycled. Padding is Utils.pix(20) above and below and none at the sides.
		TextView pollQuestion = new TextView( activity );
		pollQuestion = ViewBuilder.titleText( pollQuestion, getGroup( groupPosition ) );
		pollQuestion.setTextColor( ThemeManager.get().getColor( R.string.K_GLOBAL_TEXT_COLOR ) );
		int padding = Utils.pix( 20 );
		pollQuestion.setPadding( 0, padding, 0, padding );
		return pollQuestion;
	}
}
