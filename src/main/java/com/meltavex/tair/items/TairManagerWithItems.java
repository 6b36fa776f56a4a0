package com.meltavex.tair.items;

import com.taobao.tair.DataEntry;
import com.taobao.tair.Result;
import com.taobao.tair.ResultCode;
import com.taobao.tair.impl.DefaultTairManager;

import java.io.Serializable;
import java.util.List;

public class TairManagerWithItems extends DefaultTairManager implements
		TairManagerWithItemsInterface {

	/**
	 * max_count here fills the interface's bucketSize slot.
	 */
	@Override
	public ResultCode uniqueAddItems(int namespace, Serializable key,
			List<?> itemlist, int max_count, int fillCache, int expireTime) {
		return uniqueAddItemsI(namespace, key, itemlist, max_count, fillCache,
				expireTime);
	}

	@Override
	public ResultCode removeFromItemsByValue(int namespace, Serializable key,
			List<?> values, short itemFlag) {
		return removeFromItemsByValueI(namespace, key, values, itemFlag);
	}

	@Override
	public Result<DataEntry> getItemsInverseOrder(int namespace,
			Serializable key, int offset, int limit) {
		// offset and limit pass straight through; TairManagerExt calls the same inherited method
		// with 0 and 1 to read only the first item.
		return getItemsInverseOrderI(namespace, key, offset, limit);
	}

}
