/*
 * Tests the home-screen widget and the recent-activity screen against StubServer. shown() reads
 * the private remoteViews of MoroWidgetUpdateService and applies it to a FrameLayout, giving the
 * views the launcher would show after the latest update. send() starts the service with a
 * package-qualified action, and clicked() taps a row and reads the activity started on the
 * application. The tests cover three areas. The first is switching between user and official
 * activity and refreshing. The second is driving MediaPlayerService from the widget, including
 * pauses for airplane mode. The third is a layout with no music section.
 */
package net.lordarel.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import backend.StubServer;
import net.lordarel.Await;
import net.lordarel.app_46686.R;
import net.lordarel.app_46686.polls.PollsDetail;
import net.lordarel.app_46686.recentactivity.RecentActivity;
import net.lordarel.config.ConfigManager;
import net.lordarel.constants.IntentExtras;
import net.lordarel.constants.MediaPlayerStates;
import net.lordarel.helpers.App;
import net.lordarel.mediaplayer.MediaPlayerService;

@RunWith( RobolectricTestRunner.class )
public class WidgetTest {

	private Application app = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		StubServer.start();
	}

	/** What the launcher shows: the service's views, applied. */
	private View shown( ServiceController<MoroWidgetUpdateService> widget ) throws Exception {
		// remoteViews is private, hence reflection. apply inflates the views and replays their
		// recorded actions into real Views, so each call reflects the last state the service
		// pushed.
		Field views = MoroWidgetUpdateService.class.getDeclaredField( "remoteViews" );
		views.setAccessible( true );
		return ( (RemoteViews) views.get( widget.get() ) ).apply( app, new FrameLayout( app ) );
	}

	private String text( View view, int id ) {
		return ( (TextView) view.findViewById( id ) ).getText().toString();
	}

	private ViewGroup rows( ServiceController<MoroWidgetUpdateService> widget ) throws Exception {
		return (ViewGroup) shown( widget ).findViewById( R.id.activity_wrapper );
	}

	private Intent clicked( View row ) {
		// The click fires the intent set on activity_content; because the views were applied with
		// app, the start is recorded on the application's shadow.
		row.findViewById( R.id.activity_content ).performClick();
		return shadowOf( app ).getNextStartedActivity();
	}

	@Test
	public void listShowsEightUserRowsThenTheOfficialOnesWithTheirLinks() throws Exception {
		// create() runs only onCreate; the wait is for the async feed load to put the first user's
		// text in row 0.
		ServiceController<MoroWidgetUpdateService> widget = Robolectric.buildService( MoroWidgetUpdateService.class ).create();
		Await.until( () -> text( rows( widget ).getChildAt( 0 ), R.id.activity_content ).equals( "Great show!" ) );
		ViewGroup users = rows( widget );
		// The user list shows exactly eight rows.
		assertEquals( 8, users.getChildCount() );
		assertEquals( "Ann", text( users.getChildAt( 0 ), R.id.nickname ) );
		assertEquals( "Bob commented", text( users.getChildAt( 1 ), R.id.activity_content ) );
		assertEquals( RecentActivity.class.getName(), clicked( users.getChildAt( 0 ) ).getComponent().getClassName() );

		// ACTION_OFFICIALACTIVITY refills the same wrapper with official rows, each opening its
		// own linked poll: p2 for the first and p1 for the second.
		send( widget, "ACTION_OFFICIALACTIVITY" );
		ViewGroup official = rows( widget );
		assertEquals( "New poll", text( official.getChildAt( 0 ), R.id.activity_content ) );
		assertEquals( "Tour dates are out", text( official.getChildAt( 1 ), R.id.activity_content ) );
		Intent poll = clicked( official.getChildAt( 0 ) );
		assertEquals( PollsDetail.class.getName(), poll.getComponent().getClassName() );
		assertEquals( "p2", poll.getStringExtra( IntentExtras.get( "guid" ) ) );
		assertEquals( "p1", clicked( official.getChildAt( 1 ) ).getStringExtra( IntentExtras.get( "guid" ) ) );

		// Fresh data shows the user list, and the buttons say so.
		send( widget, "ACTION_REFRESH" );
		Await.until( () -> text( rows( widget ).getChildAt( 0 ), R.id.activity_content ).equals( "Great show!" ) );
		// 0xFFFFFFFF is opaque white, the text colour the user-activity button has once the user
		// list is back.
		assertEquals( 0xFFFFFFFF, ( (TextView) shown( widget ).findViewById( R.id.user_activity_button ) ).getCurrentTextColor() );

		// A failed refresh shows the list it had.
		Field feedUrl = MoroWidgetUpdateService.class.getDeclaredField( "feedUrl" );
		feedUrl.setAccessible( true );
		// feedUrl is static, so it is set with a null target. Pointing it at a missing file makes
		// the refresh fail, and the finally block resets it to null so the next test does not
		// inherit it.
		feedUrl.set( null, "http://127.0.0.1:46686/missing.plist" );
		try {
			send( widget, "ACTION_REFRESH" );
			// This wait passes only if the rows still show the user text from the last good load.
			Await.until( () -> text( rows( widget ).getChildAt( 0 ), R.id.activity_content ).equals( "Great show!" ) );
		}
		finally {
			feedUrl.set( null, null );
		}
		widget.destroy();
	}

	private void send( ServiceController<MoroWidgetUpdateService> widget, String action ) throws Exception {
		// Actions are named net.lordarel.app_46686.ACTION_*; startCommand passes flags 0 and start
		// id 1 to onStartCommand.
		widget.withIntent( new Intent( "net.lordarel.app_46686." + action ) ).startCommand( 0, 1 );
		Await.until( () -> true );
	}

	private void airplaneMode( boolean on ) throws Exception {
		// The broadcast reaches receivers registered with the application; the test expects a
		// state of true to pause the player.
		app.sendBroadcast( new Intent( Intent.ACTION_AIRPLANE_MODE_CHANGED ).putExtra( "state", on ) );
		Await.until( () -> true );
	}

	@Test
	public void controlsDriveThePlayerAndTheTrackTextUntilAirplaneMode() throws Exception {
		for( String track : new String[] { "track1.mp3", "track2.mp3", "radio" } ) {
			// ShadowMediaPlayer has no media info for sources that were never registered. Each URL
			// therefore gets a 600000 ms duration and no preparation delay, so it prepares at
			// once.
			ShadowMediaPlayer.addMediaInfo( DataSource.toDataSource( "http://127.0.0.1:46686/" + track ), new ShadowMediaPlayer.MediaInfo( 600000, 0 ) );
		}
		// onUpdate with a null manager and widget id 1 starts two services, the player first and
		// then the updater, which the two getNextStartedService calls check in order. Robolectric
		// only records those starts, so both services are then built by hand.
		new MoroWidgetProvider().onUpdate( app, null, new int[] { 1 } );
		assertEquals( MediaPlayerService.class.getName(), shadowOf( app ).getNextStartedService().getComponent().getClassName() );
		assertEquals( MoroWidgetUpdateService.class.getName(), shadowOf( app ).getNextStartedService().getComponent().getClassName() );
		ServiceController<MediaPlayerService> player = Robolectric.buildService( MediaPlayerService.class ).create();
		Await.until( () -> player.get().getCurrentPlayingItem() != null );
		ServiceController<MoroWidgetUpdateService> widget = Robolectric.buildService( MoroWidgetUpdateService.class ).create();

		send( widget, "ACTION_PLAY" );
		Await.until( () -> player.get().getPlayerState() == MediaPlayerStates.PLAYING );
		assertEquals( "Opening", text( shown( widget ), R.id.track_title ) );
		assertEquals( "The Stubs", text( shown( widget ), R.id.artist_name ) );
		assertEquals( View.VISIBLE, shown( widget ).findViewById( R.id.pause_button ).getVisibility() );

		// With airplane mode on, the player is paused and NEXT leaves the title on Opening.
		airplaneMode( true );
		assertEquals( MediaPlayerStates.PAUSED, player.get().getPlayerState() );
		send( widget, "ACTION_NEXT" );
		assertEquals( "Opening", text( shown( widget ), R.id.track_title ) );
		airplaneMode( false );

		// Once airplane mode is off, NEXT moves to Closing and then to the radio item. Its title
		// comes from the ICY metadata StubServer sends on /radio, and the player keeps PLAYING.
		send( widget, "ACTION_NEXT" );
		Await.until( () -> text( shown( widget ), R.id.track_title ).equals( "Closing" ) );
		send( widget, "ACTION_NEXT" );
		Await.until( () -> text( shown( widget ), R.id.track_title ).equals( StubServer.ICY_TITLE ) );
		assertEquals( MediaPlayerStates.PLAYING, player.get().getPlayerState() );
		// Both services are destroyed so that they do not run on into the next test.
		widget.destroy();
		player.destroy();
	}

	@Test
	public void withoutAMusicSectionTheWidgetShowsTheFeedOnly() throws Exception {
		App.set( app );
		// Removing MusicViewController from the shared section map drops the player: the artist
		// line shows the app name and play_button is absent. The finally block puts the old value
		// back, because the map outlives this test.
		String music = ConfigManager.get().getControllerToSectionMap().remove( "MusicViewController" );
		try {
			ServiceController<MoroWidgetUpdateService> widget = Robolectric.buildService( MoroWidgetUpdateService.class ).create();
			assertEquals( "App 46686", text( shown( widget ), R.id.artist_name ) );
			assertNull( shown( widget ).findViewById( R.id.play_button ) );
			widget.destroy();
		}
		finally {
			ConfigManager.get().getControllerToSectionMap().put( "MusicViewController", music );
		}
	}

	@Test
	public void recentActivityScreenListsTheFeedAndOpensARowsLink() throws Exception {
		RecentActivity screen = Robolectric.buildActivity( RecentActivity.class ).setup().get();
		// The wait covers the async feed load, which yields 11 rows. Row 9 is the new-poll item,
		// and tapping it opens PollsDetail with guid p2.
		Await.until( () -> screen.getListView().getAdapter().getCount() == 11 );
		assertEquals( "A new poll is up", screen.getListView().getAdapter().getItem( 9 ) );
		shadowOf( screen.getListView() ).performItemClick( 9 );
		Intent poll = shadowOf( screen ).getNextStartedActivity();
		assertEquals( PollsDetail.class.getName(), poll.getComponent().getClassName() );
		assertEquals( "p2", poll.getStringExtra( IntentExtras.get( "guid" ) ) );
	}
}
