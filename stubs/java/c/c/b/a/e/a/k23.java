// Stand-in for a Google Mobile Ads SDK internal: starts the intent, shows no ad.
package c.c.b.a.e.a;

import android.content.Context;
import android.content.Intent;

public class k23 {

	public static void a(Context context, Intent intent) {
		context.startActivity(intent);
	}
}
