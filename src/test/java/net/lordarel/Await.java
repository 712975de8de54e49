/*
 * A test helper that gives up after 300 rounds, or 30 seconds of looper time, by failing the test.
 */
package net.lordarel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Runs the main looper, 100 ms of its clock at a time, at least once and until the app's background work is done;
 * a check that throws counts as not done.
 */
public class Await {

	public static void until( Callable<Boolean> done ) throws Exception {
		for( int i = 0; i < 300; i++ ) {
			shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( 100 ) );
			if( isDone( done ) ) {
				return;
			}
			// The short real sleep gives worker threads, which the looper clock does not drive,
			// time to run.
			Thread.sleep( 10 );
		}
		fail( "timed out" );
	}

	private static boolean isDone( Callable<Boolean> done ) {
		try {
			return done.call();
		}
		catch( Exception e ) {
			return false;
		}
	}
}
