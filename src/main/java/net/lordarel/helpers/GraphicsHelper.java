/*
 * Colour and bitmap helpers: replacing the alpha of packed ARGB ints, reading the theme's
 * highlight colour, and rounding a bitmap's corners by masking.
 */
package net.lordarel.helpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import net.lordarel.app_46686.R;
import net.lordarel.config.ThemeManager;

public class GraphicsHelper {

	public static final String TAG = GraphicsHelper.class.getName();

	public static int changeAlpha( int color, int alpha ) {
		// Keeps the RGB bytes and puts alpha in the top byte: changeAlpha(0xFF336699, 64) gives
		// 0x40336699. Only the low 8 bits of alpha survive the shift.
		return ( color & 0x00FFFFFF ) | ( alpha << 24 );
	}

	public static int getHighlightColor() {
		return ThemeManager.get().getColor( R.string.K_HIGHLIGHT_COLOR );
	}

	public static Bitmap getRoundedCornerBitmap( Bitmap bitmap, int radiusDips ) {
		Bitmap output = Bitmap.createBitmap( bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888 );
		Canvas canvas = new Canvas( output );
		Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG );
		Rect rect = new Rect( 0, 0, bitmap.getWidth(), bitmap.getHeight() );
		float radius = Utils.pix( radiusDips );
		canvas.drawRoundRect( new RectF( rect ), radius, radius, paint );
		// The rounded rectangle drawn first acts as a mask. With SRC_IN, the bitmap drawn next
		// keeps only the pixels where the mask is opaque, so the corners come out transparent.
		paint.setXfermode( new PorterDuffXfermode( PorterDuff.Mode.SRC_IN ) );
		canvas.drawBitmap( bitmap, rect, rect, paint );
		return output;
	}
}
