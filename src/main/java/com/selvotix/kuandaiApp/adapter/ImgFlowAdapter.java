/*
 * Base for image carousels: subclasses give the image URL of an item, and getView makes a
 * full-size ImageView for it. loadImage fetches and decodes the bytes and sets the bitmap only if
 * decoding worked.
 */
package com.selvotix.kuandaiApp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.selvotix.kuandaiApp.net.service.BLHttp;
import com.zthdev.app.ZDevAsyncExecutor;

import java.util.List;

/**
 * 轮播图片的适配器, 图片从其网址后台加载
 */
public abstract class ImgFlowAdapter<T> extends ArrayAdapter<T> {

	public ImgFlowAdapter(Context context, List<T> list) {
		// Resource id 0 is never inflated, because getView is overridden and never calls the
		// ArrayAdapter version.
		super(context, 0, list);
	}

	protected abstract String imageOf(T item);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = new ImageView(getContext());
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		loadImage(image, imageOf(getItem(position)));
		return image;
	}

	/** 后台下载图片并显示 */
	public static void loadImage(final ImageView view, final String url) {
		new ZDevAsyncExecutor() {
			Bitmap bitmap;

			@Override
			public int doBackgroundTask() {
				try {
					byte[] data = BLHttp.bytes(url, null);
					bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Status is 1 only when a bitmap was decoded; a failed download or undecodable
				// data leaves the view empty.
				return bitmap == null ? 0 : 1;
			}

			@Override
			public void doForegroundTask(int status) {
				if (status == 1) {
					view.setImageBitmap(bitmap);
				}
			}
		}.execute();
	}
}
