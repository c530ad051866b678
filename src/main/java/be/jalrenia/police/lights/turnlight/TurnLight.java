/*
 * Draws a row of count side-by-side light cells, each filled with a horizontal gradient mixing
 * black and its colour, and moves the animation one step each time it is drawn. Cells take colours
 * cyclically by index, so cells sharing a colour index also share one position and phase; with two
 * colours, cells 0, 2 and 4 move together, as do 1, 3 and 5. The caller sets the pace by how often
 * it invalidates the view.
 */
package be.jalrenia.police.lights.turnlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.View;

import java.util.List;

public class TurnLight extends View
{

	private int count;
	private int width;
	private int height;
	private List<Integer> colors;
	/**
	 * Phase per colour index, cycling 0, 1, 2, which selects the gradient stop layout in onDraw.
	 */
	private int[] lightState;
	/**
	 * Pixel offset per colour index inside one cell, kept between 0 and width minus 1 after each
	 * draw.
	 */
	private int[] lightPos;
	private int speed;

	/**
	 * width is one cell's width, not the whole view's; speed is roughly how many frames a position
	 * takes to cross a cell.
	 */
	public TurnLight( Context context, int count, int width, int height, List<Integer> colors, int speed )
	{
		super( context );
		this.count = count;
		this.width = width;
		this.height = height;
		this.speed = speed;
		this.colors = colors;
		lightState = new int[colors.size()];
		for ( int i = 0; i < colors.size(); i++ )
			lightState[i] = 0;
		lightPos = new int[colors.size()];
		for ( int i = 0; i < colors.size(); i++ )
			lightPos[i] = 0;
	}

	public void setState( int state )
	{
	}

	@Override
	protected void onDraw( Canvas canvas )
	{
		Paint paint = new Paint();
		Shader mShader;
		float[] mPos;
		for ( int c = 0; c < count; c++ )
		{
			paint.setColor( colors.get( c%colors.size() ) );
			if ( lightState[c%colors.size()] == 0 )
			{
				float x = (float) lightPos[c%colors.size()] / width;
				mPos = new float[] { x, 0.000001f, x };
			}
			else if ( lightState[c%colors.size()] == 1 )
			{
				float x = (float) lightPos[c%colors.size()] / width;
				mPos = new float[] { 0, x, 1 };
			}
			else
			{
				float x = (float) lightPos[c%colors.size()] / width;
				mPos = new float[] { x, 0.9999f, 1 };
			}
			// The gradient runs from 0 to one cell width and repeats, so every cell shows the same
			// pattern.
			mShader = new LinearGradient( 0, 0, width, 0, new int[] { Color.BLACK, colors.get( c%colors.size() ), Color.BLACK }, mPos, Shader.TileMode.REPEAT );

			paint.setShader( mShader );
			// Cell c spans width*c to width*(c+1), e.g. width 200 puts cell 2 at 400 to 600.
			canvas.drawRect( new Rect( width * c, 0, (c + 1) * width, height ), paint );
		}
		for ( int i = 0; i < colors.size(); i++ )
		{
			// Integer step of at least one pixel, e.g. width 200 and speed 5 move 40 per frame; the
			// phase advances each time the position passes the end of the light.
			lightPos[i] += Math.max( 1, width / speed );
			// Crossing the cell end advances the phase 0, 1, 2 and back to 0, then the modulo
			// wraps the position, e.g. 180 plus 40 gives 220, which becomes 20.
			if ( lightPos[i] >= width )
			{
				lightState[i]++;
				lightState[i] = lightState[i] % 3;
			}
			lightPos[i] = lightPos[i] % width;
		}
	}

}
