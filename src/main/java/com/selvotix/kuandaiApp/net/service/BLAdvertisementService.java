/*
 * Fetches the ads for a slot: e.g. position 1 and size 5 request
 * "Advertisement?position=1&size=5". The result is null when the reply is not a JSON array.
 */
package com.selvotix.kuandaiApp.net.service;

import com.selvotix.kuandaiApp.bean.BLAdvertisement;
import com.zthdev.exception.NetConnectErrorException;

import java.util.List;

/**
 * 广告
 */
public class BLAdvertisementService {

	/** 某位置的广告 */
	public List<BLAdvertisement> doAdvertisement(int position, int size) throws NetConnectErrorException {
		return BLHttp.getList("Advertisement?position=" + position + "&size=" + size, BLAdvertisement.class);
	}
}
