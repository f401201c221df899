/* Stand-in for the app's server, which can't be had here: answers from kuandai-data.json beside it and the
 * request, on 127.0.0.1; each image in the data is a solid PNG made from its path. */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class KuandaiServer {
	private static String url;
	private static JSONObject data;

	/** Starts the server once for this JVM and returns its base address. */
	public static synchronized String start() throws Exception {
		if (url == null) {
			data = new JSONObject(Files.readString(Paths.get("stubs/server/server/kuandai-data.json")));
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			http.createContext("/", KuandaiServer::handle);
			http.start();
			url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
		}
		return url;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		Map<String, String> q = params(exchange.getRequestURI().getRawQuery());
		q.putAll(params(new String(exchange.getRequestBody().readAllBytes(), "UTF-8")));
		byte[] body;
		try {
			Object answer = path.startsWith("img/") ? png(path) : answer(path, q);
			body = answer instanceof byte[] ? (byte[]) answer : String.valueOf(answer).getBytes("UTF-8");
			exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
		} catch (JSONException e) {
			body = e.toString().getBytes();
			exchange.sendResponseHeaders(500, body.length);
		}
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static synchronized Object answer(String path, Map<String, String> q) throws JSONException {
		switch (path) {
		case "RecommendGoods":
			return filter("goods", "recommend", "true");
		case "TjGoods": {
			String catid = q.get("catid").isEmpty() ? null : q.get("catid");
			JSONArray goods = filter("goods", "catid", catid);
			List<JSONObject> list = new ArrayList<>();
			for (int i = 0; i < goods.length(); i++) {
				list.add(goods.getJSONObject(i));
			}
			if ("price".equals(q.get("orderby"))) {
				list.sort(Comparator.comparingDouble(g -> g.optDouble("price")));
			} else if ("buys".equals(q.get("orderby"))) {
				list.sort(Comparator.comparingInt(g -> -g.optInt("buys")));
			}
			return new JSONObject().put("goodlist", new JSONArray(list))
					.put("coupons", filter("coupons", "catid", catid));
		}
		case "Advertisement":
			return filter("ads", "position", q.get("position"));
		case "KdOrderDetail":
			return filter("orders", "id", q.get("id")).opt(0);
		case "KuaidiSend":
			data.getJSONArray("reservations").put(new JSONObject(q));
			return new JSONObject().put("success", true);
		case "KuaidiList":
			return filter("reservations", "user_name", q.get("user_name"));
		}
		return null;
	}

	/** The items of the named list whose field reads as the value (all for null). */
	private static JSONArray filter(String list, String field, String value) throws JSONException {
		JSONArray items = data.getJSONArray(list), found = new JSONArray();
		for (int i = 0; i < items.length(); i++) {
			if (value == null || items.getJSONObject(i).optString(field).equals(value)) {
				found.put(items.get(i));
			}
		}
		return found;
	}

	private static Map<String, String> params(String text) throws IOException {
		Map<String, String> params = new HashMap<>();
		for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
		}
		return params;
	}

	/** A solid PNG whose colour comes from the image's path. */
	private static byte[] png(String path) throws IOException {
		BufferedImage image = new BufferedImage(320, 150, BufferedImage.TYPE_INT_RGB);
		Graphics graphics = image.getGraphics();
		graphics.setColor(new Color(path.hashCode() & 0xFFFFFF).darker());
		graphics.fillRect(0, 0, 320, 150);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
