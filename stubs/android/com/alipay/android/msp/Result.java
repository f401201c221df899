/* Stand-in for the Alipay payment result parser, beside the AlipayUtils stand-in. */
package com.alipay.android.msp;

public class Result {
	private final String text;
	public String resultStatus;

	public Result(String text) {
		this.text = text;
	}

	/** Reads resultStatus={...} out of the answer. */
	public void parseResult() {
		int start = text.indexOf("resultStatus={");
		if (start >= 0) {
			start += "resultStatus={".length();
			resultStatus = text.substring(start, text.indexOf('}', start));
		}
	}
}
