/*
 * Tests the polls feature against the local StubServer on port 46686. One test parses polls.plist
 * with PollsModel and checks the dropped keys, the grouping by PAST and the headers. The others
 * open PollsDetail for a guid through open(), which waits for loading to end. They tap option rows
 * through touch(), which returns each row's input for state checks, and step through the questions
 * with the Next button. Last, they read the results list that replaces the questions.
 */
package net.lordarel.app_46686.polls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StubServer;
import net.lordarel.Await;
import net.lordarel.app_46686.R;
import net.lordarel.constants.IntentExtras;
import net.lordarel.helpers.App;
import net.lordarel.models.DataRow;

@RunWith( RobolectricTestRunner.class )
public class PollsTest {

	/**
	 * StubServer.start runs before every test, and App gets the Robolectric application before any
	 * model is built.
	 */
	@Before
	public void startServer() throws Exception {
		StubServer.start();
		App.set( RuntimeEnvironment.getApplication() );
	}

	@Test
	public void modelLeavesOutKeysGroupsByPastAndPicksHeaders() throws Exception {
		PollsModel model = new PollsModel( "http://127.0.0.1:46686/polls.plist" );
		DataRow first = model.getData().get( 0 );
		// Concatenating the three values checks them all at once: each missing key must come back
		// as an empty string, since a null would concatenate to the text "null".
		assertEquals( "", first.getValue( "entity_id" ) + first.getValue( "sequence" ) + first.getValue( "created" ) );
		assertEquals( "Tour poll", first.getValue( PollsModel.TITLE ) );
		assertEquals( "Lyon", first.getChildren( PollsModel.QUESTIONS ).get( 0 ).getChildren( PollsModel.ANSWERS ).get( 0 ).getValue( PollsModel.BODY ) );

		// keySet order is what the array comparison checks, so the active group must come before
		// the previous one, not just both be present.
		assertArrayEquals( new Object[] { "Active polls", "Previous polls" }, model.buildGroupedData( PollsModel.PAST ).keySet().toArray() );
		assertEquals( 2, model.buildGroupedData( PollsModel.PAST ).get( "Active polls" ).size() );
		// Of all the polls, only p1 comes back as a header row.
		List<DataRow> headers = model.getHeaders();
		assertEquals( 1, headers.size() );
		assertEquals( "p1", headers.get( 0 ).getValue( PollsModel.ID ) );
	}

	/**
	 * Puts the guid under the key IntentExtras.get gives and runs the activity through setup. It
	 * then waits until the large progress view is GONE, which the tests treat as the poll having
	 * loaded.
	 */
	private PollsDetail open( String guid ) throws Exception {
		Intent intent = new Intent().putExtra( IntentExtras.get( "guid" ), guid );
		PollsDetail screen = Robolectric.buildActivity( PollsDetail.class, intent ).setup().get();
		Await.until( () -> screen.findViewById( R.id.progress_component_large ).getVisibility() == View.GONE );
		return screen;
	}

	/**
	 * First waits until the list has laid out the row, since rows appear only after the async
	 * load. It then sends a lone ACTION_UP to the row view itself rather than using
	 * performItemClick. It returns the first child of input_container, the button whose checked
	 * state the tests read.
	 */
	private CompoundButton touch( ListView options, int row ) throws Exception {
		Await.until( () -> options.getChildCount() > row );
		// MotionEvent.obtain takes a down time and an event time; both are now for this
		// single-event tap.
		long now = SystemClock.uptimeMillis();
		options.getChildAt( row ).dispatchTouchEvent( MotionEvent.obtain( now, now, MotionEvent.ACTION_UP, 0, 0, 0 ) );
		return (CompoundButton) ( (ViewGroup) options.getChildAt( row ).findViewById( R.id.input_container ) ).getChildAt( 0 );
	}

	private String text( View view, int id ) {
		return ( (TextView) view.findViewById( id ) ).getText().toString();
	}

	@Test
	public void screenAsksEachQuestionThenShowsTheResults() throws Exception {
		PollsDetail screen = open( "p1" );
		ListView options = (ListView) screen.findViewById( R.id.poll_options );
		assertEquals( "Tour poll", text( screen.getWindow().getDecorView(), R.id.poll_title ) );
		assertEquals( "Best city?", text( screen.getWindow().getDecorView(), R.id.poll_question ) );
		CompoundButton lyon = touch( options, 0 );
		CompoundButton oslo = touch( options, 1 );
		// The first question is single-choice: its rows hold RadioButtons, and touching the second
		// moves the check off the first.
		assertTrue( oslo instanceof RadioButton && oslo.isChecked() && !lyon.isChecked() );

		screen.findViewById( R.id.poll_next_button ).performClick();
		assertEquals( "Songs you want?", text( screen.getWindow().getDecorView(), R.id.poll_question ) );
		CompoundButton intro = touch( options, 0 );
		CompoundButton encore = touch( options, 1 );
		// The second question uses CheckBoxes, so both stay checked, and touching the first again
		// clears only that one.
		assertTrue( intro instanceof CheckBox && intro.isChecked() && encore.isChecked() );
		touch( options, 0 );
		assertTrue( !intro.isChecked() );
		// A row view that the list hands back for another option shows that option's state.
		options.getAdapter().getView( 0, options.getChildAt( 1 ), options );
		// Rebinding row 1's view to position 0 shows Intro's unchecked state on that same button.
		// Binding it back to position 1 restores Encore's check, so the adapter keeps the state
		// per option, not per view.
		assertTrue( !encore.isChecked() );
		options.getAdapter().getView( 1, options.getChildAt( 1 ), options );
		assertTrue( encore.isChecked() );

		// Next after the last question shows poll_results, with one group per question, titled by
		// its text.
		screen.findViewById( R.id.poll_next_button ).performClick();
		ExpandableListView results = (ExpandableListView) screen.findViewById( R.id.poll_results );
		assertEquals( View.VISIBLE, results.getVisibility() );
		assertEquals( "Best city?", results.getExpandableListAdapter().getGroup( 0 ) );
		// Group 1, child 1 is the second answer of the second question. Passing null as the
		// convertView makes the adapter build a new row.
		View encoreResult = results.getExpandableListAdapter().getChildView( 1, 1, true, null, results );
		assertEquals( "Encore", text( encoreResult, R.id.result_label ) );
		assertEquals( "75%", text( encoreResult, R.id.result_value ) );
	}

	@Test
	public void pastPollShowsItsResultsAtOnce() throws Exception {
		// p3 is a past poll, so the screen skips the questions entirely: the options list is GONE
		// and the results show at once.
		PollsDetail screen = open( "p3" );
		ExpandableListView results = (ExpandableListView) screen.findViewById( R.id.poll_results );
		assertEquals( View.VISIBLE, results.getVisibility() );
		assertEquals( View.GONE, screen.findViewById( R.id.poll_options ).getVisibility() );
		assertEquals( "Best show?", results.getExpandableListAdapter().getGroup( 0 ) );
	}
}
