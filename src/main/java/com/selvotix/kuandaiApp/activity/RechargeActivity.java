package com.selvotix.kuandaiApp.activity;

/**
 * 话费充值
 */
public class RechargeActivity extends HeadTitleActivity {
}
