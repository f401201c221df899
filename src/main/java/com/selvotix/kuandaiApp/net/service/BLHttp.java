/*
 * Small HTTP helper: bytes resolves a path against the server address and reads the whole reply,
 * and request decodes that reply as UTF-8 and wraps I/O failures. getList and toList turn a JSON
 * array into beans by public field name.
 */
package com.selvotix.kuandaiApp.net.service;

import com.selvotix.kuandaiApp.app.AppContext;
import com.zthdev.exception.NetConnectErrorException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 访问服务器(地址相对于 BLConstant.SERVER_URL)
 */
public class BLHttp {

	/** form 不为 null 时 POST 表单(encode 过的 key=value&...) */
	public static String request(String path, String form) throws NetConnectErrorException {
		try {
			return new String(bytes(path, form), "UTF-8");
		} catch (IOException e) {
			// AppContext must already be created, since the exception takes the application
			// instance.
			throw new NetConnectErrorException(AppContext.getInstance(), e);
		}
	}

	public static byte[] bytes(String path, String form) throws IOException {
		// Relative paths resolve against SERVER_URL, e.g. "RecommendGoods" gives
		// ".../App_kuandai/RecommendGoods". This depends on the trailing slash, and an absolute
		// image URL replaces the base entirely.
		URLConnection conn = new URL(new URL(BLConstant.SERVER_URL), path).openConnection();
		if (form != null) {
			// With doOutput set, an HTTP connection sends the form as a POST body.
			conn.setDoOutput(true);
			conn.getOutputStream().write(form.getBytes("UTF-8"));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = conn.getInputStream()) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
		}
		return out.toByteArray();
	}

	/** 将 JSON 数组转换为 bean 列表, 按字段名取值 */
	public static <T> ArrayList<T> toList(JSONArray array, Class<T> type) throws Exception {
		ArrayList<T> list = new ArrayList<T>();
		// A null array, as optJSONArray gives for a missing key, yields an empty list.
		for (int i = 0; array != null && i < array.length(); i++) {
			T item = type.newInstance();
			JSONObject json = array.getJSONObject(i);
			for (Field field : type.getFields()) {
				// Every public field gets optString, so missing keys become "" and numbers become
				// text; a field that is not a String would make set throw.
				field.set(item, json.optString(field.getName()));
			}
			list.add(item);
		}
		return list;
	}

	/** 服务器返回的 JSON 数组, 格式不对时为 null */
	public static <T> ArrayList<T> getList(String path, Class<T> type) throws NetConnectErrorException {
		String json = request(path, null);
		try {
			// Network errors still propagate from request; only a reply that is not a JSON array,
			// or that fails conversion, returns null.
			return toList(new JSONArray(json), type);
		} catch (Exception e) {
			return null;
		}
	}

	public static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
