/*
 * Plays the music feed with one MediaPlayer. onCreate fetches the track list, startStreaming
 * prepares the current track in the background, onPrepared starts it, and onCompletion moves to
 * the next, wrapping to the first. Every state change passes through setState to the static
 * observer list, and a reposting Runnable reports progress each second while playing. A worker
 * thread reads a stream's title and hands it back through the main-thread handler.
 */
package net.lordarel.mediaplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import java.io.DataInputStream;
import java.net.URLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lordarel.app_46686.R;
import net.lordarel.config.ConfigManager;
import net.lordarel.constants.MediaPlayerStates;
import net.lordarel.dataaccess.DataAccess;
import net.lordarel.events.OnDataReadyAdapter;
import net.lordarel.framework.AbstractDataRowModel;
import net.lordarel.framework.AbstractService;
import net.lordarel.helpers.App;
import net.lordarel.models.DataRow;

/**
 * Plays the tracks of the music section's feed and tells its observers each state change and the
 * progress. A SHOUTcast (ICY) stream's song title is read from the stream's metadata.
 */
public class MediaPlayerService extends AbstractService implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

	public static final String TAG = MediaPlayerService.class.getName();
	/**
	 * The service while it runs, else null.
	 */
	public static MediaPlayerService running;
	/**
	 * Static, so screens can register before the service starts. Copy-on-write lets a callback
	 * unregister while the list is being walked.
	 */
	private static final List<MediaPlayerObserverAdapter> observers = new CopyOnWriteArrayList<MediaPlayerObserverAdapter>();
	/**
	 * Non-greedy, so the title ends at the first quote-semicolon: StreamTitle='A -
	 * B';StreamUrl='x'; yields A - B.
	 */
	private static final Pattern STREAM_TITLE = Pattern.compile( "StreamTitle='(.*?)';" );
	private MediaPlayer player;
	private List<DataRow> tracks = new ArrayList<DataRow>();
	private int trackIndex;
	private MediaPlayerStates state = MediaPlayerStates.IDLE;
	private boolean airplaneMode;
	private boolean mpegStream;
	private String shoutCastSongTitle = "";

	private BroadcastReceiver airplaneModeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive( Context context, Intent intent ) {
			airplaneMode = intent.getBooleanExtra( "state", false );
			for( MediaPlayerObserverAdapter observer : observers ) {
				observer.handleAirplaneModeChanged( airplaneMode );
			}
		}
	};

	private Runnable progressUpdater = new Runnable() {
		public void run() {
			// Reposts itself every 1000 ms only while the player plays, so a pause or the end of a
			// track stops the loop until resume posts it again.
			if( isPlaying() ) {
				for( MediaPlayerObserverAdapter observer : observers ) {
					observer.handleProgressChanged( getProgress(), getElapsedTime() );
				}
				handler.postDelayed( this, 1000 );
			}
		}
	};

	public static void registerObserver( MediaPlayerObserverAdapter observer ) {
		observers.add( observer );
	}

	public static void unRegisterObserver( MediaPlayerObserverAdapter observer ) {
		observers.remove( observer );
	}

	@Override
	public void onCreate() {
		super.onCreate();
		App.set( getApplicationContext() );
		confMan = ConfigManager.get();
		player = new MediaPlayer();
		player.setOnPreparedListener( this );
		player.setOnCompletionListener( this );
		// Reads the setting once, since the broadcast only reports later changes.
		airplaneMode = Settings.Global.getInt( getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0 ) != 0;
		registerReceiver( airplaneModeReceiver, new IntentFilter( Intent.ACTION_AIRPLANE_MODE_CHANGED ) );
		// Arrives asynchronously, and until then tracks is the empty list. The feed is found under
		// MusicViewController, the name the widget checks before it starts the service.
		DataAccess.newInstance().getFreshData( confMan.getSectionUrl( "MusicViewController" ), "Music", new OnDataReadyAdapter() {
			@Override
			public void onDataReady( Object data ) {
				tracks = ( (AbstractDataRowModel) data ).getData();
			}
		}, null );
		// Set last, so running only ever points at a service whose player and receiver are set up.
		running = this;
	}

	@Override
	public IBinder onBind( Intent intent ) {
		return null;
	}

	@Override
	public void onDestroy() {
		running = null;
		unregisterReceiver( airplaneModeReceiver );
		// Callbacks are removed before release, so progressUpdater cannot call a released player.
		handler.removeCallbacks( progressUpdater );
		player.release();
		setState( MediaPlayerStates.DESTROYED );
		super.onDestroy();
	}

	public MediaPlayerStates getPlayerState() {
		return state;
	}

	/**
	 * Plays the current track from its start; does nothing while the feed has not arrived.
	 */
	public void startStreaming() {
		if( tracks.isEmpty() ) {
			return;
		}
		final String url = getCurrentPlayingItem().getValue( R.string.K_URL );
		// Cleared so the last stream's title does not carry over to this track.
		mpegStream = false;
		shoutCastSongTitle = "";
		try {
			player.reset();
			player.setDataSource( url );
			player.prepareAsync();
			setState( MediaPlayerStates.LOADING );
			// Read over a second connection on its own thread, so it blocks neither the caller nor
			// the player.
			new Thread( new Runnable() {
				public void run() {
					readShoutCastTitle( url );
				}
			} ).start();
		}
		catch( Exception e ) {
			// A bad URL or a player in the wrong state ends here and falls back to IDLE.
			Log.e( TAG, url, e );
			setState( MediaPlayerStates.IDLE );
		}
	}

	@Override
	public void onPrepared( MediaPlayer mediaPlayer ) {
		resume();
	}

	@Override
	public void onCompletion( MediaPlayer mediaPlayer ) {
		// Observers hear COMPLETED, then LOADING for the next track straight away.
		setState( MediaPlayerStates.COMPLETED );
		playNextItem();
	}

	public void pause() {
		player.pause();
		setState( MediaPlayerStates.PAUSED );
	}

	public void resume() {
		player.start();
		setState( MediaPlayerStates.PLAYING );
		handler.post( progressUpdater );
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}

	public void playNextItem() {
		trackIndex = ( trackIndex + 1 ) % tracks.size();
		startStreaming();
	}

	public void playPrevItem() {
		// Adding the size before the modulo keeps the index from going negative. With 5 tracks,
		// index 0 gives (0 + 5 - 1) % 5, which is 4, and playNextItem takes 4 back to 0.
		trackIndex = ( trackIndex + tracks.size() - 1 ) % tracks.size();
		startStreaming();
	}

	public DataRow getCurrentPlayingItem() {
		return tracks.get( trackIndex );
	}

	public int getProgress() {
		// Percent played, or 0 while the duration is unknown: 30000 ms into 120000 ms gives 25.
		return player.getDuration() > 0 ? player.getCurrentPosition() * 100 / player.getDuration() : 0;
	}

	public String getElapsedTime() {
		int seconds = player.getCurrentPosition() / 1000;
		// 125 seconds shows as 2:05.
		return String.format( "%d:%02d", seconds / 60, seconds % 60 );
	}

	public boolean getAirplaneMode() {
		return airplaneMode;
	}

	public boolean getMpegStream() {
		return mpegStream;
	}

	public String getShoutCastSongTitle() {
		return shoutCastSongTitle;
	}

	/**
	 * REFRESH_TITLE only tells the observers of a new title: the player keeps its state.
	 */
	private void setState( MediaPlayerStates newState ) {
		if( newState != MediaPlayerStates.REFRESH_TITLE ) {
			state = newState;
		}
		for( MediaPlayerObserverAdapter observer : observers ) {
			observer.handleStateChanged( newState );
		}
	}

	/**
	 * Asks the stream for ICY metadata. A SHOUTcast stream answers with icy-metaint, the number of
	 * audio bytes before each metadata block: a length byte (in 16s), then StreamTitle='...';.
	 */
	private void readShoutCastTitle( String url ) {
		try {
			URLConnection connection = new URL( url ).openConnection();
			connection.setRequestProperty( "Icy-MetaData", "1" );
			// Without icy-metaint the server sends no metadata, and the title stays empty.
			String metaInt = connection.getHeaderField( "icy-metaint" );
			if( metaInt != null ) {
				DataInputStream in = new DataInputStream( connection.getInputStream() );
				in.readFully( new byte[Integer.parseInt( metaInt )] );
				// After the first metaInt bytes of audio, the length byte counts 16-byte units: 2
				// means 32 bytes follow, and 0 means none, giving an empty title.
				byte[] metadata = new byte[in.readUnsignedByte() * 16];
				in.readFully( metadata );
				in.close();
				Matcher matcher = STREAM_TITLE.matcher( new String( metadata, "UTF-8" ) );
				final String title = matcher.find() ? matcher.group( 1 ) : "";
				// Posted so the fields change, and observers are called, on the main thread rather
				// than this worker.
				handler.post( new Runnable() {
					public void run() {
						mpegStream = true;
						shoutCastSongTitle = title;
						setState( MediaPlayerStates.REFRESH_TITLE );
					}
				} );
			}
		}
		catch( Exception e ) {
			Log.e( TAG, url, e );
		}
	}
}
