package com.selvotix.kuandaiApp.activity;

/**
 * 大众点评
 */
public class DZDPActivity extends HeadTitleActivity {
}
