// Stand-in for AndroidX AppCompat's AppCompatActivity: a plain Activity.
package b.b.c;

import android.app.Activity;

public class j extends Activity {
}
