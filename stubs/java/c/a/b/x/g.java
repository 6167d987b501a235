// Volley's JsonObjectRequest under its shrunk name.
package c.a.b.x;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class g extends JsonObjectRequest {

	public g(int method, String url, JSONObject body, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		super(method, url, body, listener, errorListener);
	}
}
