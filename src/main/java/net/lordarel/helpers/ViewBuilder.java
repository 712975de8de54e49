/*
 * Static helpers apply theme colours and text sizes to views: window and list backgrounds, text
 * styles, alternating row shading, buttons and checkboxes. Each colour is read from ThemeManager
 * or GraphicsHelper on every call, not cached. Most methods change the view passed in and return
 * it for chaining.
 */
package net.lordarel.helpers;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import net.lordarel.app_46686.R;
import net.lordarel.config.ThemeManager;
import net.lordarel.dataaccess.ImageAccess;
import net.lordarel.views.MoroButton;

/**
 * Styles the app's views with the theme's colours.
 */
public class ViewBuilder {

	public static final String TAG = ViewBuilder.class.getName();

	public static void windowBackground( View view ) {
		view.setBackgroundColor( ThemeManager.get().getColor( R.string.K_GLOBAL_BG_COLOR ) );
	}

	/**
	 * Loads the image off the main thread, then sets it as the view's background.
	 */
	public static void backgroundImage( final View view, final String url ) {
		new Thread( new Runnable() {
			public void run() {
				// Runs on the worker thread, so a slow getImage does not stall the UI.
				final Bitmap image = ImageAccess.get().getImage( url );
				// Views may only be changed on the main thread, so the bitmap is posted back
				// through the view.
				view.post( new Runnable() {
					public void run() {
						view.setBackgroundDrawable( new BitmapDrawable( view.getResources(), image ) );
					}
				} );
			}
		} ).start();
	}

	public static void listView( ListView list, ListAdapter adapter, AdapterView.OnItemClickListener listener, boolean hasBackground, boolean hasDivider ) {
		list.setAdapter( adapter );
		// A null listener keeps the list's own, such as a ListActivity's.
		if( listener != null ) {
			list.setOnItemClickListener( listener );
		}
		// A transparent cache hint stops the list from filling its background with a solid colour
		// while scrolling, which would hide a background image.
		list.setCacheColorHint( Color.TRANSPARENT );
		if( hasBackground ) {
			list.setBackgroundDrawable( ThemeManager.FACTORY.newSemiTransparentDrawable() );
		}
		// The divider is the highlight colour at alpha 64 of 255, about a quarter opacity. Without
		// a divider, the height is also set to 0 so no gap is left.
		list.setDivider( hasDivider ? new ColorDrawable( GraphicsHelper.changeAlpha( GraphicsHelper.getHighlightColor(), 64 ) ) : null );
		list.setDividerHeight( hasDivider ? 1 : 0 );
	}

	public static TextView titleText( TextView view, String text ) {
		return text( view, text, 18, ThemeManager.get().getColor( R.string.K_GLOBAL_TEXT_COLOR ) );
	}

	public static TextView titleTextLarge( TextView view, String text ) {
		return text( view, text, 24, ThemeManager.get().getColor( R.string.K_GLOBAL_TEXT_COLOR ) );
	}

	public static TextView bodyText( TextView view, String text ) {
		return text( view, text, 16, ThemeManager.get().getColor( R.string.K_GLOBAL_TEXT_COLOR ) );
	}

	public static TextView rowNumberText( TextView view, String text ) {
		return text( view, text, 24, GraphicsHelper.getHighlightColor() );
	}

	/**
	 * Sizes are scaled pixels, as TextView.setTextSize takes a bare number.
	 */
	private static TextView text( TextView view, String text, int size, int color ) {
		view.setText( text );
		view.setTextSize( size );
		view.setTextColor( color );
		return view;
	}

	/**
	 * Rows on a background image stay clear; others are shaded on every second position.
	 */
	public static View listViewRow( View row, int position, boolean hasBackground ) {
		// With no background image, odd positions get alpha 13 of 255 and even ones stay clear:
		// position 3 is shaded, position 4 is not.
		int alpha = hasBackground || position % 2 == 0 ? 0 : 13;
		row.setBackgroundColor( GraphicsHelper.changeAlpha( GraphicsHelper.getHighlightColor(), alpha ) );
		return row;
	}

	public static void button( MoroButton button, String text, final Runnable action ) {
		button.setText( text );
		button.setTextColor( Color.WHITE );
		button.setBackgroundColor( GraphicsHelper.getHighlightColor() );
		// Clicks run the action on the main thread, where click listeners are called.
		button.setOnClickListener( new View.OnClickListener() {
			public void onClick( View view ) {
				action.run();
			}
		} );
	}

	public static void checkBox( CheckBox box ) {
		box.setTextColor( ThemeManager.get().getColor( R.string.K_GLOBAL_TEXT_COLOR ) );
	}
}
