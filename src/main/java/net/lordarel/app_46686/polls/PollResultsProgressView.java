/*
 * Draws one rectangle in the highlight colour, from the left edge across the given percentage of
 * the view's width and over its full height. setPercentage stores the value, and invalidate asks
 * for a redraw with it.
 */
package net.lordarel.app_46686.polls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import net.lordarel.helpers.GraphicsHelper;

/**
 * A bar filled to a poll answer's result percentage.
 */
public class PollResultsProgressView extends View {

	public static final String TAG = PollResultsProgressView.class.getName();
	private float percentage;
	private Paint paint = new Paint();

	public PollResultsProgressView( Context context, AttributeSet attrs ) {
		super( context, attrs );
		paint.setColor( GraphicsHelper.getHighlightColor() );
	}

	public void setPercentage( float percentage ) {
		this.percentage = percentage;
		invalidate();
	}

	@Override
	protected void onDraw( Canvas canvas ) {
		// At a width of 200 px and a percentage of 42.5, the bar is 85 px wide.
		canvas.drawRect( 0, 0, getWidth() * percentage / 100, getHeight(), paint );
	}
}
