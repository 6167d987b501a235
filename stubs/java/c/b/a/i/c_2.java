// Stand-in for the colour-picker library's wheel renderer: rings of dots, hue by angle and
// saturation by ring, white in the middle.
package c.b.a.i;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class c_2 {

	/** Draws the wheel of side 2 * half on canvas, if any; returns the colour of the dot nearest (x, y). */
	public int render(Canvas canvas, float half, int density, float x, float y) {
		final Paint paint = new Paint();
		final float spacing = half * 0.9f / (density - 1);
		double nearest = Double.MAX_VALUE;
		int picked = 0;
		for (int ring = 0; ring < density; ring++) {
			final int dots = Math.max(1, 6 * ring);
			for (int dot = 0; dot < dots; dot++) {
				final double angle = 2 * Math.PI * dot / dots;
				final float dotX = half + (float) (ring * spacing * Math.cos(angle));
				final float dotY = half + (float) (ring * spacing * Math.sin(angle));
				paint.setColor(Color.HSVToColor(new float[] { 360f * dot / dots, ring / (density - 1f), 1 }));
				if (canvas != null) {
					canvas.drawCircle(dotX, dotY, spacing * 0.4f, paint);
				}
				final double distance = Math.hypot(x - dotX, y - dotY);
				if (distance < nearest) {
					nearest = distance;
					picked = paint.getColor();
				}
			}
		}
		return picked;
	}
}
