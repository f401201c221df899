/*
 * Ad record filled from server JSON by BLHttp.toList; every field is a String.
 */
package com.selvotix.kuandaiApp.bean;

import java.io.Serializable;

/**
 * 广告
 */
public class BLAdvertisement implements Serializable {
	public String title;
	public String image;
	public String url;
}
