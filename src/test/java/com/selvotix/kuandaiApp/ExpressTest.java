/*
 * Robolectric tests of the parcel-sending flow on the WithServer base. They save a user through
 * AppContext, open ExpressSendActivity, submit reservations, open the sent-parcel list and the
 * profile editor, and check toasts, dialogs and started activities. The tests share global state:
 * the saved user in SharedPreferences, the static BLConstant.SERVER_URL and the ShadowToast
 * record. Each test therefore sets whatever it relies on first.
 */
package com.selvotix.kuandaiApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.selvotix.kuandaiApp.activity.*;
import com.selvotix.kuandaiApp.app.AppContext;
import com.selvotix.kuandaiApp.bean.BLMyEMS;
import com.selvotix.kuandaiApp.net.service.BLConstant;
import com.zthdev.custom.view.ZDevListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ExpressTest extends WithServer {

	/**
	 * Saves the user before the activity starts, because the form shows the saved name and address
	 * when it is created.
	 */
	private static ExpressSendActivity express(String name, String address) throws Exception {
		AppContext.getInstance().saveUser(name, address);
		ExpressSendActivity activity = Robolectric.setupActivity(ExpressSendActivity.class);
		waitFor(() -> activity.findViewById(R.id.submit) != null);
		return activity;
	}

	private static ZDevListView myExpress(ExpressSendActivity activity) throws Exception {
		// Cleared so the wait below can end only on a toast from this list, as with an empty list.
		ShadowToast.reset();
		activity.findViewById(R.id.ems_list).performClick();
		waitFor(() -> activity.findViewById(R.id.kuaidi_EMS) != null);
		ZDevListView list = activity.findViewById(R.id.kuaidi_EMS);
		// Ends either when rows are bound or when a toast reports no rows.
		waitFor(() -> list.getAdapter() != null || toast() != null);
		return list;
	}

	@Test
	public void sendReservationAndFindItInMyExpress() throws Exception {
		// A nanoTime suffix gives a name with no earlier reservations, so the new one lands at
		// position 0.
		String name = "李四" + System.nanoTime();
		ExpressSendActivity activity = express(name, "阳光小区5栋");
		assertEquals(name + " 阳光小区5栋", text(activity, R.id.user_name) + " " + text(activity, R.id.user_address));
		((Spinner) activity.findViewById(R.id.ems_spinner)).setSelection(1);
		((EditText) activity.findViewById(R.id.miaos)).setText("两本书");
		activity.findViewById(R.id.submit).performClick();
		waitFor(() -> "预约成功！".equals(toast()));
		ZDevListView list = myExpress(activity);
		assertEquals(2, list.getCount());
		BLMyEMS sent = (BLMyEMS) list.getItemAtPosition(0);
		assertEquals("两本书 包裹", sent.description + " " + sent.type);
		// Back pops the list off the back stack, and the form with R.id.miaos returns.
		activity.onBackPressed();
		waitFor(() -> activity.findViewById(R.id.miaos) != null);
	}

	@Test
	public void myExpressOpensOnlyReservationsWithANumber() throws Exception {
		ZDevListView list = myExpress(express("张三", "阳光小区3栋201"));
		assertEquals("已显示全部", ((TextView) list.getAdapter().getView(2, null, list)).getText().toString());
		// Positions 1 and 2 start nothing; position 2 is the "已显示全部" row.
		list.performItemClick(null, 1, 1);
		list.performItemClick(null, 2, 2);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		list.performItemClick(null, 0, 0);
		Intent intent = assertStarted(OnlineBuyActivity.class);
		// Position 0 opens OnlineBuyActivity with the company, the number and an int type of 7.
		assertEquals("顺丰 SF1002 7", intent.getStringExtra("kuaidi_name") + " "
				+ intent.getStringExtra("kuaidi_type") + " " + intent.getIntExtra("type", 0));
	}

	@Test
	public void profileGivesTheMissingAddressAndSendFormChecksTheRest() throws Exception {
		ExpressSendActivity activity = express("赵六", "");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// An empty address brings up a prompt and keeps submit disabled.
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("你还没有入住信息"));
		assertFalse(activity.findViewById(R.id.submit).isEnabled());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
		// Builds the profile screen from the intent that the positive button started.
		MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, assertStarted(MyInfoActivity.class))
				.setup().get();
		((EditText) info.findViewById(R.id.my_address)).setText("阳光小区6栋");
		info.findViewById(R.id.my_save).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
		assertTrue(info.isFinishing());
		// Delivering RESULT_OK back makes the form enable submit and show the new address.
		shadowOf(activity).receiveResult(info.getIntent(), Activity.RESULT_OK, null);
		assertTrue(activity.findViewById(R.id.submit).isEnabled());
		assertEquals("赵六 阳光小区6栋", text(activity, R.id.user_name) + " " + text(activity, R.id.user_address));
		// Running onCreate again reloads from SharedPreferences, which shows that saveUser stored
		// the address and did not only keep it in memory.
		AppContext.getInstance().onCreate();
		assertEquals("阳光小区6栋", AppContext.getInstance().user.address);
		ExpressSendActivity cancelled = express("赵六", "");
		// The negative button closes the form instead.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(cancelled::isFinishing);

		ExpressSendActivity form = express("赵六" + System.nanoTime(), "阳光小区2栋");
		form.findViewById(R.id.submit).performClick();
		// An empty description is rejected with a toast before any request is made.
		assertEquals("请填写寄件描述...", toast());
		((EditText) form.findViewById(R.id.miaos)).setText("书");
		// Port 1 on localhost makes the submit fail; the test waits for the latest dialog to
		// close, then startServer restores the server.
		BLConstant.SERVER_URL = "http://127.0.0.1:1/";
		form.findViewById(R.id.submit).performClick();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		startServer();
		form.findViewById(R.id.cell_phone).performClick();
		assertEquals("是否拨打:  400-000-0000", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		myExpress(form);
		// A fresh user has no reservations, so the list reports this by toast.
		assertEquals("您还没有寄送过快递...", toast());
	}

	@Test
	public void areaChoiceShowsItsTitleAndReturns() {
		AreaChoseActivity area = Robolectric.setupActivity(AreaChoseActivity.class);
		assertEquals("小区选择", text(area, R.id.head_title));
		area.findViewById(R.id.head_return).performClick();
		// The head_return button finishes the screen.
		assertTrue(area.isFinishing());
	}
}
