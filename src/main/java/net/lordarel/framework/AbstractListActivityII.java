/*
 * Base for the list screens. onCreate stores the application context for the static helpers, and
 * configActionBar sets the title and the highlight colour. initBackground loads an image into
 * window_container when a subclass supplies a URL.
 */
package net.lordarel.framework;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockListActivity;

import net.lordarel.app_46686.R;
import net.lordarel.helpers.App;
import net.lordarel.helpers.GraphicsHelper;
import net.lordarel.helpers.Utils;
import net.lordarel.helpers.ViewBuilder;

/**
 * The app's list screens, themed as AbstractActivityII themes the others.
 */
public abstract class AbstractListActivityII extends SherlockListActivity {

	public static final String TAG = AbstractListActivityII.class.getName();

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		App.set( getApplicationContext() );
	}

	protected void configActionBar( String title ) {
		getSupportActionBar().setTitle( title );
		getSupportActionBar().setBackgroundDrawable( new ColorDrawable( GraphicsHelper.getHighlightColor() ) );
	}

	/**
	 * Call after the content view is set, so window_container can be found.
	 */
	protected void initBackground() {
		if( hasBackgroundImage() ) {
			ViewBuilder.backgroundImage( findViewById( R.id.window_container ), getBackgroundImageUrl() );
		}
	}

	protected boolean hasBackgroundImage() {
		return !Utils.isEmpty( getBackgroundImageUrl() );
	}

	/**
	 * Null by default, so no image is loaded unless a subclass overrides this.
	 */
	protected String getBackgroundImageUrl() {
		return null;
	}
}
