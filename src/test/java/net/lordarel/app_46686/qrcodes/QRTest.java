/*
 * Tests QRLaunch, the QR scanning screen, against StubServer. Before each test it builds the
 * screen and registers an app for the zxing SCAN intent, so the screen's queries for a scanner
 * find one. scan() taps the button, takes the request the screen started and feeds a result back
 * as the scanner would. The tests cover these cases: a short link that should open PollsDetail for
 * p2, a cancelled scan, an empty scan and a dead scan, and the Info menu item that opens QRHelp
 * with five numbered lines.
 */
package net.lordarel.app_46686.qrcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import net.lordarel.Await;
import net.lordarel.app_46686.R;
import net.lordarel.app_46686.polls.PollsDetail;
import net.lordarel.constants.IntentExtras;

@RunWith( RobolectricTestRunner.class )
public class QRTest {

	private QRLaunch screen;

	@Before
	public void openScreenAndScanner() throws Exception {
		StubServer.start();
		screen = Robolectric.buildActivity( QRLaunch.class ).setup().get();
		// The ResolveInfo is matched on this exact action and the DEFAULT category, so a request
		// with a different action or category would find no scanner.
		Intent scan = new Intent( "com.google.zxing.client.android.SCAN" ).addCategory( Intent.CATEGORY_DEFAULT );
		ResolveInfo scanner = new ResolveInfo();
		scanner.activityInfo = new ActivityInfo();
		scanner.activityInfo.packageName = "com.google.zxing.client.android";
		shadowOf( screen.getPackageManager() ).addResolveInfoForIntent( scan, scanner );
	}

	/** Taps Scan and answers the scanner app's request as the host would. */
	private void scan( int resultCode, String contents ) throws Exception {
		screen.findViewById( R.id.qr_scan_button ).performClick();
		// peekNextStartedActivity leaves the intent queued, so the wait doesn't consume it;
		// getNextStartedActivity then takes it off the queue.
		Await.until( () -> shadowOf( screen ).peekNextStartedActivity() != null );
		Intent request = shadowOf( screen ).getNextStartedActivity();
		assertEquals( "com.google.zxing.client.android.SCAN", request.getAction() );
		// receiveResult hands onActivityResult the request's code, the given result code and a
		// data intent with SCAN_RESULT set; for a cancel that extra is null.
		shadowOf( screen ).receiveResult( request, resultCode, new Intent().putExtra( "SCAN_RESULT", contents ) );
	}

	@Test
	public void scanShowsTheScreenAndOpensWhatTheLinkPointsAt() throws Exception {
		assertEquals( "Found a QR code?", ( (TextView) screen.findViewById( R.id.qr_scan_title ) ).getText().toString() );
		assertEquals( "Codes are on the posters at every show.", ( (TextView) screen.findViewById( R.id.qr_info ) ).getText().toString() );
		assertEquals( View.VISIBLE, screen.findViewById( R.id.divider_bottom ).getVisibility() );

		scan( Activity.RESULT_OK, "http://127.0.0.1:46686/qr/poll" );
		// scan() already took the scanner request off the queue, so the next started activity is
		// the one the link opened.
		Await.until( () -> shadowOf( screen ).peekNextStartedActivity() != null );
		Intent opened = shadowOf( screen ).getNextStartedActivity();
		assertEquals( PollsDetail.class.getName(), opened.getComponent().getClassName() );
		assertEquals( "p2", opened.getStringExtra( IntentExtras.get( "guid" ) ) );
	}

	@Test
	public void cancelledScanChangesNothingAndFailedOnesShowLinkDead() throws Exception {
		scan( Activity.RESULT_CANCELED, null );
		Await.until( () -> true );
		// After a cancel no toast appears and the large progress view is still VISIBLE.
		assertNull( ShadowToast.getLatestToast() );
		assertEquals( View.VISIBLE, screen.findViewById( R.id.progress_component_large ).getVisibility() );

		scan( Activity.RESULT_OK, "" );
		// Each failure shows one toast. Counting toasts keeps the two cases apart, and the second
		// one must carry the dead-link text.
		Await.until( () -> ShadowToast.shownToastCount() == 1 );
		scan( Activity.RESULT_OK, "http://127.0.0.1:46686/qr/dead" );
		Await.until( () -> ShadowToast.shownToastCount() == 2 );
		assertEquals( "Sorry, this link is dead.", ShadowToast.getTextOfLatestToast() );
		// Neither failure started an activity.
		assertNull( shadowOf( screen ).getNextStartedActivity() );
	}

	@Test
	public void infoItemOpensTheFiveNumberedHelpLines() {
		// RoboMenu lets onCreateOptionsMenu be called directly; clicking its first item is
		// expected to start QRHelp.
		RoboMenu menu = new RoboMenu( screen );
		screen.onCreateOptionsMenu( menu );
		assertEquals( "Info", menu.getItem( 0 ).getTitle() );
		( (RoboMenuItem) menu.getItem( 0 ) ).click();
		Intent help = shadowOf( screen ).getNextStartedActivity();
		assertEquals( QRHelp.class.getName(), help.getComponent().getClassName() );

		// QRHelp is built from the very intent QRLaunch started, so whatever that intent carries
		// reaches the help screen.
		QRHelp helpScreen = Robolectric.buildActivity( QRHelp.class, help ).setup().get();
		ListView lines = helpScreen.getListView();
		assertEquals( 5, lines.getAdapter().getCount() );
		// With a null convertView the adapter inflates the fifth row, which must show the number 5
		// and the qr_help_line5 string.
		View fifth = lines.getAdapter().getView( 4, null, lines );
		assertEquals( "5", ( (TextView) fifth.findViewById( R.id.help_line_number ) ).getText().toString() );
		assertEquals( helpScreen.getString( R.string.qr_help_line5 ), ( (TextView) fifth.findViewById( R.id.help_line_text ) ).getText().toString() );
		assertEquals( View.GONE, helpScreen.findViewById( R.id.progress_component_large ).getVisibility() );
	}
}
