// Stub server standing in for the two outside hosts the app talks to, on 127.0.0.1:
// the promoted-apps host (GET serves files of a folder, whatever host the request names, so the
// app reaches it through the JVM's http.proxyHost/http.proxyPort) and the Facebook Graph API
// (POST /me/photos stores the photo and its message under a new id, or answers a Graph-style error).
// Run: java stubs/server/stubserver/StubServer.java <folder> <port>
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class StubServer
{
	private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

	public static void main(String[] args) throws IOException
	{
		start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("Stub server on 127.0.0.1:" + args[1] + " serving " + args[0]);
	}

	public static HttpServer start(File folder, int port) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			try {
				if ("POST".equals(exchange.getRequestMethod()) && "/me/photos".equals(exchange.getRequestURI().getPath())) {
					postPhoto(exchange, folder);
				} else {
					File file = new File(folder, exchange.getRequestURI().getPath());
					if (file.isFile()) {
						reply(exchange, 200, Files.readAllBytes(file.toPath()));
					} else {
						reply(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
					}
				}
			} finally {
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	// Reads the multipart body: fields by name, and the part that carries a file name as the photo.
	private static void postPhoto(HttpExchange exchange, File folder) throws IOException
	{
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		Map<String, String> fields = new HashMap<>();
		String photo = null;
		if (type != null && type.contains("boundary=")) {
			for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
				int split = part.indexOf("\r\n\r\n");
				if (split < 0) {
					continue;
				}
				String headers = part.substring(0, split);
				String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
				if (headers.contains("filename=")) {
					photo = content;
				} else if (headers.contains("name=\"")) {
					int name = headers.indexOf("name=\"") + 6;
					fields.put(headers.substring(name, headers.indexOf('"', name)), content);
				}
			}
		}
		String token = fields.get("access_token");
		// Any non-empty token passes here, while the Graph API rejects tokens it did not issue or
		// that lack photo-upload permission.
		if (token == null || token.isEmpty() || photo == null || photo.isEmpty()) {
			reply(exchange, 400, ("{\"error\":{\"message\":\"An access token and a photo are required\","
					+ "\"type\":\"OAuthException\",\"code\":100,\"fbtrace_id\":\"" + ids.incrementAndGet() + "\"}}").getBytes(StandardCharsets.UTF_8));
			return;
		}
		String id = String.valueOf(ids.incrementAndGet());
		File photos = new File(folder, "photos");
		photos.mkdirs();
		Files.write(new File(photos, id + ".jpg").toPath(), photo.getBytes(StandardCharsets.ISO_8859_1));
		String message = fields.getOrDefault("message", "");
		Files.write(new File(photos, id + ".txt").toPath(), message.getBytes(StandardCharsets.ISO_8859_1));
		reply(exchange, 200, ("{\"id\":\"" + id + "\"}").getBytes(StandardCharsets.UTF_8));
	}

	private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException
	{
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
