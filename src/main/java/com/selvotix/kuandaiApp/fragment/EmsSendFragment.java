/*
 * Lets the user book a parcel pickup. It fills in the user's name and address, offers a type list
 * of document, parcel or bulky item, and sends the description and chosen type in the background
 * along with AppContext's user. If the user has no address, submit is disabled and a dialog sends
 * them to MyInfoActivity. Returning through onActivityResult enables submit again and reruns the
 * same check in initData. A phone button offers to call a fixed hotline, and the list button asks
 * the hosting ExpressSendActivity to show the sent-parcel list.
 */
package com.selvotix.kuandaiApp.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.selvotix.kuandaiApp.R;
import com.selvotix.kuandaiApp.activity.ExpressSendActivity;
import com.selvotix.kuandaiApp.activity.MyInfoActivity;
import com.selvotix.kuandaiApp.app.AppContext;
import com.selvotix.kuandaiApp.net.service.BLKuaidiService;
import com.zthdev.annotation.BindID;
import com.zthdev.app.ZDevAsyncExecutor;
import com.zthdev.custom.view.NewDataToast;
import com.zthdev.exception.NetConnectErrorException;
import com.zthdev.fragment.ZDevFragment;
import com.zthdev.util.DialogBuildUtils;
import com.zthdev.util.ZDevStringUtils;

/**
 * 发送懒递
 */
public class EmsSendFragment extends ZDevFragment {
	
	@BindID(id=R.id.pro_user_img)
	private ImageView pro_user_img;
	@BindID(id=R.id.user_name)
	private TextView user_name;
	@BindID(id=R.id.user_address)
	private TextView user_address;
	@BindID(id=R.id.user_area)
	private TextView user_area;
	@BindID(id=R.id.miaos)
	private EditText miaos;
	@BindID(id=R.id.cell_phone)
	private ImageButton cell_phone;
	@BindID(id=R.id.ems_list)
	private ImageButton ems_list;
	@BindID(id=R.id.ems_spinner)
	private Spinner ems_spinner;
	@BindID(id=R.id.submit)
	private ImageButton submit;
	private ArrayAdapter<String> adapter;  
	/**
	 * These are the spinner choices, and the selected string itself is sent with the booking.
	 */
	private String[] types={"文件","包裹","大件"};  
	private Dialog progressDialog;
	@Override
	public int initLayoutView() {
		return R.layout.fragment_express_send;
	}

	
	@Override
	public void initData() {
		// Keeps the soft keyboard hidden when the screen opens, even though the description field
		// is an EditText.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		AppContext app = AppContext.getInstance();
		// Only a logged-in user with an empty address is stopped here. Every other case goes on to
		// set up the spinner and fill the form.
		if(app.user!=null
				&&(ZDevStringUtils.isEmpty(app.user.address)))
		{
			submit.setEnabled(false);
			new AlertDialog.Builder(getActivity()).setTitle("提示:").setMessage("你还没有入住信息，无法发送快递,请先完善个人资料")
			.setPositiveButton("去完善", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
					// Uses request code 1. onActivityResult ignores the code and the result, so
					// any return reruns the address check.
					startActivityForResult(new Intent(getActivity(), MyInfoActivity.class), 1);
				}
			}).setNegativeButton("取消发送", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Cancelling closes the whole hosting activity, not just the dialog.
					getActivity().finish();
				}
			}).create().show();
		}
		else{
			initSpinner();
			initInfor();
		}
    }
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Submit is enabled before the check runs, and the check disables it again if the address
		// is still empty.
		submit.setEnabled(true);
		initData();
	}
	//初始化个人信息
	public void initInfor(){
		AppContext app = AppContext.getInstance();
		user_name.setText(app.user.user_name);
		  user_address.setText(app.user.address);
		  // The area field shows the same address string as the address field.
		  user_area.setText(app.user.address);
	  }
	/**
	* 寄件类型spinner
	*/
	private void initSpinner()
	{
		//将可选内容与ArrayAdapter连接起来  
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, types);  
		//设置下拉列表的风格 
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		//将adapter 添加到spinner中 
		ems_spinner.setAdapter(adapter);  
	}

	@Override
	public void initViewListener() {
		cell_phone.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				showPhoneDialog("400-000-0000");
			}
		});
		ems_list.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				myEms();
			}
		});
		submit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				commit();
			}
		});
	}
	public void myEms()
	{
		//调用activity的方法显示寄件列表
		((ExpressSendActivity) getActivity()).showList();
	}
	
	//提交寄件预约
	private void commit()
	{
		String miaosuStr = miaos.getText().toString();
		// An empty description stops the booking with a toast, and no request is sent.
		if(ZDevStringUtils.isEmpty(miaosuStr))
		{
		  NewDataToast.makeText(getActivity(), "请填写寄件描述...").show();
		}
		else
		{
			// The dialog is kept in a field so the foreground step can dismiss it.
			progressDialog = new DialogBuildUtils(getActivity(), DialogBuildUtils.DialogStyle.ProgressDialog).create();
    		progressDialog.show();
			new ZDevAsyncExecutor()
			{
				@Override
				public void doForegroundTask(int result)
				{
					progressDialog.dismiss();
					if (result == 1)
					{
						  NewDataToast.makeText(getActivity(), "预约成功！").show();
					}
				}
				@Override
				public int doBackgroundTask()
				{
					try
					{
						AppContext app = AppContext.getInstance();
						BLKuaidiService service = new BLKuaidiService();
						// getSelectedItem returns one of the types strings; for example, picking
						// the second entry sends "包裹".
						service.submit(miaosuStr, (String) ems_spinner.getSelectedItem(), app.user);
						// Any return without a NetConnectErrorException counts as success.
						return 1;
					}
					catch (NetConnectErrorException e)
					{
						// On failure the progress dialog still closes, and the error toast is the
						// only message shown.
						e.showErrorToast();
					}
					return 0;
				}
			}.execute();
		}
	}
			///打电话的代码
			private void showPhoneDialog(final String phoneNumber) {
				new AlertDialog.Builder(getActivity()).setTitle("提示:").setMessage("是否拨打:  "+phoneNumber)
						.setPositiveButton("拨打",  new DialogInterface.OnClickListener() {
		             
						public void onClick(DialogInterface dialog, int which) {
							Intent intent =new Intent();
							intent.setAction("android.intent.action.CALL");
							// ACTION_CALL with a tel: URI places the call at once rather than
							// opening the dialer.
							intent.setData(Uri.parse("tel:"+phoneNumber));
							startActivity(intent);
					    }
						    }).setNegativeButton("取消", null).create().show();
				    }

	
	@Override
	public void onResume()
	{
		super.onResume();
		// Uses the same page name as onPause so analytics can pair the visit.
		MobclickAgent.onPageStart("发送快递");
	}
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("发送快递");
	}

}
