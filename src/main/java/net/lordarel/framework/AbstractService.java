/*
 * Base for the app's services: onCreate points context at the service itself and creates a
 * Handler.
 */
package net.lordarel.framework;

import android.app.Service;
import android.content.Context;
import android.os.Handler;

import net.lordarel.config.ConfigManager;

/**
 * The app's services: a handler on the main thread; confMan is left to the service to set.
 */
public abstract class AbstractService extends Service {

	public static final String TAG = AbstractService.class.getName();
	protected Handler handler;
	protected ConfigManager confMan;
	protected Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		// Made in onCreate, so the handler is bound to the main thread's looper and work posted to
		// it runs there.
		handler = new Handler();
	}
}
