/*
 * A Button with just the constructor that layout inflation calls, so it can be named in XML and
 * styled by ViewBuilder.button.
 */
package net.lordarel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MoroButton extends Button {

	public static final String TAG = MoroButton.class.getName();

	public MoroButton( Context context, AttributeSet attrs ) {
		super( context, attrs );
	}
}
