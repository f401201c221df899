/* Stand-in for the ZDev framework's object cache (not served by any registry): Serializable values on disk. */
package com.zthdev.app;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ZDevCaches {
	private final File dir;

	private ZDevCaches(File dir) {
		this.dir = dir;
		dir.mkdirs();
	}

	public static ZDevCaches get(Context context, String name) {
		return new ZDevCaches(new File(context.getCacheDir(), name));
	}

	public Object getObject(String key) {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, key)))) {
			return in.readObject();
		} catch (Exception e) {
			return null; // 没有缓存
		}
	}

	public void put(String key, Serializable value) {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
			out.writeObject(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void remove(String key) {
		new File(dir, key).delete();
	}

	public void close() {
	}
}
