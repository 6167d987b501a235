// Stand-in for the Google Mobile Ads SDK's ad size: an ad service, not rebuilt.
package c.c.b.a.a;

import android.content.Context;

public class f {

	public static f a(Context context, int widthDp) {
		return new f();
	}
}
