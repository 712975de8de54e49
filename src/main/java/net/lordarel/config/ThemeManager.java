/*
 * Reads theme values from ConfigManager on each call and caches nothing; FACTORY is the single
 * instance that get() hands out.
 */
package net.lordarel.config;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import net.lordarel.app_46686.R;
import net.lordarel.helpers.GraphicsHelper;

/**
 * Gives the theme's colours and background images from the config; FACTORY makes its drawables.
 */
public class ThemeManager {

	public static final String TAG = ThemeManager.class.getName();
	public static final ThemeManager FACTORY = new ThemeManager();

	public static ThemeManager get() {
		return FACTORY;
	}

	public int getColor( int keyRes ) {
		// The config value must be a colour that Color.parseColor accepts, such as "#RRGGBB", or
		// it throws IllegalArgumentException.
		return Color.parseColor( ConfigManager.get().getValue( keyRes ) );
	}

	public String getBackgroundUrl( int keyRes ) {
		return ConfigManager.get().getValue( keyRes );
	}

	public Drawable newSemiTransparentDrawable() {
		// Alpha 0xCC is 204 of 255.
		return new ColorDrawable( GraphicsHelper.changeAlpha( getColor( R.string.K_GLOBAL_BG_COLOR ), 0xCC ) );
	}
}
