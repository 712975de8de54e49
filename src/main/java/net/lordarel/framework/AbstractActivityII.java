/*
 * Sets up, in onCreate, the fields every screen shares, so subclasses must call super.onCreate
 * before using them. initBackground looks up window_container, so the layout must be set first. A
 * subclass supplies the background image by overriding getBackgroundImageUrl, which returns null
 * here.
 */
package net.lordarel.framework;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;

import com.actionbarsherlock.app.SherlockActivity;

import net.lordarel.app_46686.R;
import net.lordarel.config.ConfigManager;
import net.lordarel.helpers.App;
import net.lordarel.helpers.GraphicsHelper;
import net.lordarel.helpers.MenuHelper;
import net.lordarel.helpers.Utils;
import net.lordarel.helpers.ViewBuilder;

/**
 * The app's screens: the config, a handler on the main thread, the themed action bar and the
 * background image of the screen's window_container.
 */
public abstract class AbstractActivityII extends SherlockActivity {

	public static final String TAG = AbstractActivityII.class.getName();
	protected Context context;
	protected Handler handler;
	protected ConfigManager confMan;
	protected Drawable listDivider;
	protected MenuHelper menuHelper;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		// Must come before ConfigManager.get(), which opens config.plist through App.
		App.set( getApplicationContext() );
		context = this;
		// Created in onCreate on the main thread, so its posts run there.
		handler = new Handler();
		confMan = ConfigManager.get();
		// The highlight colour at alpha 64 of 255, about a quarter opaque.
		listDivider = new ColorDrawable( GraphicsHelper.changeAlpha( GraphicsHelper.getHighlightColor(), 64 ) );
		menuHelper = new MenuHelper();
	}

	protected void configActionBar() {
		getSupportActionBar().setBackgroundDrawable( new ColorDrawable( GraphicsHelper.getHighlightColor() ) );
	}

	protected void initBackground() {
		if( hasBackgroundImage() ) {
			ViewBuilder.backgroundImage( findViewById( R.id.window_container ), getBackgroundImageUrl() );
		}
	}

	protected boolean hasBackgroundImage() {
		return !Utils.isEmpty( getBackgroundImageUrl() );
	}

	protected String getBackgroundImageUrl() {
		return null;
	}
}
