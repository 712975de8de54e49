/*
 * Menu helpers: one looks up a drawable ID by its name, and the other adds an item that always
 * shows on the action bar, with its title, icon and listener.
 */
package net.lordarel.helpers;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import net.lordarel.models.MoroMenuItem;

public class MenuHelper {

	public static final String TAG = MenuHelper.class.getName();

	public static int getResId( String drawableName ) {
		// getIdentifier returns 0 when no drawable has that name.
		return App.get().getResources().getIdentifier( drawableName, "drawable", App.get().getPackageName() );
	}

	public void addMenuOption( Menu menu, MoroMenuItem item ) {
		menu.add( item.title ).setIcon( item.iconRes ).setOnMenuItemClickListener( item.listener ).setShowAsAction( MenuItem.SHOW_AS_ACTION_ALWAYS );
	}
}
