/*
 * Observers register with MediaPlayerService.registerObserver and override only the callbacks they
 * need. While playing, progress arrives once a second.
 */
package net.lordarel.mediaplayer;

import net.lordarel.constants.MediaPlayerStates;

/**
 * Hears MediaPlayerService; each method does nothing until overridden.
 */
public abstract class MediaPlayerObserverAdapter {

	public static final String TAG = MediaPlayerObserverAdapter.class.getName();

	public void handleProgressChanged( int progress, String elapsedTime ) {
	}

	public void handleStateChanged( MediaPlayerStates newState ) {
	}

	public void handleAirplaneModeChanged( boolean isAirplaneMode ) {
	}
}
