/*
 * Stand-in for the app's backend, which can't be had here: an HTTP server on 127.0.0.1 that serves
 * the feed files of stubs/data, answers the QR short links with redirects to the links they stand
 * for, and sends a SHOUTcast (ICY) stream with a song title.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class StubServer implements HttpHandler {

	public static final String TAG = StubServer.class.getName();
	public static final int PORT = 46686;
	public static final String ICY_TITLE = "Stub Radio - Live Set";
	static final String[][] SHORT_LINKS = { { "/qr/poll", "moro://PollsViewController?guid=p2" } };

	/**
	 * Starts the server unless it already runs.
	 */
	public static void start() throws IOException {
		try {
			HttpServer server = HttpServer.create( new InetSocketAddress( "127.0.0.1", PORT ), 0 );
			server.createContext( "/", new StubServer() );
			server.start();
		}
		catch( BindException alreadyRunning ) {
		}
	}

	public static void main( String[] args ) throws IOException {
		start();
		System.out.println( "Stub server on http://127.0.0.1:" + PORT );
	}

	@Override
	public void handle( HttpExchange exchange ) throws IOException {
		String path = exchange.getRequestURI().getPath();
		File file = new File( "stubs/data", path );
		byte[] body = new byte[0];
		int status = 404;
		for( String[] link : SHORT_LINKS ) {
			if( link[0].equals( path ) ) {
				exchange.getResponseHeaders().set( "Location", link[1] );
				status = 302;
			}
		}
		if( path.equals( "/radio" ) ) {
			// 16 bytes of audio, then a metadata block: its length in 16s, then the title.
			byte[] title = ( "StreamTitle='" + ICY_TITLE + "';" ).getBytes( "UTF-8" );
			body = new byte[17 + 48];
			body[16] = 3;
			System.arraycopy( title, 0, body, 17, title.length );
			exchange.getResponseHeaders().set( "icy-metaint", "16" );
			status = 200;
		}
		else if( file.isFile() ) {
			body = Files.readAllBytes( file.toPath() );
			status = 200;
		}
		exchange.sendResponseHeaders( status, body.length == 0 ? -1 : body.length );
		exchange.getResponseBody().write( body );
		exchange.close();
	}
}
