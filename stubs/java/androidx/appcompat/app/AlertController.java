// Stand-in for AndroidX AppCompat's AlertController: its dialog parameters.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {

	/** d the title; f, g and h, i the buttons. */
	public static class b_2 {
		public CharSequence d, f, h;
		public DialogInterface.OnClickListener g, i;
	}
}
