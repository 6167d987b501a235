// Stand-in for the Google Mobile Ads SDK's banner view: shows no ad, keeps the request.
package c.c.b.a.a;

import android.content.Context;
import android.view.View;

public class h extends View {

	public e_2 request;

	public h(Context context) {
		super(context);
	}

	/**
	 * setAdUnitId and setAdSize drop their arguments here, whereas the SDK's banner keeps them for
	 * its ad requests.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(f adSize) {
	}

	public void a(e_2 request) {
		this.request = request;
	}
}
