package net.lordarel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper, 100 ms of its clock at a time, until the app's background work is done.
 */
public class Await {

	public static void until( BooleanSupplier done ) throws InterruptedException {
		for( int i = 0; i < 300 && !done.getAsBoolean(); i++ ) {
			shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( 100 ) );
			Thread.sleep( 10 );
		}
		assertTrue( done.getAsBoolean() );
	}
}
