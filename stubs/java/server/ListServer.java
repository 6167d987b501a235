// Stand-in for the list server over HTTPS: {"apps":[{"name":...}, ...]}, an entry for each line of the data file.
package server;

import com.sun.net.httpserver.*;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.net.ssl.SSLContext;

public final class ListServer {

	public static HttpServer start(int port, Path entries) throws Exception {
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/get_oxy_all.php", exchange -> {
			JSONArray apps = new JSONArray();
			for (String name : Files.readAllLines(entries)) {
				apps.put(new JSONObject(java.util.Map.of("name", name)));
			}
			byte[] body = new JSONObject(java.util.Map.of("apps", apps)).toString().getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}
