package com.selvotix.kuandaiApp.activity;

/**
 * 联盟商家
 */
public class AllianceBusinessActivity extends HeadTitleActivity {
}
