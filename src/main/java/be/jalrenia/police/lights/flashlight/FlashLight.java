/*
 * Custom view that draws count side-by-side bars, each colored from a repeating color list or left
 * black. The current state selects which bars are lit.
 */
package be.jalrenia.police.lights.flashlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

import java.util.List;

public class FlashLight extends View {

	private ShapeDrawable mDrawable;

	private int width;

	private int height;

	private int count;

	private int state;

	private List<Integer> colors;

	@SuppressWarnings("deprecation")
	public FlashLight(Context ctx, int count, int width, int height, List<Integer> colors) {
		super(ctx);
		this.count = count;
		this.width = width;
		this.height = height;
		this.colors = colors;
		this.state = 0;
	}

	public void setState(int state) {
		this.state = state;
	}

	protected void onDraw(Canvas canvas) {

		Paint paint = new Paint();
		for (int i = 0; i < count; i++) {
			paint.setColor(Color.BLACK);
			if (this.state > 0) {
				// States 1 to size light the bars whose index mod size equals state-1; with two
				// colors and four bars, state 1 lights bars 0 and 2 and state 2 lights bars 1 and
				// 3. State 0 leaves every bar black.
				if ((this.state <= colors.size()) && ((i % colors.size()) == (this.state - 1))) {
					paint.setColor(colors.get(i % colors.size()));
				} else if (this.state > colors.size()) {
					// states above the color count light a range of neighbouring colors
					double colorCount = colors.size();
					int range = (int) Math.ceil(this.state / colorCount);
					if (range > colors.size())
						range = colors.size();
					// For state 3 with two colors, range is ceil(3/2)=2 and start is 0, so indexes
					// 0 to 2 match and every bar lights.
					int start = this.state % colors.size() - 1;
					int current = i % colors.size();
					if (current >= start && current <= start + range) {
						paint.setColor(colors.get(i % colors.size()));
					}
				}
			}
			canvas.drawRect(new Rect(width * i, 0, (i + 1) * width, height), paint);
		}
	}

}
