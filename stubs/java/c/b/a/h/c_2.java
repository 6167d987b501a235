// Stand-in for the colour-picker library's dialog builder: an AlertDialog around the wheel.
package c.b.a.h;

import android.app.AlertDialog;
import android.content.Context;

public class c_2 {

	public final b.b.c.g.a_2 a = new b.b.c.g.a_2();
	public final c.b.a.f c;
	/** Initial colours; the picker starts from h[0]. */
	public final Integer[] h = new Integer[1];

	public c_2(Context context) {
		c = new c.b.a.f(context);
	}

	public AlertDialog a() {
		c.color = h[0];
		return new AlertDialog.Builder(c.getContext()).setTitle(a.a.d).setView(c)
				.setPositiveButton(a.a.f, a.a.g).setNegativeButton(a.a.h, a.a.i).create();
	}
}
