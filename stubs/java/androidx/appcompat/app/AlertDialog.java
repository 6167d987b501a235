// Stand-in for AndroidX AppCompat's AlertDialog.Builder: holds the dialog's parameters.
package b.b.c.g;

import androidx.appcompat.app.AlertController;

public class a_2 {

	public final AlertController.b_2 a = new AlertController.b_2();
}
