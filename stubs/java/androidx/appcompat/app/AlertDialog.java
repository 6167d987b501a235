// Stand-in for AndroidX AppCompat's AlertDialog: its Builder holds the dialog's parameters.
package androidx.appcompat.app;

public class AlertDialog {

	/**
	 * Takes no Context and has no setters or create method here, unlike AppCompat's Builder;
	 * callers fill P directly.
	 */
	public static class Builder {
		public final AlertController.AlertParams P = new AlertController.AlertParams();
	}
}
