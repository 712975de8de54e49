/*
 * Static helpers that fill the rows of the poll screen. Each one sets texts through ViewBuilder
 * and returns the same view it was given, so a caller can return the result straight from an
 * adapter.
 */
package net.lordarel.app_46686.polls;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import net.lordarel.app_46686.R;
import net.lordarel.helpers.ViewBuilder;

/**
 * Fills the rows of the poll screen's lists.
 */
class PollBuilder {

	static final String TAG = PollBuilder.class.getName();

	/**
	 * The button takes no touches of its own: PollsDetail toggles it when its row is touched.
	 */
	static View compoundButton( CompoundButton button ) {
		button.setFocusable( false );
		button.setClickable( false );
		return button;
	}

	static View optionViewRow( View row, String body ) {
		ViewBuilder.bodyText( (TextView) row.findViewById( R.id.label ), body );
		return row;
	}

	static View resultViewRow( View row, String percentage, String body ) {
		ViewBuilder.bodyText( (TextView) row.findViewById( R.id.result_label ), body );
		// The same text labels the row with a % sign and, once parsed, sets the bar, so it must be
		// numeric or parseFloat throws. For example, "42.5" reads "42.5%" and fills 42.5% of the
		// bar.
		ViewBuilder.bodyText( (TextView) row.findViewById( R.id.result_value ), percentage + "%" );
		( (PollResultsProgressView) row.findViewById( R.id.progressBar ) ).setPercentage( Float.parseFloat( percentage ) );
		return row;
	}
}
