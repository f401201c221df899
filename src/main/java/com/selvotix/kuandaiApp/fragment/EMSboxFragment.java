/*
 * Lists the shipments the current user has sent, fetched in the background for AppContext's user.
 * Tapping a row that has an express number opens a tracking screen. The progress bar is shown
 * before the fetch and hidden when it ends. The click handler reads the same list field that the
 * fetch fills, so clicks depend on a finished load.
 */
package com.selvotix.kuandaiApp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.selvotix.kuandaiApp.R;
import com.selvotix.kuandaiApp.activity.OnlineBuyActivity;
import com.selvotix.kuandaiApp.adapter.MyEMSAdapter;
import com.selvotix.kuandaiApp.app.AppContext;
import com.selvotix.kuandaiApp.bean.BLMyEMS;
import com.selvotix.kuandaiApp.net.service.BLKuaidiService;
import com.zthdev.annotation.BindID;
import com.zthdev.app.ZDevAsyncExecutor;
import com.zthdev.custom.view.NewDataToast;
import com.zthdev.custom.view.ZDevListView;
import com.zthdev.exception.NetConnectErrorException;
import com.zthdev.fragment.ZDevFragment;
import com.zthdev.util.ZDevStringUtils;

import java.util.List;

/**
 * 我的快递<br/>
 * 我的快递界面由item组成
 *    布置器初始化
 *    数据初始化
 *    监听初始化
 * 
 *每个item的点击事件
 *  
 *
 * @see com.selvotix.kuandaiApp.adapter.MyEMSAdapter
 * @see com.selvotix.kuandaiApp.bean.BLMyEMS
 */
public class EMSboxFragment extends ZDevFragment {
	@BindID(id = R.id.kuaidi_EMS)
	private ZDevListView kuaidi_EMS;
	@BindID(id = R.id.show_progressBar)
	private LinearLayout show_progressBar;
	private List<BLMyEMS> myEmslist;

	@Override
	public int initLayoutView()
	{
       return R.layout.fragment_kuaidi_message;
	}

	@Override
	public void initData()
	{
		getData();
	}

	public void getData()
	{
		// Stays visible until doForegroundTask runs, whatever the result.
		show_progressBar.setVisibility(View.VISIBLE);
		new ZDevAsyncExecutor()
		{
			@Override
			public void doForegroundTask(int status)
			{
				show_progressBar.setVisibility(View.GONE);
				// Status is 1 only for a non-empty list. An empty or failed fetch shows the
				// no-shipments toast instead of setting an adapter.
				if (status == 1)
				{
					MyEMSAdapter emsAdapter = new MyEMSAdapter(getActivity(), myEmslist);
					// The list is marked fully loaded before the adapter is attached.
					kuaidi_EMS.finishedLoad("已显示全部");
					kuaidi_EMS.setAdapter(emsAdapter);
				}
				else
				{
					NewDataToast.makeText(getActivity(), "您还没有寄送过快递...").show();
				}
			}

			@Override
			public int doBackgroundTask()
			{
				try
				{
					myEmslist = new BLKuaidiService().getMyEms(AppContext.getInstance().user);
					// A null list and an empty list both return 0, so both lead to the same toast.
					if (myEmslist != null && myEmslist.size() > 0)
						return 1;
				}
				catch (NetConnectErrorException e)
				{
					e.showErrorToast();
				}
				return 0;
			}
		}.execute();
	}

	@Override
	public void initViewListener()
	{
		kuaidi_EMS.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The position equal to the list size lies past the last shipment and is ignored.
				if (position != myEmslist.size())
				{
					BLMyEMS myEms = myEmslist.get(position);
					// A row without an express number opens nothing.
					if (!ZDevStringUtils.isEmpty(myEms.express_number))
					{
						Intent intent = new Intent(getActivity(), OnlineBuyActivity.class);
						intent.putExtra("kuaidi_name", myEms.express_company);
						intent.putExtra("kuaidi_type", myEms.express_number);
						// OnlineBuyActivity gets type 7, the company under kuaidi_name, and the
						// number under the key kuaidi_type.
						intent.putExtra("type", 7);
						startActivity(intent);
					}
				}
			}
		});
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("我的寄件列表");
	}

	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("我的寄件列表");
	}

}
