/*
 * Hosts a web page whose URL and header title come from the intent, inside a JavaScript-enabled
 * WebView. The page can call `contact.doPay(orderID)` to open `App_Kd_pay_activity` for that
 * order. `setUrl` starts loading and installs a client that keeps link clicks inside the WebView
 * and replaces a failed page with an inline red error message.
 */
package com.selvotix.kuandaiApp.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selvotix.kuandaiApp.R;
import com.zthdev.activity.ZDevActivity;
import com.zthdev.annotation.BindID;

public class App_kd_activity extends ZDevActivity {
	String _url;
	String _txtName;
	
	@BindID(id = R.id.head_return)
	private ImageButton head_return;
	
	@BindID(id = R.id.web_info)
	private WebView web;
	
	@BindID(id = R.id.head_title)
	private TextView head_title;
	/**
	 * 设置布局别指定
	 */
	@Override
	public int initLayoutView() {
		return R.layout.app_kd_activity_info;
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		web.getSettings().setJavaScriptEnabled(true);// js打开
		web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		web.getSettings().setUseWideViewPort(true);
		web.getSettings().setLoadWithOverviewMode(true);
		web.requestFocusFromTouch();
		// This client is replaced inside `setUrl`, so only the last client set there stays in
		// effect.
		web.setWebViewClient(new WebViewClient()); // 设置Web视图
		_url = getIntent().getStringExtra("url");
		_txtName = getIntent().getStringExtra("txtName");
		head_title.setText(_txtName);
		this.setUrl(_url);
		
		// Page script reaches `Contact` under the name "contact"; only its `@JavascriptInterface`
		// methods are visible to the page.
		web.addJavascriptInterface(contact, "contact");
	}
	private final class Contact {
		
	
		/**
		 * Called from page script with the order id, which is passed unchanged as the "orderID"
		 * extra the pay screen reads.
		 */
		@JavascriptInterface
		public void doPay(String orderID) {

		
			Intent intent = new Intent(App_kd_activity.this,
					App_Kd_pay_activity.class);
			intent.putExtra("orderID", orderID);
			startActivity(intent);
		}
	}
	
	private Contact contact=new Contact();
	/**
	 * 初始化控件监听
	 */
	@Override
	public void initViewListener() {
		head_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
	}

	public void setUrl(String sUrl) {
		try{
			web.loadUrl(sUrl);
			// Overwritten at once by the next `setWebViewClient` call; a WebView keeps only the
			// client set last.
			web.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url); // 当在WebView里面点击链接的时候出发 url 就等于点击的url
					return true;
				}
			});
			
			web.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// 当在WebView里面点击链接的时候出发 url 就等于点击的url
					view.loadUrl(url);
					// Loading the URL into the same view and returning true keeps navigation
					// inside the app instead of handing it to a browser.
					return true;

				}

				@Override
				public void onPageFinished(WebView view, String url) {
					// 在页面加载完毕后可以重新对页面进行处理
					super.onPageFinished(view, url);
				}

				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					super.onReceivedError(view, errorCode, description,
							failingUrl);
					// Replaces the failed page with inline HTML; with a null base URL there is no
					// origin for relative links.
					view.loadDataWithBaseURL(null,
							"<span style='color:#FF0000'>网页加载失败</span>", "text/html",
							"utf-8", null);

					// 当在页面加载失败的时候给webview重新赋值
				}
			});
		}
		catch (Exception e) {
			
		}
	}
	
}
