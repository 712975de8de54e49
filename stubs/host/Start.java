/*
 * Stand-in for the device that hosts the app: starts the stub server, then opens Home under
 * Robolectric as the launcher would and prints what the screen shows.
 */
package host;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StubServer;
import net.lordarel.app_46686.home.Home;

@RunWith( RobolectricTestRunner.class )
public class Start {

	@Test
	public void openHome() throws Exception {
		StubServer.start();
		Home home = Robolectric.buildActivity( Home.class ).setup().get();
		System.out.println( "== " + home.getSupportActionBar().getTitle() + " ==" );
		ListView list = home.getListView();
		for( int i = 0; i < list.getAdapter().getCount(); i++ ) {
			System.out.println( "  " + list.getAdapter().getItem( i ) );
		}
	}
}
