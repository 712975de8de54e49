/*
 * Caches a row's two text views, so an adapter need not look them up again.
 */
package net.lordarel.viewHolders;

import android.widget.TextView;

public class DoubleTextViewHolder {

	public static final String TAG = DoubleTextViewHolder.class.getName();
	public TextView text;
	public TextView subtext;
}
