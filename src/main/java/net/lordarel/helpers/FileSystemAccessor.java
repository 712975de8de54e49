/*
 * One shared instance writes any object, by Java serialisation, to a named file in the
 * application's files directory. It replaces any earlier file of that name.
 */
package net.lordarel.helpers;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

/**
 * Writes serialised objects to the app's files folder.
 */
public class FileSystemAccessor {

	public static final String TAG = FileSystemAccessor.class.getName();
	private static final FileSystemAccessor INSTANCE = new FileSystemAccessor();

	public static FileSystemAccessor get() {
		return INSTANCE;
	}

	public boolean putObjectToFile( String name, Object object ) {
		// Needs App.set to have run. try-with-resources closes the streams on both paths, and any
		// failure, such as an object that is not Serializable, is logged and returns false.
		try( ObjectOutputStream out = new ObjectOutputStream( new FileOutputStream( new File( App.get().getFilesDir(), name ) ) ) ) {
			out.writeObject( object );
			return true;
		}
		catch( Exception e ) {
			Log.e( TAG, name, e );
			return false;
		}
	}
}
