/*
 * One shared instance downloads whole responses as bytes. It also walks redirect chains one
 * request per hop to find where a link ends.
 */
package net.lordarel.helpers;

import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import net.lordarel.constants.Vals;

public class HttpClient {

	public static final String TAG = HttpClient.class.getName();
	private static final HttpClient INSTANCE = new HttpClient();
	private static final int MAX_REDIRECTS = 10;

	public static HttpClient get() {
		return INSTANCE;
	}

	public byte[] getBinary( String url ) throws Exception {
		try( InputStream in = new URL( url ).openStream() ) {
			// Reads the whole body into memory; failures propagate to the caller.
			return in.readAllBytes();
		}
	}

	/**
	 * Follows the redirects from url and returns the URL it ends at; a Location that is not http(s),
	 * such as a moro:// link, is returned as it is. Null when a request fails.
	 */
	public String executeHttpMethod( String url ) {
		try {
			// Allows the first request plus up to ten redirects; a longer chain leaves the loop
			// and returns null.
			for( int redirects = 0; redirects <= MAX_REDIRECTS; redirects++ ) {
				if( !url.startsWith( Vals.HTTP_PREFIX ) && !url.startsWith( Vals.HTTPS_PREFIX ) ) {
					return url;
				}
				HttpURLConnection connection = (HttpURLConnection) new URL( url ).openConnection();
				// Automatic following is off, so each Location can be checked for a non-http
				// scheme before it is requested.
				connection.setInstanceFollowRedirects( false );
				int status = connection.getResponseCode();
				String location = connection.getHeaderField( "Location" );
				connection.disconnect();
				if( status < 300 ) {
					return url;
				}
				if( status >= 400 || location == null ) {
					return null;
				}
				// A relative Location is resolved against the current URL, and an absolute one
				// replaces it.
				url = URI.create( url ).resolve( location ).toString();
			}
		}
		catch( Exception e ) {
			Log.e( TAG, url, e );
		}
		return null;
	}
}
