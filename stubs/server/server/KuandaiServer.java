/*
 * Stand-in for the app's server (App_kuandai), which can't be had here. Started by the tests and the start
 * class on 127.0.0.1; every answer is computed from the seed data in kuandai-data.json beside this file and
 * from the request. Images named in the data are served as solid-colour PNGs made from their path.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class KuandaiServer {
	private static final String BASE = "/App_kuandai/";
	private static String url;
	private final JSONObject data;

	private KuandaiServer(JSONObject data) {
		this.data = data;
	}

	/** Starts the server once for this JVM and returns its base address. */
	public static synchronized String start() throws Exception {
		if (url == null) {
			String seed = new String(Files.readAllBytes(Paths.get("stubs/server/server/kuandai-data.json")),
					StandardCharsets.UTF_8);
			KuandaiServer server = new KuandaiServer(new JSONObject(seed));
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			http.createContext(BASE, server::handle);
			http.start();
			url = "http://127.0.0.1:" + http.getAddress().getPort() + BASE;
		}
		return url;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(BASE.length());
		Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
		params.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		int status = 200;
		byte[] body;
		try {
			Object answer = path.startsWith("img/") ? png(path) : answer(path, params);
			if (answer == null) {
				status = 404;
				answer = "no such " + path;
			}
			body = answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(StandardCharsets.UTF_8);
		} catch (JSONException e) {
			status = 500;
			body = e.toString().getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private synchronized Object answer(String path, Map<String, String> q) throws JSONException {
		switch (path) {
		case "RecommendGoods":
			return filter(data.getJSONArray("goods"), "recommend", "true");
		case "TjGoods": {
			String catid = q.getOrDefault("catid", "");
			JSONArray goods = catid.isEmpty() ? data.getJSONArray("goods") : filter(data.getJSONArray("goods"), "catid", catid);
			JSONArray coupons = catid.isEmpty() ? data.getJSONArray("coupons") : filter(data.getJSONArray("coupons"), "catid", catid);
			List<JSONObject> list = new ArrayList<>();
			for (int i = 0; i < goods.length(); i++) {
				list.add(goods.getJSONObject(i));
			}
			if ("price".equals(q.get("orderby"))) {
				list.sort(Comparator.comparingDouble(g -> g.optDouble("price")));
			} else if ("buys".equals(q.get("orderby"))) {
				list.sort(Comparator.comparingInt((JSONObject g) -> g.optInt("buys")).reversed());
			}
			return new JSONObject().put("goodlist", new JSONArray(list)).put("coupons", coupons);
		}
		case "Advertisement": {
			JSONArray ads = filter(data.getJSONArray("ads"), "position", q.get("position"));
			JSONArray first = new JSONArray();
			for (int i = 0; i < ads.length() && i < Integer.parseInt(q.getOrDefault("size", "10")); i++) {
				first.put(ads.get(i));
			}
			return first;
		}
		case "KdOrderDetail": {
			JSONArray orders = filter(data.getJSONArray("orders"), "id", q.get("id"));
			return orders.length() == 0 ? null : orders.get(0);
		}
		case "KuaidiSend":
			data.getJSONArray("reservations").put(new JSONObject(q));
			return new JSONObject().put("success", true);
		case "KuaidiList":
			return filter(data.getJSONArray("reservations"), "user_name", q.get("user_name"));
		default:
			return null;
		}
	}

	/** The items whose field reads as the value. */
	private static JSONArray filter(JSONArray items, String field, String value) throws JSONException {
		JSONArray found = new JSONArray();
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).optString(field).equals(value)) {
				found.put(items.get(i));
			}
		}
		return found;
	}

	private static Map<String, String> params(String text) {
		Map<String, String> params = new HashMap<>();
		for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
			int eq = pair.indexOf('=');
			params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return params;
	}

	/** A solid PNG whose colour comes from the image's path. */
	private static byte[] png(String path) throws IOException {
		BufferedImage image = new BufferedImage(320, 150, BufferedImage.TYPE_INT_RGB);
		int rgb = new Color(path.hashCode() & 0xFFFFFF).darker().getRGB();
		for (int x = 0; x < 320; x++) {
			for (int y = 0; y < 150; y++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
