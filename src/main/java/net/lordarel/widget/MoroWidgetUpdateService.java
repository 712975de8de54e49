/*
 * Keeps a home-screen widget up to date: a media control strip, left out when the config lacks the
 * "MusicViewController" section, and a list of recent-activity rows loaded from a feed URL, all
 * pushed through AppWidgetManager. Taps on the widget return as PendingIntents carrying custom
 * action strings, and onStartCommand sends each one to its button handler. Player state arrives
 * through a registered observer, and feed results arrive through a data-ready listener. All of
 * these write into one shared RemoteViews that is pushed whole, so firstTimeSetup must build it
 * before any handler runs. Static fields keep the player reference, feed URL, loading counter and
 * selected list across service instances.
 */
package net.lordarel.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.IBinder;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import java.util.Hashtable;
import java.util.List;

import net.lordarel.app_46686.R;
import net.lordarel.app_46686.home.Home;
import net.lordarel.app_46686.recentactivity.RecentActivity;
import net.lordarel.app_46686.recentactivity.RecentActivityModel;
import net.lordarel.config.ConfigManager;
import net.lordarel.constants.IntentExtras;
import net.lordarel.constants.MediaPlayerStates;
import net.lordarel.constants.Vals;
import net.lordarel.dataaccess.DataAccess;
import net.lordarel.dataaccess.ImageAccess;
import net.lordarel.events.OnDataReadyAdapter;
import net.lordarel.framework.AbstractService;
import net.lordarel.helpers.App;
import net.lordarel.helpers.FileSystemAccessor;
import net.lordarel.helpers.Keys;
import net.lordarel.helpers.Strings;
import net.lordarel.helpers.UrlUtils;
import net.lordarel.helpers.Utils;
import net.lordarel.mediaplayer.MediaPlayerObserverAdapter;
import net.lordarel.mediaplayer.MediaPlayerService;
import net.lordarel.models.DataRow;

public class MoroWidgetUpdateService extends AbstractService {
	public static final String TAG = MoroWidgetUpdateService.class.getName();
	/**
	 * Player reference, re-read from MoroWidgetProvider by updateMediaStreamer before each use; it
	 * may be null, and onDestroy clears it.
	 */
	private static MediaPlayerService mediaPlayerService = null;
	/**
	 * Read from the config the first time getRecentActivity runs, then reused for every later
	 * fetch.
	 */
	private static String feedUrl = null;
	/**
	 * Lowered by stopLoading, never below zero; onStartCommand runs a button action only while
	 * this is at most 2.
	 */
	private static byte servicesLoading = 0;
	/**
	 * Each PendingIntent built in firstTimeSetup carries one of these actions, and onStartCommand
	 * matches on it to pick the handler.
	 */
	private static final String ACTION_PLAY = "net.lordarel.app_46686.ACTION_PLAY";
	private static final String ACTION_NEXT = "net.lordarel.app_46686.ACTION_NEXT";
	private static final String ACTION_PREV = "net.lordarel.app_46686.ACTION_PREV";
	private static final String ACTION_REFRESH = "net.lordarel.app_46686.ACTION_REFRESH";
	private static final String ACTION_OFFICIALACTIVITY = "net.lordarel.app_46686.ACTION_OFFICIALACTIVITY";
	private static final String ACTION_USERACTIVITY = "net.lordarel.app_46686.ACTION_USERACTIVITY";
	/**
	 * Set from the config in firstTimeSetup; when true, the feed-only layout is used and the
	 * player observer, media buttons and player calls in the data listener are skipped.
	 */
	private static boolean noMusic = false;
	/**
	 * Picks the "official" or "users" list in buildRecentActivityContent; the two button handlers
	 * set it through their posted runnables.
	 */
	private static boolean officialActivitySelected = false;
	/**
	 * Single widget state object; every visual change is written here and only reaches the screen
	 * when updateAppWidget pushes it.
	 */
	private RemoteViews remoteViews;
	private ComponentName thisWidget;
	/**
	 * Removed from the handler in onDestroy so no queued run outlives the service.
	 */
	private Runnable activityUpdater;
	/**
	 * Last feed result. While null, the list is left empty.
	 */
	private RecentActivityModel activityDataModel;
	private RecentActivityReadyListener recentActivityListener = new RecentActivityReadyListener();
	private MediaPlayerObserverImpl observer = new MediaPlayerObserverImpl();
	/**
	 * Last state the observer acted on, starting at LOADING; handleStateChanged ignores a repeat
	 * of the same state.
	 */
	private MediaPlayerStates currState = MediaPlayerStates.LOADING;

	/**
	 * Resumes a paused stream and otherwise starts streaming. It is posted with zero delay from
	 * play(), so it runs after play() has already pushed the new controls.
	 */
	Runnable playMediaRunnable = new Runnable() {

		@Override
		public void run() {
			if (mediaPlayerService.getPlayerState() == MediaPlayerStates.PAUSED) {
				mediaPlayerService.resume();
			} else {
				mediaPlayerService.startStreaming();
			}
		}

	};

	/**
	 * Builds the widget only when no views or component exist yet, that is, on the first creation
	 * of this instance.
	 */
	public void onCreate() {
		super.onCreate();

		if (remoteViews == null && thisWidget == null) {
			thisWidget = new ComponentName(this, MoroWidgetProvider.class);

			// perform setup
			firstTimeSetup();
		}
	}

	Runnable pauseMediaRunnable = new Runnable() {

		@Override
		public void run() {
			mediaPlayerService.pause();
		}

	};

	/**
	 * Fetches the player again on each call and reports whether one exists; every caller checks
	 * this before touching mediaPlayerService.
	 */
	private boolean updateMediaStreamer() {
		mediaPlayerService = MoroWidgetProvider.getMediaStreamer();

		return mediaPlayerService != null;
	}

	/**
	 * Posted by officialActivityButton after the loading row is shown; it rebuilds the list from
	 * the cached model without fetching again.
	 */
	Runnable loadOfficialActivity = new Runnable() {
		@Override
		public void run() {
			MoroWidgetUpdateService.officialActivitySelected = true;
			buildRecentActivityContent(true);
		}
	};

	Runnable loadUserActivity = new Runnable() {
		@Override
		public void run() {
			MoroWidgetUpdateService.officialActivitySelected = false;
			buildRecentActivityContent(true);
		}
	};

	/**
	 * A null intent, as on a sticky restart, does nothing. Any action not listed here, such as a
	 * plain start from the provider, reruns the full setup.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);

		if (intent != null) {
			String action = intent.getAction();

			if (ACTION_PLAY.equals(action)) {
				if (MoroWidgetUpdateService.servicesLoading <= 2) {
					playButton();
				}
			} else if (ACTION_NEXT.equals(action)) {
				if (MoroWidgetUpdateService.servicesLoading <= 2) {
					nextButton();
				}
			} else if (ACTION_PREV.equals(action)) {
				if (MoroWidgetUpdateService.servicesLoading <= 2) {
					prevButton();
				}
			} else if (ACTION_REFRESH.equals(action)) {
				if (MoroWidgetUpdateService.servicesLoading <= 2) {
					// The loading row is pushed at once; the list comes back when the listener
					// gets the fetched data.
					loadingRecentActivity(true);
					getRecentActivity();
				}
			} else if (ACTION_OFFICIALACTIVITY.equals(action)) {
				if (MoroWidgetUpdateService.servicesLoading <= 2) {
					officialActivityButton();
				}
			} else if (ACTION_USERACTIVITY.equals(action)) {
				if (MoroWidgetUpdateService.servicesLoading <= 2) {
					userActivityButton();
				}
			} else {
				firstTimeSetup();
			}
		}

		return START_STICKY;
	}

	/**
	 * Floors at zero, so extra calls from the control and list builders never make the byte
	 * negative.
	 */
	private void stopLoading() {
		if (MoroWidgetUpdateService.servicesLoading != 0) {
			--MoroWidgetUpdateService.servicesLoading;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Static fields are not reset here apart from the player, so feedUrl, noMusic and the
		// selected list carry over to the next instance.
		handler.removeCallbacks(activityUpdater);
		mediaPlayerService = null;
		MediaPlayerService.unRegisterObserver(observer);
	}

	private void firstTimeSetup() {

		// App.set must come before ConfigManager.get, which is expected to read the application
		// context set there.
		if (confMan == null) {
			App.set(getApplicationContext());
			confMan = ConfigManager.get();
		}

		noMusic = !confMan.hasSection("MusicViewController");
		PendingIntent playPendingIntent, officialActivityPendingIntent, userActivityPendingIntent, prevPendingIntent, nextPendingIntent, refreshPendingIntent;
		Intent playIntent, prevIntent, nextIntent, officialActivityIntent, userActivityIntent, refreshIntent;

		if (noMusic) {
			remoteViews = new RemoteViews(context.getPackageName(),
					R.layout.morowidget_feedonly_provider);
			remoteViews.setTextViewText(R.id.artist_name,
					getString(R.string.app_name));
		} else {
			remoteViews = new RemoteViews(context.getPackageName(),
					R.layout.morowidget_provider);
			MediaPlayerService.registerObserver(observer);
			updateMediaStreamer();

			// assign logo click
			Intent homeIntent = new Intent(context, Home.class);
			PendingIntent homePendingIntent = PendingIntent.getActivity(
					context.getApplicationContext(), 0, homeIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			remoteViews.setImageViewResource(R.id.logo, R.drawable.icon);
			remoteViews.setOnClickPendingIntent(R.id.logo, homePendingIntent);

			// setup play button
			makeControlsForLoadingState(false);
			// Play Button action
			playIntent = new Intent();
			playIntent.setAction(ACTION_PLAY);
			// Every service PendingIntent uses request code 0; they stay separate only because
			// their actions differ.
			playPendingIntent = PendingIntent.getService(this, 0, playIntent, 0);
			remoteViews.setOnClickPendingIntent(R.id.play_button,
					playPendingIntent);
			// Play and pause share one intent; playButton decides between pausing and playing from
			// isPlaying().
			remoteViews.setOnClickPendingIntent(R.id.pause_button,
					playPendingIntent);

			// Rewind Button
			prevIntent = new Intent();
			prevIntent.setAction(ACTION_PREV);
			prevPendingIntent = PendingIntent.getService(this, 0, prevIntent, 0);
			remoteViews.setOnClickPendingIntent(R.id.previous_btn,
					prevPendingIntent);

			// FastForward button
			nextIntent = new Intent();
			nextIntent.setAction(ACTION_NEXT);
			nextPendingIntent = PendingIntent.getService(this, 0, nextIntent, 0);
			remoteViews.setOnClickPendingIntent(R.id.next_btn, nextPendingIntent);
		}

		// perform clicks for activity feed

		officialActivityIntent = new Intent();
		officialActivityIntent.setAction(ACTION_OFFICIALACTIVITY);
		officialActivityPendingIntent = PendingIntent.getService(this, 0,
				officialActivityIntent, 0);
		remoteViews.setOnClickPendingIntent(R.id.official_activity_button,
				officialActivityPendingIntent);

		SpannableString cs = new SpannableString(
				getString(R.string.official) + " "
						+ getString(R.string.recent_activity));
		// Both labels start in the normal style; the userActivityButton call below bolds the user
		// label.
		cs.setSpan(new StyleSpan(Typeface.NORMAL), 0, cs.length(), 0);
		remoteViews.setTextViewText(R.id.official_activity_button, cs);

		userActivityIntent = new Intent();
		userActivityIntent.setAction(ACTION_USERACTIVITY);
		userActivityPendingIntent = PendingIntent.getService(this, 0,
				userActivityIntent, 0);
		remoteViews.setOnClickPendingIntent(R.id.user_activity_button,
				userActivityPendingIntent);

		cs = new SpannableString(getString(R.string.user) + " "
				+ getString(R.string.recent_activity));
		cs.setSpan(new StyleSpan(Typeface.NORMAL), 0, cs.length(), 0);
		remoteViews.setTextViewText(R.id.user_activity_button, cs);
		// Refresh button
		refreshIntent = new Intent();
		refreshIntent.setAction(ACTION_REFRESH);
		refreshPendingIntent = PendingIntent.getService(this, 0, refreshIntent,
				0);
		remoteViews.setOnClickPendingIntent(R.id.refresh_button,
				refreshPendingIntent);

		// Selects the user list by default, shows the loading row, and posts a rebuild from
		// whatever model is cached.
		userActivityButton();

		// request in background
		getRecentActivity();

		// Pushes the views with all click bindings set; later pushes reuse the same object, so the
		// bindings stay.
		updateAppWidget();

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Receives the results of getRecentActivity; both callbacks end by rebuilding and pushing the
	 * list.
	 */
	private class RecentActivityReadyListener extends OnDataReadyAdapter {

		@Override
		public void onDataError(Exception e) {
			// The list that was shown before the loading row comes back.
			buildRecentActivityContent(true);
		}

		@Override
		public void onDataReady(final Object data) {
			// Null data also replaces the model, so the list is rebuilt empty; only non-null
			// models are written to the "recent_activity" file.
			activityDataModel = (RecentActivityModel) data;

			if (activityDataModel != null) {
				FileSystemAccessor.get().putObjectToFile(
						"recent_activity", activityDataModel);
			}

			// Fresh data always switches the list and its buttons back to user activity, whichever
			// button was chosen last.
			if (officialActivitySelected) {
				officialActivitySelected = false;
				userActivityButton();
			}

			// When a player exists but is not playing, the paused controls and current progress
			// are applied. The PAUSED change only takes effect if currState differs.
			if (!noMusic && updateMediaStreamer()) {
				if (!mediaPlayerService.isPlaying()) {
					observer.handleStateChanged(MediaPlayerStates.PAUSED);
					observer.handleProgressChanged(
							mediaPlayerService.getProgress(),
							mediaPlayerService.getElapsedTime());
				}
			}
			buildRecentActivityContent(true);
		}

	}

	/**
	 * Feed URL is looked up once and cached in the static field; the config is loaded on demand in
	 * the same way as firstTimeSetup.
	 */
	private void getRecentActivity() {
		if (feedUrl == null) {

			if (confMan == null) {
				App.set(getApplicationContext());
				confMan = ConfigManager.get();
			}

			feedUrl = confMan.getRecentActivityUrl();
		}

		DataAccess.newInstance().getFreshData(feedUrl, "RecentActivity",
				recentActivityListener, null);
	}

	/**
	 * Clears the list container and adds one row per feed entry, up to eight, each with text, an
	 * optional name and icon, and a click target.
	 */
	private void buildRecentActivityContent(boolean refreshView) {
		String title, link, imgUrl, nickname;
		RemoteViews remoteRowViews;
		Intent intent;

		stopLoading();

		// Views rebuilt here have no click bindings or labels until firstTimeSetup runs again.
		if (remoteViews == null) {
			if (noMusic) {
				remoteViews = new RemoteViews(context.getPackageName(),
						R.layout.morowidget_feedonly_provider);
			} else {
				remoteViews = new RemoteViews(context.getPackageName(),
						R.layout.morowidget_provider);
			}
		}

		int counter = 1;
		remoteViews.removeAllViews(R.id.activity_wrapper);

		if (activityDataModel != null) {

			List<DataRow> recentActivity = null;

			if (officialActivitySelected) {
				recentActivity = activityDataModel.getRecentActivity("official");
			} else {
				recentActivity = activityDataModel.getRecentActivity("users");
			}

			for (DataRow row : recentActivity) {
				imgUrl = row.getValue(Keys.get(R.string.K_TWO_X));
				remoteRowViews = new RemoteViews(context.getPackageName(),
						R.layout.morowidget_row);

				// Comment rows show the message, or the summary if the message is empty. Other
				// rows try the detail text, then the title text, then the summary.
				if (row.getValue(R.string.K_TYPE).equals("comment")) {
					title = Utils.isEmpty(row.getValue(R.string.K_MESSAGE)) ? row
							.getValue(R.string.K_SUMMARY) : row
							.getValue(R.string.K_MESSAGE);
				} else {

					title = Utils
							.isEmpty(row.getValue(R.string.K_DETAIL_TEXT)) ? row
							.getValue(R.string.K_TITLE_TEXT)
							: row.getValue(R.string.K_DETAIL_TEXT);

					if (Utils.isEmpty(title)) {
						title = row.getValue(R.string.K_SUMMARY);
					}
				}
				remoteRowViews.setTextViewText(R.id.activity_content, title);
				remoteRowViews.setTextColor(R.id.activity_content, Color.WHITE);

				nickname = row.getValue(R.string.K_NAME);

				if (!Utils.isEmpty(nickname)) {
					remoteRowViews.setTextViewText(R.id.nickname, nickname);
					remoteRowViews.setTextColor(R.id.nickname, Color.WHITE);
					remoteRowViews.setViewVisibility(R.id.nickname,
							View.VISIBLE);
				}

				// The icon is set only when an image URL exists; rows without one keep the
				// layout's default icon.
				if (!Utils.isEmpty(imgUrl)) {
					Bitmap bm = ImageAccess.get().getImage(imgUrl);

					remoteRowViews.setBitmap(R.id.activity_icon,
							"setImageBitmap", bm);
				}

				// attach onclick actions
				link = row.getValue(R.string.K_LINK);
				PendingIntent pendingIntent;

				if (!Utils.isEmpty(link)) {
					intent = buildLaunchIntent(link);
					// A request code per row keeps rows that open one screen with other extras apart.
					pendingIntent = PendingIntent.getActivity(context, counter,
							intent, PendingIntent.FLAG_UPDATE_CURRENT);
					remoteRowViews.setOnClickPendingIntent(
							R.id.activity_content, pendingIntent);
					remoteRowViews.setOnClickPendingIntent(
							R.id.activity_icon, pendingIntent);
				} else {
					// Rows without a link all share request code 0 and open the RecentActivity
					// screen.
					intent = new Intent(context, RecentActivity.class);
					pendingIntent = PendingIntent.getActivity(context, 0,
							intent, PendingIntent.FLAG_UPDATE_CURRENT);
					remoteRowViews.setOnClickPendingIntent(
							R.id.activity_content, pendingIntent);
					remoteRowViews.setOnClickPendingIntent(
							R.id.activity_icon, pendingIntent);
				}

				remoteViews.addView(R.id.activity_wrapper, remoteRowViews);

				// Counter starts at 1 and is checked before it is incremented: after row 1 it is
				// 1<8 and the loop continues; after row 8 it is 8<8, false, and the loop stops, so
				// at most eight rows appear.
				if (!(counter++ < 8))
					break;
			}
		}

		if (refreshView) {
			updateAppWidget();
		}
	}

	/**
	 * The whole RemoteViews replaces the widget's views. A NullPointerException, such as one from
	 * a missing component, is logged instead of crashing the service.
	 */
	private void updateAppWidget() {
		try {
			AppWidgetManager appWidgetManager = AppWidgetManager
					.getInstance(getApplicationContext());

			appWidgetManager.updateAppWidget(thisWidget, remoteViews);
		} catch (NullPointerException e) {
			Log.e(TAG, "", e);
		}
	}

	/**
	 * Replaces the list with a single "loading" row; callers that batch several changes pass false
	 * and push the views themselves.
	 */
	private void loadingRecentActivity(boolean refreshView) {
		remoteViews.removeAllViews(R.id.activity_wrapper);
		RemoteViews remoteRowViews = new RemoteViews(context.getPackageName(),
				R.layout.morowidget_row);
		remoteRowViews.setTextViewText(R.id.activity_content,
				getString(R.string.loading));
		remoteViews.addView(R.id.activity_wrapper, remoteRowViews);

		if (refreshView) {
			updateAppWidget();
		}
	}

	/* Media Service Actions */

	private class MediaPlayerObserverImpl extends MediaPlayerObserverAdapter {

		/**
		 * Progress from a playing stream while currState is not yet PLAYING moves the widget to
		 * the playing controls.
		 */
		public void handleProgressChanged(int progressState, String elapsedTime) {
			if (mediaPlayerService.isPlaying()) {
				if (currState != MediaPlayerStates.PLAYING) {
					handleStateChanged(MediaPlayerStates.PLAYING);
				}
			}
		}

		/**
		 * Maps each new player state to button visibility and track text; repeats of the current
		 * state are dropped.
		 */
		public void handleStateChanged(MediaPlayerStates newState) {
			Log.d(TAG, "handleStateChanged: " + newState);
			if (currState != newState) {
				currState = newState;

				switch (newState) {
				case PAUSED:
					makeControlsForPausedState(false);
					updateTrackInfo(false, true);
					break;

				case PLAYING:
					makeControlsForPlayingState(false);
					updateTrackInfo(false, true);
					break;

				// Completion only lowers the loading counter and refreshes the text; the buttons
				// stay as they were.
				case COMPLETED:
					stopLoading();
					updateTrackInfo(false, true);
					break;

				// Track text is set without a push here, and the paused-controls call then pushes
				// both changes at once.
				case IDLE:
					updateTrackInfo(false, false);
					makeControlsForPausedState(true);
					break;

				case REFRESH_TITLE:
					updateTrackInfo(false, true);
					break;

				case LOADING:
				case DESTROYED:
					// leave controls in loading state
					break;
				// Any state not listed above shows the playing controls and pushes them.
				default:
					makeControlsForPlayingState(true);
					break;
				}
			}

		}

		@Override
		public void handleAirplaneModeChanged(boolean isAirplaneMode) {
			// Playback is paused only when a player exists and the last handled state was PLAYING.
			if (updateMediaStreamer() && currState == MediaPlayerStates.PLAYING) {
				// pause playback
				pause();
			}
		}

	}

	/**
	 * Toggles playback. It does nothing when no player exists or the player reports airplane mode.
	 */
	private void playButton() {

		if (updateMediaStreamer() && !mediaPlayerService.getAirplaneMode()) {
			if (mediaPlayerService.isPlaying()) {
				pause();
			} else {
				play();
			}
		}
	}

	private void prevButton() {
		if (updateMediaStreamer() && !mediaPlayerService.getAirplaneMode()) {
			// Shows "loading" in place of the track before asking for the previous item; the
			// observer's later state change restores the controls.
			makeControlsForLoadingState(true);
			mediaPlayerService.playPrevItem();
		}
	}

	private void nextButton() {
		if (updateMediaStreamer() && !mediaPlayerService.getAirplaneMode()) {
			makeControlsForLoadingState(true);
			mediaPlayerService.playNextItem();
		}
	}

	/**
	 * Shows the play button along with the progress spinner and pushes the views, then queues the
	 * pause so it runs after the widget update.
	 */
	private void pause() {
		makeControlsForPausedState(false);
		makeLoadingControls(true);
		handler.postDelayed(pauseMediaRunnable, 0);
	}

	private void play() {
		makeControlsForPlayingState(false);
		makeLoadingControls(true);
		handler.postDelayed(playMediaRunnable, 0);
	}

	/**
	 * With clear set, the three track fields are emptied. Otherwise they are filled from the
	 * current item, and a non-empty ShoutCast title replaces the item's title on MPEG streams. Any
	 * exception, such as a missing current item, is logged.
	 */
	private void updateTrackInfo(boolean clear, boolean refreshView) {
		try {
			if (clear) {
				remoteViews.setTextViewText(R.id.artist_name, "");
				remoteViews.setTextViewText(R.id.track_title, "");
				remoteViews.setTextViewText(R.id.album_name, "");
				if (refreshView) {
					AppWidgetManager appWidgetManager = AppWidgetManager
							.getInstance(getApplicationContext());

					appWidgetManager.updateAppWidget(thisWidget, remoteViews);
				}
			} else if (updateMediaStreamer()) {
				DataRow row = mediaPlayerService.getCurrentPlayingItem();
				remoteViews.setTextViewText(R.id.artist_name,
						row.getValue(R.string.K_ARTIST));
				if (mediaPlayerService.getMpegStream()
						&& !mediaPlayerService.getShoutCastSongTitle().isEmpty()) {
					remoteViews.setTextViewText(R.id.track_title,
							mediaPlayerService.getShoutCastSongTitle());
				} else {
					remoteViews.setTextViewText(R.id.track_title,
							row.getValue(R.string.K_TITLE));
				}
				remoteViews.setTextViewText(R.id.album_name,
						row.getValue(R.string.K_ALBUM));
				if (refreshView) {
					updateAppWidget();
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "", e);
		}
	}

	/* Feed action */

	private void officialActivityButton() {

		// Bolds the official label and sets the user label back to normal, each with its own
		// color, so only one label is highlighted at a time.
		SpannableString cs = new SpannableString(
				getString(R.string.official) + " "
						+ getString(R.string.recent_activity));
		cs.setSpan(new StyleSpan(Typeface.BOLD), 0, cs.length(), 0);

		SpannableString usercs = new SpannableString(
				getString(R.string.user) + " "
						+ getString(R.string.recent_activity));
		usercs.setSpan(new StyleSpan(Typeface.NORMAL), 0, usercs.length(), 0);

		remoteViews.setTextViewText(R.id.user_activity_button, usercs);
		remoteViews.setTextViewText(R.id.official_activity_button, cs);
		remoteViews.setInt(R.id.official_activity_button, "setTextColor", Color.WHITE);
		remoteViews.setInt(R.id.user_activity_button, "setTextColor", 0xBDBDBDBD);

		// The loading row is added without its own push; the single updateAppWidget below sends
		// the labels and the row together.
		loadingRecentActivity(false);

		updateAppWidget();
		// The list is rebuilt on the handler after the loading row is on screen, from the cached
		// model, without a new fetch.
		handler.postDelayed(loadOfficialActivity, 0);
	}

	private void userActivityButton() {
		// Mirror of officialActivityButton with the highlight on the user label. The data listener
		// also calls it to return to the user list after each fetch.
		SpannableString cs = new SpannableString(
				getString(R.string.official) + " "
						+ getString(R.string.recent_activity));
		cs.setSpan(new StyleSpan(Typeface.NORMAL), 0, cs.length(), 0);

		SpannableString usercs = new SpannableString(
				getString(R.string.user) + " "
						+ getString(R.string.recent_activity));
		usercs.setSpan(new StyleSpan(Typeface.BOLD), 0, usercs.length(), 0);

		remoteViews.setTextViewText(R.id.user_activity_button, usercs);
		remoteViews.setTextViewText(R.id.official_activity_button, cs);
		remoteViews.setInt(R.id.official_activity_button, "setTextColor", 0xBDBDBDBD);
		remoteViews.setInt(R.id.user_activity_button, "setTextColor", Color.WHITE);

		loadingRecentActivity(false);

		updateAppWidget();
		handler.postDelayed(loadUserActivity, 0);
	}

	/* Visual controls actions */

	private void makeLoadingControls(boolean refreshView) {
		// Shows the progress container and leaves the play and pause buttons unchanged.
		Log.d(TAG, "makeLoadingControls()");
		remoteViews.setViewVisibility(R.id.progress_container, View.VISIBLE);

		if (refreshView) {
			updateAppWidget();
		}
	}

	/**
	 * Hides progress and play and shows pause. It lowers the loading counter, as the paused
	 * variant below also does.
	 */
	private void makeControlsForPlayingState(boolean refreshView) {
		Log.d(TAG, "makeControlsForPlayingState()");
		stopLoading();
		remoteViews.setViewVisibility(R.id.progress_container, View.GONE);
		remoteViews.setViewVisibility(R.id.play_button, View.GONE);
		remoteViews.setViewVisibility(R.id.pause_button, View.VISIBLE);
		if (refreshView) {
			updateAppWidget();
		}
	}

	private void makeControlsForPausedState(boolean refreshView) {
		Log.d(TAG, "makeControlsForPausedState()");
		stopLoading();
		remoteViews.setViewVisibility(R.id.progress_container, View.GONE);
		remoteViews.setViewVisibility(R.id.play_button, View.VISIBLE);
		remoteViews.setViewVisibility(R.id.pause_button, View.GONE);
		if (refreshView) {
			updateAppWidget();
		}
	}

	/**
	 * Empties artist and album, shows "loading" as the title, and shows the spinner; the push
	 * happens at most once, here.
	 */
	private void makeControlsForLoadingState(boolean refreshView) {
		remoteViews.setTextViewText(R.id.artist_name, "");
		remoteViews.setTextViewText(R.id.album_name, "");
		remoteViews.setTextViewText(R.id.track_title, getString(R.string.loading));
		makeLoadingControls(false);
		if (refreshView) {
			updateAppWidget();
		}
	}

	/*
	 * Builds the intent to open for an activity link; falls back to the
	 * recent activity screen.
	 */
	private Intent buildLaunchIntent(String actionUrl) {
		// If anything fails, the RecentActivity intent created below is returned unchanged.
		Hashtable<String, String> controllerToSection = confMan.getControllerToSectionMap();
		String contentId = null;

		Intent intent = new Intent(context, RecentActivity.class);

		try {
			if (UrlUtils.isMoroUrl(actionUrl)) {
				// Drops the "moro://" prefix; what is left is split at "?" into a controller name
				// and an optional query.
				actionUrl = actionUrl.substring(Vals.MORO_PREFIX.length());

				// Spaces are removed before splitting, so a controller name written with spaces
				// still matches its key in the map.
				actionUrl = Strings.removeSpaces(actionUrl);

				String[] urlParts = actionUrl.split("\\?");

				String controller = urlParts[0];
				// The content id is read only when the controller maps to a non-empty section
				// name.
				String activityName = confMan.getControllerToSectionMap()
						.get(controller);

				if (Utils.isEmpty(activityName)) {
					activityName = controllerToSection.get(controller);
				} else {

					if (urlParts.length > 1) {
						if (!Utils.isEmpty(urlParts[1])) {
							// Only the text after the first "=" up to the next one is kept. For
							// example, a remainder of "Article?guid=123" gives the id "123", while
							// a query of "a=1&b=2" gives "1&b".
							String[] guid = urlParts[1].split("=");

							if (guid.length > 1) {
								contentId = guid[1];
							}
						}
					}
				}

				if (!Utils.isEmpty(activityName)) {
					try {
						// Class name is the app package, a dot, and the section name passed
						// through prependSubPkgName. If the class is not found, the error is
						// logged and the fallback intent is kept.
						Class<?> activityClass = Class.forName(Strings.build(new String[] {
								context.getPackageName(), ".",
								Utils.prependSubPkgName(activityName) }));

						intent = new Intent(context, activityClass);

						// The new-task flag is set only on this mapped path; the fallback intent
						// has no flags.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						if (!Utils.isEmpty(contentId)) {
							intent.putExtra(
									IntentExtras.get("guid"), contentId);
						}
					} catch (Exception e) {
						Log.e(TAG, "Error starting activity", e);
					}
				}
			}

		} catch (Exception e) {
			Log.e(TAG, "Error starting activity", e);
		}

		// The result is either the mapped activity, with an optional guid extra, or the
		// RecentActivity screen.
		return intent;
	}

}
