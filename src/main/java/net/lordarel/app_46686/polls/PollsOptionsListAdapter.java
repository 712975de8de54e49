/*
 * Renders each answer option of a poll question as a row, with a checkbox when the question type
 * is "multiple" and a radio button for any other type. The hosting activity must be a PollsDetail:
 * it is cast to receive check changes and row touches, and its checkedOptions collection decides
 * each button's checked state. Each button carries its option row as its tag, so the change
 * listener can tell which option it belongs to.
 */
package net.lordarel.app_46686.polls;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.lordarel.app_46686.R;
import net.lordarel.framework.AbstractListAdapter;
import net.lordarel.helpers.GraphicsHelper;
import net.lordarel.helpers.ViewBuilder;
import net.lordarel.models.DataRow;

class PollsOptionsListAdapter extends AbstractListAdapter {

	static final String TAG = PollsOptionsListAdapter.class.getName();
	private int dividerColor;
	/**
	 * Fixed per adapter, so a recycled row already holds the right kind of button.
	 */
	private String type;

	static class PollOptionViewHolder {
		TextView label;
		RelativeLayout inputContainer;
		RelativeLayout inputDivider;
	}

	PollsOptionsListAdapter( Activity activity, String type ) {
		super( activity );
		this.type = type;
		initDrawables();
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		View rowView = convertView;
		DataRow row = (DataRow) items.get( position );
		if( rowView == null ) {
			rowView = mInflater.inflate( R.layout.poll_option_row, parent, false );
			PollOptionViewHolder holder = new PollOptionViewHolder();
			holder.label = (TextView) rowView.findViewById( R.id.label );
			holder.inputContainer = (RelativeLayout) rowView.findViewById( R.id.input_container );
			holder.inputDivider = (RelativeLayout) rowView.findViewById( R.id.input_divider );
			holder.inputDivider.setBackgroundColor( dividerColor );

			CompoundButton button;
			if( PollsModel.QUESTION_TYPE_MULTIPLE.equals( type ) ) {
				button = new CheckBox( activity );
				ViewBuilder.checkBox( (CheckBox) button );
				button.setOnCheckedChangeListener( (PollsDetail) activity );
			}
			else {
				button = new RadioButton( activity );
				button.setOnCheckedChangeListener( (PollsDetail) activity );
			}

			// The tag is set before setChecked, so any change callback that setChecked fires
			// already sees this option's row.
			button.setTag( row );
			button.setChecked( ( (PollsDetail) activity ).checkedOptions.contains( row ) );
			holder.inputContainer.addView( PollBuilder.compoundButton( button ) );

			rowView.setTag( holder );
		}
		else {
			PollOptionViewHolder holder = (PollOptionViewHolder) rowView.getTag();
			// A recycled row takes this option's row and checked state.
			CompoundButton button = (CompoundButton) holder.inputContainer.getChildAt( 0 );
			// As for new rows, the tag is replaced before setChecked so a callback fired by the
			// state change refers to the new option, not the one the row showed before.
			button.setTag( row );
			button.setChecked( ( (PollsDetail) activity ).checkedOptions.contains( row ) );
		}

		rowView.setOnTouchListener( (PollsDetail) activity );
		return PollBuilder.optionViewRow( rowView, row.getValue( R.string.K_BODY ) );
	}

	private void initDrawables() {
		// Computed once per adapter from the highlight color with alpha 26, then applied to the
		// divider of every newly inflated row.
		dividerColor = GraphicsHelper.changeAlpha( GraphicsHelper.getHighlightColor(), 26 );
	}

}
