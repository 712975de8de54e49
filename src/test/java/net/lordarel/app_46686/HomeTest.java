/*
 * Checks under Robolectric that Home lists three sections, with "QR Codes" first, and that tapping
 * the third one starts RecentActivity.
 */
package net.lordarel.app_46686;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.lordarel.app_46686.home.Home;
import net.lordarel.app_46686.recentactivity.RecentActivity;

@RunWith( RobolectricTestRunner.class )
public class HomeTest {

	@Test
	public void listsTheSectionsWithScreensAndOpensTheOneTapped() {
		Home home = Robolectric.buildActivity( Home.class ).setup().get();
		ListView list = home.getListView();

		assertEquals( 3, list.getAdapter().getCount() );
		assertEquals( "QR Codes", list.getAdapter().getItem( 0 ) );
		// performItemClick goes through the list's item-click listener, so the activity it starts
		// is recorded on Home's shadow and read back with getNextStartedActivity.
		shadowOf( list ).performItemClick( 2 );
		assertEquals( RecentActivity.class.getName(), shadowOf( home ).getNextStartedActivity().getComponent().getClassName() );
	}
}
