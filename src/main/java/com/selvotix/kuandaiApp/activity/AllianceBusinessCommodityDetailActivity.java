package com.selvotix.kuandaiApp.activity;

/**
 * 商品详情
 */
public class AllianceBusinessCommodityDetailActivity extends HeadTitleActivity {
}
