/*
 * Turns the stock SeekBar upright by swapping every size it is handed and rotating the canvas it
 * draws on, then maps touches to progress itself instead of letting SeekBar track them.
 */
package com.zalribex.volumebooster;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar drawn upright, its minimum at the bottom, and dragged up and down. Width and height
 * are swapped for the SeekBar underneath, which lays itself out and draws as a horizontal bar.
 */
public class VerticalSeekBar extends SeekBar {

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Passing height as width lets the horizontal bar underneath size its track to the view's
		// tall side.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		// Swaps the measured sizes back, so the view takes the tall shape while the bar inside
		// measured itself lying down.
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onDraw(Canvas c) {
		// The rotation makes the horizontal drawing run bottom to top, and the shift by the height
		// brings it back inside the view's bounds.
		c.rotate(-90);
		c.translate(-getHeight(), 0);
		super.onDraw(c);
	}

	/** The touch's height above the bottom, as a share of the bar's height, sets the progress. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			// For example, with max 8 and height 400, a touch at y 100 gives 8 - (int) 2.0 = 6. A
			// touch at the bottom edge gives 0.
			setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
			// Passes the size through the swapping override again, so the bar underneath places
			// its thumb for the new progress.
			onSizeChanged(getWidth(), getHeight(), 0, 0);
			break;
		}
		return true;
	}
}
