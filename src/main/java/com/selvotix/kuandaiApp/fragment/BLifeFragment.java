/*
 * Builds a screen with an auto-playing advertisement slideshow, a phone row and six buttons, each
 * of which opens another activity. Ads come first from the "BLife" entry of the "slideCache"
 * cache, so the slideshow can appear at once. A background fetch then replaces both the list and
 * the cache entry, and redraws the slideshow on success. doSlide reads the shared
 * advertisementList field, so it must only run once that field holds a list. Page start and end
 * events go to analytics as the fragment resumes and pauses.
 */
package com.selvotix.kuandaiApp.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.selvotix.kuandaiApp.R;
import com.selvotix.kuandaiApp.activity.AllianceBusinessActivity;
import com.selvotix.kuandaiApp.activity.BargainPriceActivity;
import com.selvotix.kuandaiApp.activity.CommunicationServiceActivity;
import com.selvotix.kuandaiApp.activity.DZDPActivity;
import com.selvotix.kuandaiApp.activity.DZTuanActivity;
import com.selvotix.kuandaiApp.activity.RechargeActivity;
import com.selvotix.kuandaiApp.adapter.ActivitiesImgFlowAdapter;
import com.selvotix.kuandaiApp.bean.BLAdvertisement;
import com.selvotix.kuandaiApp.net.service.BLAdvertisementService;
import com.zthdev.annotation.BindID;
import com.zthdev.app.ZDevAsyncExecutor;
import com.zthdev.app.ZDevCaches;
import com.zthdev.custom.view.CircleFlowIndicator;
import com.zthdev.custom.view.ViewFlow;
import com.zthdev.exception.NetConnectErrorException;
import com.zthdev.fragment.ZDevFragment;

import java.util.ArrayList;

/**
 * 懒生活界面<br/>
 */
public class BLifeFragment extends ZDevFragment {

	@BindID(id=R.id.cell_phone)
	private LinearLayout cell_phone;
	@BindID(id=R.id.alliance)
	private Button alliance;
	@BindID(id=R.id.service)
	private Button service;
	@BindID(id=R.id.price)
	private Button price;
	@BindID(id=R.id.recharge)
	private Button recharge;
	@BindID(id=R.id.dzdp)
	private Button dzdp;
	@BindID(id=R.id.dztuan)
	private Button dztuan;
	
	@BindID(id = R.id.main_viewflow)
	private ViewFlow main_viewflow;
	@BindID(id = R.id.main_viewflowindic)
	private CircleFlowIndicator main_viewflowindic;
	@BindID(id = R.id.phone_textView)
	private TextView phone;
	/**
	 * Shared by the cache read, the background fetch and doSlide, and stays null until one of them
	 * supplies a list.
	 */
	private ArrayList<BLAdvertisement> advertisementList = null;
	
	@Override
	public int initLayoutView() {
		return R.layout.fragment_beautylive;
	}

	@Override
	public void initData() {
		// On a cache miss the list stays null, so the slideshow waits for the network result.
		advertisementList = (ArrayList<BLAdvertisement>)ZDevCaches.get(getActivity(), "slideCache").getObject("BLife");
		if (advertisementList != null)
		{
			doSlide();
		}
		// Runs even after a cache hit, so the cached ads are shown first and then refreshed.
		loadFlowImg();
	}
	 
	private void loadFlowImg()
	{
		new ZDevAsyncExecutor()
		{
			@Override
			public void doForegroundTask(int state)
			{
				// State 1 means a fresh list was fetched and stored, and only then is the
				// slideshow rebuilt from it.
				if (state == 1)
				{
					doSlide();
				}
			}

			@Override
			public int doBackgroundTask()
			{
				try
				{
					// A null result skips the cache update and the task returns 0.
					advertisementList = (ArrayList<BLAdvertisement>) new BLAdvertisementService().doAdvertisement(4,
							 2000);
					if (advertisementList != null)
					{
						ZDevCaches cache = ZDevCaches.get(getActivity(), "slideCache");
						// The old entry is removed before the new list is put under the same key,
						// and the cache is closed afterwards.
						cache.remove("BLife");
						cache.put("BLife", advertisementList);
						cache.close();
						
						return 1;
					}
				}
				catch (NetConnectErrorException e)
				{
					// A network failure shows its own toast, and the task returns 0.
					e.showErrorToast();
				}
				return 0;
			}
		}.execute();
	}
	
	
	@Override
	public void initViewListener() {
		cell_phone.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// The number offered is whatever text the phone TextView holds at the moment of
				// the tap.
				showPhoneDialog(phone.getText().toString());
			}
		});
		alliance.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(getActivity(),AllianceBusinessActivity.class));
			}
		});
		service.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(getActivity(),CommunicationServiceActivity.class));
			}
		});
		
		price.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(getActivity(),BargainPriceActivity.class));
			}
		});
		
		recharge.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(getActivity(),RechargeActivity.class));
			}
		});
		
		dzdp.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(getActivity(),DZDPActivity.class));
			}
		});
		
		dztuan.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(getActivity(),DZTuanActivity.class));
			}
		});
	}
	
	private void doSlide()
	{
		main_viewflow.setAdapter(new ActivitiesImgFlowAdapter(getActivity(), advertisementList));
		// The side buffer equals the ad count; for example, 3 ads give a buffer of 3.
		main_viewflow.setmSideBuffer(advertisementList.size()); // 实际图片张数
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The indicator gets the screen width in pixels and the ad count, which it uses to lay out
		// its dots.
		main_viewflowindic.setCircleCount(dm.widthPixels, advertisementList.size());
		main_viewflow.setFlowIndicator(main_viewflowindic);
		// Once the timer starts, slides advance every 5000 ms, beginning from the first ad.
		main_viewflow.setTimeSpan(5000);
		main_viewflow.setSelection(0 );
		main_viewflow.startAutoFlowTimer(); // 启动自动播放
	}
	
	public void showPhoneDialog(final String phoneNumber) {
		new AlertDialog.Builder(getActivity()).setTitle("提示:").setMessage("是否拨打:  "+phoneNumber)
				.setPositiveButton("拨打",  new DialogInterface.OnClickListener() {
                     
				public void onClick(DialogInterface dialog, int which) {
					Intent intent =new Intent();
					// ACTION_CALL places the call straight away rather than opening the dialer,
					// and Android requires the CALL_PHONE permission for it.
					intent.setAction("android.intent.action.CALL");
					intent.setData(Uri.parse("tel:"+phoneNumber));
					startActivity(intent);
			    }
				    }).setNegativeButton("取消", null).create().show();
		    }
	
	@Override
	public void onResume()
	{
		super.onResume();
		// The page name must match the one used in onPause so analytics can pair the start and end
		// events.
		MobclickAgent.onPageStart("懒生活页面");
	}
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("懒生活页面");
	}

}
