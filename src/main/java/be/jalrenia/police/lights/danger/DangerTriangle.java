/*
 * Custom view that fills a screen-sized triangle and then paints a smaller black triangle inside
 * it, so only a border shows. State 0 draws that border black and any other state draws it red.
 */
package be.jalrenia.police.lights.danger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

public class DangerTriangle extends View {

	private ShapeDrawable mDrawable;

	private int width;

	private int height;

	/**
	 * Zero means dark; the owning activity sets it and then invalidates the view to force a
	 * redraw.
	 */
	private int state;

	@SuppressWarnings("deprecation")
	public DangerTriangle(Context ctx, int width, int height) {
		super(ctx);
		this.width = width;
		this.height = height;
		this.state = 0;
	}

	public void setState(int state) {
		this.state = state;
	}

	protected void onDraw(Canvas canvas) {

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);

		if (this.state == 0) {
			paint.setColor(Color.BLACK);
		} else {
			paint.setColor(Color.RED);
		}

		Path wallpath = new Path();
		wallpath.moveTo(0, height);
		wallpath.lineTo(width, height);
		wallpath.lineTo(width / 2, 0);
		wallpath.close();
		canvas.drawPath(wallpath, paint);

		// inner black triangle leaves only the border lit
		paint.setColor(Color.BLACK);
		wallpath = new Path();
		// Insets are width/7 on each side, height/8 above the bottom and height/7 below the apex;
		// with 700 by 800 the inner corners are (100,700), (600,700) and (350,114).
		wallpath.moveTo(0 + width / 7, this.height - height / 8);
		wallpath.lineTo(this.width - width / 7, this.height - height / 8);
		wallpath.lineTo(width / 2, 0 + height / 7);
		wallpath.close();
		canvas.drawPath(wallpath, paint);
	}
}
