package be.jalrenia.police.lights.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * Single-line text that, once startScroll() has run, moves across the view from right to left,
 * over and over, each pass taking the duration given to setRndDuration().
 */
public class MarqueeViewSingle extends TextView
{
	private Scroller scroller;
	private int duration = 10000;

	public MarqueeViewSingle( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		setSingleLine();
	}

	public void startScroll()
	{
		// A new Scroller is finished, so the next draw starts the first pass.
		scroller = new Scroller( getContext(), new LinearInterpolator() );
		setScroller( scroller );
		invalidate();
	}

	public void setRndDuration( int duration )
	{
		this.duration = duration;
	}

	@Override
	public void computeScroll()
	{
		super.computeScroll();
		if ( scroller != null && scroller.isFinished() )
		{
			// From just right of the view until the text's end has left it at the left.
			int textWidth = (int) getPaint().measureText( getText().toString() );
			scroller.startScroll( -getWidth(), 0, getWidth() + textWidth, 0, duration );
			invalidate();
		}
	}
}
