/*
 * Fetches image bytes over HTTP and decodes them into a Bitmap on the calling thread, through one
 * shared instance.
 */
package net.lordarel.dataaccess;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import net.lordarel.helpers.HttpClient;

public class ImageAccess {

	public static final String TAG = ImageAccess.class.getName();
	private static final ImageAccess INSTANCE = new ImageAccess();

	public static ImageAccess get() {
		return INSTANCE;
	}

	/**
	 * Null when the image can't be fetched or decoded.
	 */
	public Bitmap getImage( String url ) {
		try {
			byte[] data = HttpClient.get().getBinary( url );
			// decodeByteArray itself returns null for bytes it can't decode.
			return BitmapFactory.decodeByteArray( data, 0, data.length );
		}
		catch( Exception e ) {
			Log.e( TAG, url, e );
			return null;
		}
	}
}
