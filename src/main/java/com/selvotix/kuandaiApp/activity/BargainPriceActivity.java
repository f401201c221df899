/*
 * Shows a carousel of recommended sale goods plus four buttons that open `BargainPriceDetail` with
 * `catid` 1–4. The carousel is built first from the list cached under "slideCache"/"gainprice", if
 * present. A background fetch then replaces that cache entry and rebuilds the carousel on success.
 * `goodslist` is shared by the cache read, the background task and `doSlide`.
 */
package com.selvotix.kuandaiApp.activity;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.selvotix.kuandaiApp.R;
import com.selvotix.kuandaiApp.adapter.BargainPriceImgFlowAdapter;
import com.selvotix.kuandaiApp.bean.BLGoods;
import com.selvotix.kuandaiApp.net.service.BLSalepriceService;
import com.zthdev.activity.ZDevActivity;
import com.zthdev.annotation.BindID;
import com.zthdev.app.ZDevAsyncExecutor;
import com.zthdev.app.ZDevCaches;
import com.zthdev.custom.view.CircleFlowIndicator;
import com.zthdev.custom.view.ViewFlow;
import com.zthdev.exception.NetConnectErrorException;

import java.util.ArrayList;

public class BargainPriceActivity extends ZDevActivity{
  @BindID(id=R.id.head_service)
  private ImageButton head_Button;
  @BindID(id=R.id.head_return)
  private ImageButton head_return;
  @BindID(id=R.id.head_title)
  private TextView head_title;
  @BindID(id=R.id.viewflowindic_linear)
  private LinearLayout viewflowindic_Linear;
  @BindID(id=R.id.main_viewflowindic)
  private CircleFlowIndicator main_viewflowindic;
  @BindID(id=R.id.main_viewflow)
  private ViewFlow main_viewflow;
  @BindID(id=R.id.btn_all)
  private ImageView btn_all;
  @BindID(id=R.id.btn_2)
  private ImageView btn_2;
  @BindID(id=R.id.btn_3)
  private ImageView btn_3;
  @BindID(id=R.id.btn_4)
  private ImageView btn_4;
  /**
   * Set from the cache on the UI thread and overwritten by the background task, so `doSlide` sees
   * whichever list was assigned last.
   */
  private ArrayList<BLGoods> goodslist=null;
	@Override
	public int initLayoutView() {
		
		return R.layout.activity_saleprice;
	}

	@Override
	public void initData() {
		ZDevCaches cache = ZDevCaches.get(this, "slideCache");
		
			// Null on a first run or when nothing was stored yet; the carousel then waits for the
			// network result.
			goodslist = (ArrayList<BLGoods>) cache.getObject("gainprice");
			if (goodslist!=null) {
				doSlide();
			}
			
		
		
		head_title.setText("精选特价");
		head_Button.setImageResource(R.drawable.sale_two);
	// The fetch runs even after a cache hit, so the carousel can be built twice: once from cache
	// and once from fresh data.
	getData();	
	}
	
	private void getData() {
		new ZDevAsyncExecutor() {

			@Override
			public void doForegroundTask(int status) {
				// Status 1 is returned only when the service gave a non-null list that was also
				// written to the cache.
				if (status==1) {
					if (goodslist != null) {
						doSlide();
					}
				}
			}

			@Override
			public int doBackgroundTask() {
				try {
					BLSalepriceService salepriceService= new BLSalepriceService();
					// A null result overwrites any cached list held in `goodslist`; status 0 then
					// leaves the carousel built earlier unchanged.
					goodslist=(ArrayList<BLGoods>) salepriceService.getRecommendGoods();
					if (goodslist != null) {
						ZDevCaches cache=ZDevCaches.get(BargainPriceActivity.this, "slideCache");
						// Removing before putting under the same key leaves exactly the fresh list
						// in the cache for the next launch.
						cache.remove("gainprice");
						cache.put("gainprice",goodslist);
						return 1;
					}
				
				} catch (NetConnectErrorException e) {
					// A network failure is reported with the exception's own toast and falls
					// through to status 0.
					e.showErrorToast();
				}		
				return 0;
			}
		}.execute();
	}
	@Override
	public void initViewListener() {
		head_return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				BargainPriceActivity.this.finish();
			}
		});
		
		btn_2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				// `catid` selects the detail screen's title and query: 1 is the whole sale area,
				// and 2, 3 and 4 are single categories.
				intent.putExtra("catid",2);
				intent.setClass(BargainPriceActivity.this,BargainPriceDetail.class);
				BargainPriceActivity.this.startActivity(intent);
			}    
		});
		btn_3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.putExtra("catid", 3);
				intent.setClass(BargainPriceActivity.this, BargainPriceDetail.class);
				BargainPriceActivity.this.startActivity(intent);
			}
		});
		
		btn_4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.putExtra("catid", 4);
				intent.setClass(BargainPriceActivity.this, BargainPriceDetail.class);
				BargainPriceActivity.this.startActivity(intent);
			}
		});
		
		btn_all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.putExtra("catid", 1);
				intent.setClass(BargainPriceActivity.this, BargainPriceDetail.class);
				BargainPriceActivity.this.startActivity(intent);
			}
		});
		
	}
	/**
	 * Side buffer and indicator dots both equal the list size, and the indicator is laid out over
	 * the screen width. The slide advances every 5000 ms only with more than one item; a single
	 * item or an empty list never starts the timer.
	 */
	private void doSlide() {
		main_viewflow
				.setAdapter(new BargainPriceImgFlowAdapter(
						BargainPriceActivity.this, goodslist));
		main_viewflow.setmSideBuffer(goodslist.size());
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		main_viewflowindic.setCircleCount(dm.widthPixels,
				goodslist.size());
		main_viewflow.setFlowIndicator(main_viewflowindic);
		main_viewflow.setTimeSpan(5000);
		main_viewflow.setSelection(0);
		if (goodslist.size() > 1)
			main_viewflow.startAutoFlowTimer();
	}
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
