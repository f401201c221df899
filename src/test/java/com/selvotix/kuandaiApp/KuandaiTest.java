/*
 * Robolectric tests of the broadband screens: the tariff choice with its web page, the generic web
 * page screen, and the order payment screen for unpaid, paid, cancelled and unknown orders.
 * payFromPage calls the page's "contact" bridge the way JavaScript would, and expects the payment
 * screen to open for order 1001.
 */
package com.selvotix.kuandaiApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvotix.kuandaiApp.activity.*;
import com.selvotix.kuandaiApp.net.service.BLConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

public class KuandaiTest extends WithServer {

	private static void payFromPage(WebView web) throws Exception {
		Object contact = shadowOf(web).getJavascriptInterface("contact");
		Method doPay = contact.getClass().getMethod("doPay", String.class);
		// Without @JavascriptInterface the method is hidden from page scripts on newer Android
		// versions.
		assertNotNull(doPay.getAnnotation(JavascriptInterface.class));
		doPay.setAccessible(true);
		doPay.invoke(contact, "1001");
		assertEquals("1001", assertStarted(App_Kd_pay_activity.class).getStringExtra("orderID"));
	}

	@Test
	public void tariffsShowTheChosenOperatorsPage() throws Exception {
		Activity activity = Robolectric.setupActivity(CommunicationServiceActivity.class);
		// The operator buttons are the second child of main_content's parent, and child i carries
		// tag i + 1.
		ViewGroup choices = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.main_content).getParent()).getChildAt(1);
		String[] titles = { "中国移动宽带资费", "中国联通宽带资费", "中国电信宽带资费" };
		for (int type = 1; type <= 3; type++) {
			choices.getChildAt(type - 1).performClick();
			waitFor(() -> activity.findViewById(R.id.kd_web) != null);
			assertEquals(type, BLConstant.infoType);
			assertEquals(titles[type - 1], text(activity, R.id.title));
			WebView web = activity.findViewById(R.id.kd_web);
			// The page URL uses https and ends with KuandaiInfo?type= followed by the chosen type.
			assertTrue(shadowOf(web).getLastLoadedUrl().matches("https:.*KuandaiInfo\\?type=" + type));
		}
		payFromPage(activity.findViewById(R.id.kd_web));
	}

	@Test
	public void webPageLoadsItsUrlKeepsLinksAndShowsFailures() throws Exception {
		// Uses the same url and txtName extras that ActivitiesImgFlowAdapter sends.
		Activity activity = Robolectric.buildActivity(App_kd_activity.class, intent(App_kd_activity.class)
				.putExtra("url", "http://shop.example/a").putExtra("txtName", "活动")).setup().get();
		assertEquals("活动", text(activity, R.id.head_title));
		WebView web = activity.findViewById(R.id.web_info);
		ShadowWebView shadow = shadowOf(web);
		assertEquals("http://shop.example/a", shadow.getLastLoadedUrl());
		// A link returns true and loads in the same WebView.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://shop.example/b"));
		assertEquals("http://shop.example/b", shadow.getLastLoadedUrl());
		shadow.getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "down", "http://shop.example/b");
		// A load error swaps in a page containing "网页加载失败".
		assertTrue(shadow.getLastLoadDataWithBaseURL().data.contains("网页加载失败"));
		payFromPage(web);
	}

	private static Activity order(String orderID) throws Exception {
		Activity activity = Robolectric.buildActivity(App_Kd_pay_activity.class,
				intent(App_Kd_pay_activity.class).putExtra("orderID", orderID)).setup().get();
		// o_no is filled on success and on error, so the wait ends either way.
		waitFor(() -> text(activity, R.id.o_no).length() > 0);
		return activity;
	}

	@Test
	public void unpaidOrderIsShownAndThePaymentAnswersUnpaid() throws Exception {
		Activity activity = order("1001");
		// Order 1001 shows its number, its product, the amount 480.0 元 and the status 未支付.
		assertEquals("KD1001 移动宽带 20M 包年 480.0 元 未支付", text(activity, R.id.o_no) + " "
				+ text(activity, R.id.o_context) + " " + text(activity, R.id.o_money) + " " + text(activity, R.id.o_status));
		activity.findViewById(R.id.alipay).performClick();
		waitFor(() -> toast() != null);
		// In this setup, paying order 1001 ends in the error toast.
		assertEquals("支付出错,请重试.", toast());
	}

	@Test
	public void paidCancelledAndUnknownOrders() throws Exception {
		String[][] cases = { { "1002", "已支付" }, { "1003", "已取消" } };
		for (String[] c : cases) {
			Activity activity = order(c[0]);
			assertEquals(c[1], text(activity, R.id.o_status));
			// Paid and cancelled orders hide the alipay button.
			assertEquals(View.GONE, activity.findViewById(R.id.alipay).getVisibility());
		}
		for (String unknown : new String[] { "9999", "1004" }) {
			Activity activity = order(unknown);
			assertEquals("数据加载错误!", text(activity, R.id.o_no));
			// Clicking pay on an unknown order must not throw, since any exception fails the test.
			activity.findViewById(R.id.alipay).performClick();
		}
	}
}
