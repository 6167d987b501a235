// Stand-in for AndroidX AppCompat's AlertController: its dialog parameters.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {

	public static class AlertParams {
		public CharSequence mTitle, mPositiveButtonText, mNegativeButtonText;
		public DialogInterface.OnClickListener mPositiveButtonListener, mNegativeButtonListener;
	}
}
