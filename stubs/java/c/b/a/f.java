// Stand-in for the colour-picker library's wheel view: picks the colour of the dot under a touch,
// keeping the alpha of the colour it starts from.
package c.b.a;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class f extends View {

	public final List<e_2> t = new ArrayList<e_2>();
	/** The picked colour, at first the initial one. */
	public int color;
	private c.b.a.i.c_2 renderer;
	private int density;

	public f(Context context) {
		super(context);
	}

	/** The renderer; one wheel type stands here. */
	public static c.b.a.i.c_2 w(int wheelType) {
		return new c.b.a.i.c_2();
	}

	public void setRenderer(c.b.a.i.c_2 renderer) {
		this.renderer = renderer;
	}

	public void setDensity(int density) {
		this.density = density;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(widthSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		renderer.render(canvas, getWidth() / 2f, density, 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			color = color & 0xFF000000
					| renderer.render(null, getWidth() / 2f, density, event.getX(), event.getY()) & 0xFFFFFF;
			for (e_2 listener : t) {
				listener.a(color);
			}
		}
		return true;
	}
}
