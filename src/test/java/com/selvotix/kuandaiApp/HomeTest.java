/*
 * Robolectric tests of the home and bargain screens. They cover the home carousel and its
 * slideCache entry, the buttons that start each screen, the phone prompt, and cached ads surviving
 * a failed refresh. They also cover bargain categories with their titles, sort radios and goods
 * taps. ids reads the grid adapter's public goodlist, so it reports the goods in the order shown.
 */
package com.selvotix.kuandaiApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageButton;

import com.selvotix.kuandaiApp.activity.*;
import com.selvotix.kuandaiApp.adapter.AllianceBusinessGridViewAdapter;
import com.selvotix.kuandaiApp.bean.BLAdvertisement;
import com.selvotix.kuandaiApp.bean.BLGoods;
import com.selvotix.kuandaiApp.net.service.BLConstant;
import com.zthdev.app.ZDevCaches;
import com.zthdev.custom.view.ViewFlow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class HomeTest extends WithServer {

	@Test
	public void homeShowsServerAdsAndOpensEveryScreen() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ViewFlow flow = main.findViewById(R.id.main_viewflow);
		// Waits until the first ad slide is shown before clicking anything.
		waitFor(() -> slideShown(flow));
		// Buttons and screens are paired by index, so both arrays must keep the same order.
		int[] buttons = { R.id.alliance, R.id.service, R.id.price, R.id.recharge, R.id.dzdp, R.id.dztuan,
				R.id.btn_express, R.id.btn_area };
		Class<?>[] screens = { AllianceBusinessActivity.class, CommunicationServiceActivity.class,
				BargainPriceActivity.class, RechargeActivity.class, DZDPActivity.class, DZTuanActivity.class,
				ExpressSendActivity.class, AreaChoseActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertStarted(screens[i]);
		}
		main.findViewById(R.id.cell_phone).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否拨打:  400-000-0000", shadowOf(dialog).getMessage());
		// Confirming the prompt starts a CALL intent for the tel: number.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals("android.intent.action.CALL tel:400-000-0000", call.getAction() + " " + call.getDataString());

		// The first cached "BLife" ad is the first slide, so clicking that slide must pass this
		// ad's url and title.
		BLAdvertisement ad = ((List<BLAdvertisement>) ZDevCaches.get(main, "slideCache").getObject("BLife")).get(0);
		flow.getChildAt(0).performClick();
		Intent open = assertStarted(App_kd_activity.class);
		assertEquals(ad.url + ad.title, open.getStringExtra("url") + open.getStringExtra("txtName"));
	}

	@Test
	public void homeShowsCachedAdsBeforeTheRefreshAndKeepsThemWhenItFails() throws Exception {
		ViewFlow first = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.main_viewflow);
		waitFor(() -> slideShown(first));
		// Makes the server unreachable for the second home screen.
		BLConstant.SERVER_URL = "http://127.0.0.1:1/";
		ViewFlow second = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.main_viewflow);
		// One slide is shown from the cache right away, and it stays after the failed refresh is
		// reported by toast.
		assertEquals(1, second.getChildCount());
		waitFor(() -> toast() != null);
		assertEquals(1, second.getChildCount());
	}

	@Test
	public void bargainsShowRecommendedGoodsAndOpenEachCategory() throws Exception {
		BargainPriceActivity bargains = Robolectric.setupActivity(BargainPriceActivity.class);
		ImageButton service = bargains.findViewById(R.id.head_service);
		// On the bargain screen the header service button shows sale_two.
		assertEquals(R.drawable.sale_two, shadowOf(service.getDrawable()).getCreatedFromResId());
		waitFor(() -> slideShown(bargains.findViewById(R.id.main_viewflow)));
		assertNotNull(ZDevCaches.get(bargains, "slideCache").getObject("gainprice"));
		int[] buttons = { R.id.btn_all, R.id.btn_2, R.id.btn_3, R.id.btn_4 };
		for (int i = 0; i < buttons.length; i++) {
			bargains.findViewById(buttons[i]).performClick();
			// The four category buttons pass catid 1 to 4, in order.
			assertEquals(i + 1, assertStarted(BargainPriceDetail.class).getIntExtra("catid", 0));
		}
	}

	private static BargainPriceDetail category(int catid) throws Exception {
		BargainPriceDetail detail = Robolectric
				.buildActivity(BargainPriceDetail.class, intent(BargainPriceDetail.class).putExtra("catid", catid))
				.setup().get();
		// Returns once the grid has an adapter.
		waitFor(() -> ((GridView) detail.findViewById(R.id.alliance_gridView)).getAdapter() != null);
		return detail;
	}

	private static String ids(BargainPriceDetail detail) {
		String ids = "";
		for (BLGoods goods : ((AllianceBusinessGridViewAdapter) ((GridView) detail.findViewById(R.id.alliance_gridView))
				.getAdapter()).goodlist) {
			ids += goods.id + " ";
		}
		return ids.trim();
	}

	@Test
	public void categorySortsByRadioAndOpensTappedGoods() throws Exception {
		BargainPriceDetail detail = category(2);
		// Category 2 shows one slide in its flow and goods 201, 202 and 203 in server order.
		assertEquals(1, ((ViewFlow) detail.findViewById(R.id.main_viewflow)).getChildCount());
		assertEquals("201 202 203", ids(detail));
		detail.findViewById(R.id.radio_t).performClick();
		assertEquals("202 203 201", ids(detail));
		detail.findViewById(R.id.radio_s).performClick();
		assertEquals("202 201 203", ids(detail));
		// radio_o brings back the first order after radio_t and radio_s have reordered the goods.
		detail.findViewById(R.id.radio_o).performClick();
		assertEquals("201 202 203", ids(detail));
		((GridView) detail.findViewById(R.id.alliance_gridView)).performItemClick(null, 1, 1);
		assertEquals(202, assertStarted(AllianceBusinessCommodityDetailActivity.class).getIntExtra("id", 0));
	}

	@Test
	public void categoryTitlesAndAllCategories() throws Exception {
		String[] titles = { "超市特价区", "新品首发", "每日最惠", "热门商品" };
		// Only catid 1 lists every goods id, 201 to 203 plus 301 and 401; titles are indexed by
		// catid - 1.
		for (int catid = 4; catid > 0; catid--) {
			BargainPriceDetail detail = category(catid);
			assertEquals(titles[catid - 1], text(detail, R.id.head_title));
			assertEquals(catid == 1, ids(detail).equals("201 202 203 301 401"));
		}
	}
}
