/*
 * Loads the polls feed in the background, picks one poll and shows it in two views on one screen:
 * a question view with title text, option list and Next button, and an expandable results list
 * that replaces it. questions and questionIndex track the walk through the poll. The activity is
 * handed to the options adapter and serves as its touch and check listener, keeping checkedRadio
 * and checkedOptions for the question on screen only. Next moves forward until the last question,
 * then shows the results. A load error hides the spinner and shows a toast.
 */
package net.lordarel.app_46686.polls;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.lordarel.app_46686.R;
import net.lordarel.constants.IntentExtras;
import net.lordarel.dataaccess.DataAccess;
import net.lordarel.events.OnDataReadyAdapter;
import net.lordarel.framework.AbstractActivityII;
import net.lordarel.helpers.MoroToast;
import net.lordarel.helpers.ViewBuilder;
import net.lordarel.models.DataRow;
import net.lordarel.views.MoroButton;

/**
 * Shows a poll of the polls section's feed (the one whose id is the guid extra, else the first):
 * its questions one at a time with their answers, then the results. A past poll shows its results
 * at once.
 */
public class PollsDetail extends AbstractActivityII implements CompoundButton.OnCheckedChangeListener, View.OnTouchListener {

	public static final String TAG = PollsDetail.class.getName();
	/**
	 * The current poll's questions, set by showPoll before any question or result is shown.
	 */
	private List<DataRow> questions;
	/**
	 * Index into questions of the question on screen.
	 */
	private int questionIndex;
	/**
	 * The radio button now checked for this question, kept so that checking another can uncheck
	 * it; null until one is checked.
	 */
	private CompoundButton checkedRadio;
	/**
	 * The answer rows now chosen for the question on screen.
	 */
	final List<DataRow> checkedOptions = new ArrayList<DataRow>();
	private TextView questionText;
	private ListView optionsList;
	private MoroButton nextButton;

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		setContentView( R.layout.poll_detail );
		configActionBar();
		ViewBuilder.windowBackground( findViewById( R.id.window_container ) );
		questionText = (TextView) findViewById( R.id.poll_question );
		optionsList = (ListView) findViewById( R.id.poll_options );
		nextButton = (MoroButton) findViewById( R.id.poll_next_button );
		// With 3 questions, Next at index 0 or 1 shows the following question; at index 2 the test
		// 3 < 3 fails and the results replace the question view.
		ViewBuilder.button( nextButton, getString( R.string.next ), new Runnable() {
			public void run() {
				if( questionIndex + 1 < questions.size() ) {
					showQuestion( questionIndex + 1 );
				}
				else {
					showResults();
				}
			}
		} );

		// getStringExtra gives null when the extra is absent; a null guid equals no row's id, so
		// the first poll is shown.
		final String guid = getIntent().getStringExtra( IntentExtras.get( "guid" ) );
		// DataAccess delivers both callbacks on the main thread, so they may touch views; the feed
		// URL is the config's URL for the PollsViewController section.
		DataAccess.newInstance().getFreshData( confMan.getSectionUrl( "PollsViewController" ), "PollsDetail", new OnDataReadyAdapter() {
			@Override
			public void onDataReady( Object data ) {
				findViewById( R.id.progress_component_large ).setVisibility( View.GONE );
				List<DataRow> polls = ( (PollsModel) data ).getData();
				// The first poll is the default. The loop does not stop at a match, so if several
				// polls share the id the last one wins.
				DataRow poll = polls.get( 0 );
				for( DataRow row : polls ) {
					if( row.getValue( PollsModel.ID ).equals( guid ) ) {
						poll = row;
					}
				}
				showPoll( poll );
			}

			@Override
			public void onDataError( Exception e ) {
				findViewById( R.id.progress_component_large ).setVisibility( View.GONE );
				MoroToast.makeText( R.string.error_msg_no_app_data, Toast.LENGTH_LONG );
			}
		}, null );
	}

	/**
	 * Sets the title and the questions, then sends a poll marked "1" under PAST straight to its
	 * results; any other value starts at the first question.
	 */
	private void showPoll( DataRow poll ) {
		ViewBuilder.titleTextLarge( (TextView) findViewById( R.id.poll_title ), poll.getValue( PollsModel.TITLE ) );
		questions = poll.getChildren( PollsModel.QUESTIONS );
		if( "1".equals( poll.getValue( PollsModel.PAST ) ) ) {
			showResults();
		}
		else {
			showQuestion( 0 );
		}
	}

	/**
	 * Clears the checked state before the new adapter is built, so choices made on the previous
	 * question never carry over.
	 */
	private void showQuestion( int index ) {
		questionIndex = index;
		checkedRadio = null;
		checkedOptions.clear();
		DataRow question = questions.get( index );
		ViewBuilder.titleText( questionText, question.getValue( PollsModel.BODY ) );
		PollsOptionsListAdapter adapter = new PollsOptionsListAdapter( this, question.getValue( PollsModel.TYPE ) );
		adapter.setItems( question.getChildren( PollsModel.ANSWERS ) );
		ViewBuilder.listView( optionsList, adapter, null, hasBackgroundImage(), true );
	}

	/**
	 * One group per question, its answers with their result percentages.
	 */
	private void showResults() {
		// Ordered by question. Two questions with the same body share one key, so the later one's
		// answers replace the earlier ones.
		LinkedHashMap<String, List<DataRow>> results = new LinkedHashMap<String, List<DataRow>>();
		for( DataRow question : questions ) {
			results.put( question.getValue( PollsModel.BODY ), question.getChildren( PollsModel.ANSWERS ) );
		}
		PollsResultsListAdapter adapter = new PollsResultsListAdapter( this );
		adapter.setItems( results );
		// The question views are hidden for good; nothing here makes them visible again.
		questionText.setVisibility( View.GONE );
		optionsList.setVisibility( View.GONE );
		nextButton.setVisibility( View.GONE );
		ExpandableListView resultsList = (ExpandableListView) findViewById( R.id.poll_results );
		resultsList.setVisibility( View.VISIBLE );
		resultsList.setAdapter( adapter );
		// Every group is expanded so all results show without a tap.
		for( int group = 0; group < adapter.getGroupCount(); group++ ) {
			resultsList.expandGroup( group );
		}
	}

	/**
	 * Only one radio button is checked at a time. The checked options are kept by their rows, the
	 * buttons' tags, as the list recycles the buttons.
	 */
	@Override
	public void onCheckedChanged( CompoundButton button, boolean isChecked ) {
		// A radio check starts a new single choice: the old radio is unchecked and the list
		// emptied. Trace: checking A gives [A]; then checking B unchecks A and leaves [B].
		if( isChecked && button instanceof RadioButton ) {
			if( checkedRadio != null && checkedRadio != button ) {
				checkedRadio.setChecked( false );
			}
			checkedRadio = button;
			checkedOptions.clear();
		}
		// Removing first keeps an option from being listed twice when the same button reports
		// checked again; an unchecked check box drops out, and a checked one goes back in.
		checkedOptions.remove( button.getTag() );
		if( isChecked ) {
			checkedOptions.add( (DataRow) button.getTag() );
		}
	}

	/**
	 * Touching an option row checks its radio button or toggles its check box.
	 */
	@Override
	public boolean onTouch( View row, MotionEvent event ) {
		// Acts once per touch, on release. A radio is always set checked, so touching a checked
		// radio keeps it checked, while a check box flips.
		if( event.getAction() == MotionEvent.ACTION_UP ) {
			// The row's input_container must hold the button as its first child.
			CompoundButton button = (CompoundButton) ( (ViewGroup) row.findViewById( R.id.input_container ) ).getChildAt( 0 );
			button.setChecked( button instanceof RadioButton || !button.isChecked() );
		}
		// Returning true consumes every event of the touch, down and move included.
		return true;
	}
}
