/*
 * Adapts the action-bar click callback to one execute method that subclasses implement, and keeps
 * the activity for them to use.
 */
package net.lordarel.useractions;

import android.app.Activity;

import com.actionbarsherlock.view.MenuItem;

/**
 * What a menu item does: execute() runs when the item is chosen.
 */
public abstract class MoroActionListener implements MenuItem.OnMenuItemClickListener {

	public static final String TAG = MoroActionListener.class.getName();
	protected Activity activity;

	public MoroActionListener( Activity activity ) {
		this.activity = activity;
	}

	public abstract void execute();

	@Override
	public boolean onMenuItemClick( MenuItem item ) {
		execute();
		// Returning true marks the click as handled, so it is not passed on further.
		return true;
	}
}
