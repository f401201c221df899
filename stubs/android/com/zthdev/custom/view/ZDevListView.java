/* Stand-in for the ZDev framework's list view (not served by any registry). */
package com.zthdev.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.TextView;

public class ZDevListView extends ListView {
	private TextView footer;

	public ZDevListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Adds a footer line with the text once. */
	public void finishedLoad(String text) {
		if (footer == null) {
			footer = new TextView(getContext());
			addFooterView(footer, null, false);
		}
		footer.setText(text);
	}
}
