package com.selvotix.kuandaiApp.activity;

/**
 * 点评团购
 */
public class DZTuanActivity extends HeadTitleActivity {
}
