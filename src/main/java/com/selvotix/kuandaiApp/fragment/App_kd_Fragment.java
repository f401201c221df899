/*
 * Shows a web page chosen by the shared BLConstant.infoType and sets a matching title from the
 * same value. Page script can open the payment screen through a bridge object registered under the
 * name contact.
 */
package com.selvotix.kuandaiApp.fragment;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selvotix.kuandaiApp.R;
import com.selvotix.kuandaiApp.activity.App_Kd_pay_activity;
import com.selvotix.kuandaiApp.net.service.BLConstant;
import com.zthdev.annotation.BindID;
import com.zthdev.fragment.ZDevFragment;

public class App_kd_Fragment extends ZDevFragment {  
	
	String _url;
	@BindID(id = R.id.kd_web)
	private WebView web;
	@BindID(id=R.id.title)
	private TextView title;
	private Contact contact = new Contact();
	public int _type=0;
	@Override
	public int initLayoutView()
	{
		// The URL is built when the layout is requested, and initData later loads this value, so
		// infoType as it stood at that moment decides the page.
		_url="https://app.broadband.example/App_kuandai/KuandaiInfo?type="+BLConstant.infoType;
		return R.layout.app_kd_fragment;
	}

	@Override
	public void initData()
	{
		web.getSettings().setJavaScriptEnabled(true);
		web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		web.getSettings().setUseWideViewPort(true);
		web.getSettings().setLoadWithOverviewMode(true);
		web.requestFocusFromTouch();
		web.setWebViewClient(new WebViewClient());
		// Values 1 to 3 pick a carrier tariff title and 4 picks a personal info title. Any other
		// value shows an error title, but the page is still loaded.
		switch (BLConstant.infoType)
		{
		case 1:
			title.setText("中国移动宽带资费");
			break;
		case 2:
			title.setText("中国联通宽带资费");
			break;
		case 3:
			title.setText("中国电信宽带资费");
			break;
		case 4:
			title.setText("个人信息");
			break;
		default:
			title.setText("信息错误");
			break;
		}
		setUrl(_url);
		// Page script sees this object as contact, and only methods marked @JavascriptInterface
		// are callable from it.
		web.addJavascriptInterface(contact, "contact");
	}

	@Override
	public void initViewListener()
	{

	}

	public void setUrl(String url)
	{
		try
		{
			// Any exception from loading is caught and dropped, so the view just stays as it was.
			web.loadUrl(url);
		}
		catch (Exception e)
		{
		}
	}
	private final class Contact {
	    @JavascriptInterface
	    public void doPay(String orderID) {
	    		Intent i=new Intent(getActivity(),App_Kd_pay_activity.class);
	    		i.putExtra("orderID", orderID);
	    		startActivity(i);
	    }
	}
}
