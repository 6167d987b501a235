// Stand-in for the colour-picker library's OK callback.
package c.b.a.h;

import android.content.DialogInterface;

public interface a_2 {

	void a(DialogInterface dialog, int color, Integer[] colors);
}
