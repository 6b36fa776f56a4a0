/*
 * Declares the item-list operations (unique add, remove by value, reverse-order read) that
 * TairManagerWithItems implements by delegation, so callers can depend on this type instead of the
 * concrete manager.
 */
package com.meltavex.tair.items;

import com.taobao.tair.DataEntry;
import com.taobao.tair.Result;
import com.taobao.tair.ResultCode;

import java.io.Serializable;
import java.util.List;

public interface TairManagerWithItemsInterface {

	public ResultCode uniqueAddItems(int area, Serializable key,
			List<?> items, int bucketSize, int fillCache, int expireTime);

	public ResultCode removeFromItemsByValue(int area, Serializable key,
			List<?> items, short itemFlag);

	/**
	 * 倒序获取items
	 * 
	 * @param area
	 * @param key
	 * @param offset
	 *            0开始
	 * @param count
	 */
	public Result<DataEntry> getItemsInverseOrder(int area, Serializable key,
			int offset, int count);
}
