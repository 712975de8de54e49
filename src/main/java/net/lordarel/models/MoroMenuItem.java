/*
 * Holds what MenuHelper.addMenuOption needs for one action-bar item: its title, an icon resource
 * ID and the listener run when it is tapped.
 */
package net.lordarel.models;

import net.lordarel.useractions.MoroActionListener;

public class MoroMenuItem {

	public static final String TAG = MoroMenuItem.class.getName();
	public String title;
	public int iconRes;
	public MoroActionListener listener;

	public MoroMenuItem( String title, int iconRes, MoroActionListener listener ) {
		this.title = title;
		this.iconRes = iconRes;
		this.listener = listener;
	}
}
