/*
 * Tests the feed loading layer against StubServer, with App set before each test. The first test
 * fetches two feeds through DataAccess.getFreshData, keeps each model handed to onDataReady, and
 * then reads the serialized copy written to the files directory. The second runs DataThreadNetwork
 * directly and records the arguments that reach onCacheError for an unknown type, a feed with no
 * rows and a failed fetch.
 */
package net.lordarel.dataaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StubServer;
import net.lordarel.Await;
import net.lordarel.app_46686.music.MusicModel;
import net.lordarel.app_46686.recentactivity.RecentActivityModel;
import net.lordarel.events.OnDataReadyAdapter;
import net.lordarel.events.OnNetworkDataListener;
import net.lordarel.framework.AbstractDataRowModel;
import net.lordarel.helpers.App;

@RunWith( RobolectricTestRunner.class )
public class FeedTest {

	private static final String SERVER = "http://127.0.0.1:46686/";

	@Before
	public void startServer() throws Exception {
		StubServer.start();
		App.set( RuntimeEnvironment.getApplication() );
	}

	@Test
	public void loadsEachTypeIntoItsModelAndTheCache() throws Exception {
		// The two loads are awaited one after the other, so index 0 is always the music model and
		// index 1 the recent-activity model.
		final List<Object> results = new ArrayList<Object>();
		OnDataReadyAdapter listener = new OnDataReadyAdapter() {
			@Override
			public void onDataReady( Object data ) {
				results.add( data );
			}
		};
		// The type string picks the model class: "MusicDetail" yields a MusicModel and
		// "RecentActivity" a RecentActivityModel, as the casts below require.
		DataAccess.newInstance().getFreshData( SERVER + "music.plist", "MusicDetail", listener, null );
		Await.until( () -> results.size() == 1 );
		DataAccess.newInstance().getFreshData( SERVER + "recentactivity.plist", "RecentActivity", listener, null );
		Await.until( () -> results.size() == 2 );

		MusicModel music = (MusicModel) results.get( 0 );
		assertEquals( "Closing", music.getData().get( 1 ).getValue( "title" ) );
		RecentActivityModel activity = (RecentActivityModel) results.get( 1 );
		// getRecentActivity splits the feed by kind: two official rows, and a users list led by
		// Ann.
		assertEquals( 2, activity.getRecentActivity( "official" ).size() );
		assertEquals( "Ann", activity.getRecentActivity( "users" ).get( 0 ).getValue( "name" ) );

		// The cache file is named by the decimal hashCode of the full feed URL and holds a
		// MusicModel written with Java serialization, so ObjectInputStream reads it back.
		File cache = new File( App.get().getFilesDir(), String.valueOf( ( SERVER + "music.plist" ).hashCode() ) );
		try( ObjectInputStream in = new ObjectInputStream( new FileInputStream( cache ) ) ) {
			assertEquals( "Opening", ( (MusicModel) in.readObject() ).getData().get( 0 ).getValue( "title" ) );
		}
	}

	@Test
	public void unknownTypeEmptyFeedAndFailedFetchReachOnCacheError() {
		final List<Object[]> errors = new ArrayList<Object[]>();
		OnNetworkDataListener listener = new OnNetworkDataListener() {
			public void onCacheReady( AbstractDataRowModel model, Integer key, String url, String type, Object arg ) {
			}

			public void onCacheError( Exception e, Integer key, String url, String type, Object arg ) {
				errors.add( new Object[] { e, key, url, type, arg } );
			}
		};
		// Calling run() directly does each fetch on the test thread, so errors fills in call order
		// with no waiting. "Nothing" gives no model, and "News" yields zero rows from music.plist.
		new DataThreadNetwork( SERVER + "music.plist", "Nothing", listener, 7, "arg" ).run();
		new DataThreadNetwork( SERVER + "music.plist", "News", listener, 8, "arg" ).run();
		new DataThreadNetwork( SERVER + "missing.plist", "Music", listener, 9, "arg" ).run();

		// Each error array holds, in order, the exception, key, url, type and arg the thread was
		// built with.
		assertEquals( "DataModel is Null", ( (Exception) errors.get( 0 )[0] ).getMessage() );
		assertEquals( SERVER + "music.plist", errors.get( 0 )[2] );
		assertEquals( "Zero Records", ( (Exception) errors.get( 1 )[0] ).getMessage() );
		assertEquals( "News", errors.get( 1 )[3] );
		assertTrue( errors.get( 2 )[0] instanceof FileNotFoundException );
		assertEquals( SERVER + "missing.plist", errors.get( 2 )[2] );
		assertEquals( "Music", errors.get( 2 )[3] );
		assertEquals( "arg", errors.get( 2 )[4] );
	}
}
