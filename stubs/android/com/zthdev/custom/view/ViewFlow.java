/* Stand-in for the ZDev framework's slide view (not served by any registry): one adapter item at a time. */
package com.zthdev.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class ViewFlow extends FrameLayout {
	private Adapter adapter;
	private CircleFlowIndicator indicator;
	private int sideBuffer;
	private int position;
	private long timeSpan = 3000;

	private final Runnable flow = new Runnable() {
		public void run() {
			if (sideBuffer > 0) {
				setSelection((position + 1) % sideBuffer);
			}
			postDelayed(this, timeSpan);
		}
	};

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		sideBuffer = adapter.getCount();
		setSelection(0);
	}

	public void setmSideBuffer(int sideBuffer) {
		this.sideBuffer = sideBuffer;
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		this.indicator = indicator;
		indicator.onSwitched(position);
	}

	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void setSelection(int position) {
		this.position = position;
		removeAllViews();
		if (position < adapter.getCount()) {
			addView(adapter.getView(position, null, this));
		}
		if (indicator != null) {
			indicator.onSwitched(position);
		}
	}

	public void startAutoFlowTimer() {
		removeCallbacks(flow);
		postDelayed(flow, timeSpan);
	}
}
