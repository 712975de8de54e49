/*
 * The fixed set of media player states, declared from LOADING to DESTROYED.
 */
package net.lordarel.constants;

public enum MediaPlayerStates {
	LOADING, PLAYING, PAUSED, COMPLETED, IDLE, REFRESH_TITLE, DESTROYED
}
