// Stand-in for the colour-picker library's dialog builder: an AlertDialog around the wheel.
package c.b.a.h;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class c_2 {

	public final AlertDialog.Builder a = new AlertDialog.Builder();
	public final c.b.a.f c;
	/** Initial colours; the picker starts from h[0]. */
	public final Integer[] h = new Integer[1];

	public c_2(Context context) {
		c = new c.b.a.f(context);
	}

	public android.app.AlertDialog a() {
		c.color = h[0];
		return new android.app.AlertDialog.Builder(c.getContext()).setTitle(a.P.mTitle).setView(c)
				.setPositiveButton(a.P.mPositiveButtonText, a.P.mPositiveButtonListener)
				.setNegativeButton(a.P.mNegativeButtonText, a.P.mNegativeButtonListener).create();
	}
}
