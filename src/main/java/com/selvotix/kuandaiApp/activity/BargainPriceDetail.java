/*
 * Lists sale goods for the `catid` passed by `BargainPriceActivity` in a grid, with the result's
 * coupons in an auto-scrolling carousel. A background task fetches three versions of the same
 * query: default order, ordered by buys and ordered by price. Only the default one decides whether
 * the screen is filled. Radio buttons swap the grid adapter's list among the three. A grid click
 * opens `AllianceBusinessCommodityDetailActivity` with the tapped item's id.
 */
package com.selvotix.kuandaiApp.activity;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.selvotix.kuandaiApp.R;
import com.selvotix.kuandaiApp.adapter.AllianceBusinessGridViewAdapter;
import com.selvotix.kuandaiApp.adapter.BusinessImgFlowAdapter;
import com.selvotix.kuandaiApp.bean.BLStoreGood;
import com.selvotix.kuandaiApp.net.service.BLSalepriceService;
import com.zthdev.activity.ZDevActivity;
import com.zthdev.annotation.BindID;
import com.zthdev.app.ZDevAsyncExecutor;
import com.zthdev.custom.view.CircleFlowIndicator;
import com.zthdev.custom.view.ViewFlow;
import com.zthdev.exception.NetConnectErrorException;

public class BargainPriceDetail extends ZDevActivity {
	@BindID(id = R.id.head_service)
	private ImageButton head_Button;
	@BindID(id = R.id.head_return)
	private ImageButton head_return;
	@BindID(id = R.id.head_title)
	private TextView head_title;
	@BindID(id = R.id.main_viewflowindic)
	private CircleFlowIndicator main_viewflowindic;
	@BindID(id = R.id.main_viewflow)
	private ViewFlow main_viewflow;
	@BindID(id = R.id.show_progressBar)
	private LinearLayout show_progressBar;
	@BindID(id = R.id.alliance_gridView)
	private GridView alliance_gridView;

	/**
	 * -1 when the extra is missing; then no title is set and the fetch takes the per-category
	 * branch with "-1".
	 */
	private int catid;
	/**
	 * Default-order result; it alone decides success, while the two sorted results below may each
	 * be null on their own.
	 */
	private BLStoreGood storegood = null;

	private BLStoreGood storegood_buys = null;
	private BLStoreGood storegood_price = null;
	private AllianceBusinessGridViewAdapter adapter = null;

	@Override
	public int initLayoutView() {

		return R.layout.activity_bargainpricedetails;
	}

	@Override
	public void initData() {
		head_Button.setVisibility(View.GONE);
		catid = getIntent().getIntExtra("catid", -1);

		if (catid == 2) {
			head_title.setText("新品首发");
		} else if (catid == 3) {
			head_title.setText("每日最惠");
		} else if (catid == 4) {
			head_title.setText("热门商品");
		} else if (catid == 1) {
			head_title.setText("超市特价区");
		}
		getData();

	}
	/**
	 * The clicked view's id picks the list to show. `radio_o` needs no null check on `storegood`,
	 * because `adapter` exists only after `storegood` loaded with a non-null `goodlist`.
	 */
	public void onClickRadioBtn(View v) {
		switch (v.getId()) {	
		case R.id.radio_o:
			if (adapter != null) {
				adapter.goodlist = storegood.goodlist;
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.radio_t:
			if (adapter != null && storegood_price != null) {
				adapter.goodlist = storegood_price.goodlist;
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.radio_s:
			if (adapter != null && storegood_buys != null) {
				adapter.goodlist = storegood_buys.goodlist;
				adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
		
	}

	private void getData() {
		new ZDevAsyncExecutor() {

			@Override
			public void doForegroundTask(int status) {
				// The progress bar is hidden whatever the outcome, including status 0.
				show_progressBar.setVisibility(View.GONE);

				if (status == 1) {
					// Without a list the adapter stays null, so the radio buttons and grid clicks
					// have nothing to act on.
					if (storegood.goodlist != null) {
						// gridview 的详细内容
						adapter = new AllianceBusinessGridViewAdapter(
								BargainPriceDetail.this, storegood.goodlist);
						alliance_gridView.setAdapter(adapter);
					}
					// 动态的图片显示
					if (storegood.coupons != null) {
						main_viewflow
								.setAdapter(new BusinessImgFlowAdapter(
										BargainPriceDetail.this,
										storegood.coupons));
						// Same carousel setup as on the sale-price screen: buffer and dots equal
						// the coupon count, and auto-scroll only with more than one coupon.
						main_viewflow.setmSideBuffer(storegood.coupons.size());
						DisplayMetrics dm = new DisplayMetrics();
						getWindowManager().getDefaultDisplay().getMetrics(dm);
						main_viewflowindic.setCircleCount(dm.widthPixels,
								storegood.coupons.size());
						main_viewflow.setFlowIndicator(main_viewflowindic);
						main_viewflow.setTimeSpan(5000);
						main_viewflow.setSelection(0);
						if (storegood.coupons.size() > 1)
							main_viewflow.startAutoFlowTimer();
					}
				}
			}

			@Override
			public int doBackgroundTask() {
				try {
					BLSalepriceService salepriceService = new BLSalepriceService();
					// `catid` 1 queries with a null category, which is the whole sale area; other
					// ids are sent as strings, e.g. 3 becomes "3".
					if (catid == 1) {
						 storegood=salepriceService.getTjGoods(null,
								null, null);
						 storegood_buys=salepriceService.getTjGoods(null,
								null, BLSalepriceService.StoreOrderby.buys);
						 storegood_price=salepriceService.getTjGoods(null,
								null, BLSalepriceService.StoreOrderby.price);
					
					} else {
						 // Both branches make three sequential calls; a `NetConnectErrorException`
						 // in any of them skips the remaining calls, so later fields keep their
						 // earlier values.
						 storegood_buys = salepriceService
								.getTjGoods(catid + "",
										null,
										BLSalepriceService.StoreOrderby.buys);
						 storegood_price = salepriceService
								.getTjGoods(catid + "",
										null,
										BLSalepriceService.StoreOrderby.price);
						storegood = salepriceService.getTjGoods(catid + "", null,
								null);
					}
					// Success depends only on the default-order result; null sorted results just
					// disable their radio buttons.
					if (storegood != null)
						return 1;
				} catch (NetConnectErrorException e) {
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
				BargainPriceDetail.this.finish();
			}
		});
		alliance_gridView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						Intent intent = new Intent();
						intent.setClass(BargainPriceDetail.this,
								AllianceBusinessCommodityDetailActivity.class);
						// The id comes from the adapter's current list, so the position matches
						// the visible sort order; a non-numeric id makes `parseInt` throw.
						intent.putExtra("id",
								Integer.parseInt(adapter.goodlist.get(position).id));
						BargainPriceDetail.this.startActivity(intent);

					}
				});
	}

	/**
	 * Paired with `onPause` so the analytics library can time this screen.
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
