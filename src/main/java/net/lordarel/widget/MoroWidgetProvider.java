/*
 * On each widget update, it stores the application context and starts the player service when the
 * config has the music section. It always starts the update service. getMediaStreamer hands other
 * code the running player.
 */
package net.lordarel.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import net.lordarel.config.ConfigManager;
import net.lordarel.helpers.App;
import net.lordarel.mediaplayer.MediaPlayerService;

/**
 * The home-screen widget: an update starts the player (when the config has a music section) and
 * MoroWidgetUpdateService, which draws the widget.
 */
public class MoroWidgetProvider extends AppWidgetProvider {

	public static final String TAG = MoroWidgetProvider.class.getName();

	@Override
	public void onUpdate( Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds ) {
		// Set first, before ConfigManager is used, since an update can arrive while no activity
		// has run.
		App.set( context.getApplicationContext() );
		if( ConfigManager.get().hasSection( "MusicViewController" ) ) {
			context.startService( new Intent( context, MediaPlayerService.class ) );
		}
		context.startService( new Intent( context, MoroWidgetUpdateService.class ) );
	}

	public static MediaPlayerService getMediaStreamer() {
		// Null when the service is not running.
		return MediaPlayerService.running;
	}
}
