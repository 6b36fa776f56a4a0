/*
 * Binds a Tair manager to one server address given at construction: the overridden client lookup
 * never looks at the route key and always asks the client factory for that address. The get and
 * getItemsInverseOrder overloads fill in fixed arguments before calling the inherited methods,
 * while getItems only forwards. main builds a UGC-group manager from the factory's properties and
 * adds two items under one key.
 */
package com.meltavex.tair.ext;

import com.meltavex.tair.util.FileProperty;
import com.meltavex.tair.util.TairGroup;
import com.meltavex.tair.util.TairManagerFactory;
import com.taobao.tair.DataEntry;
import com.taobao.tair.Result;
import com.taobao.tair.comm.TairClient;
import com.taobao.tair.etc.TairClientException;
import com.taobao.tair.impl.AbstractTairManager;
import com.taobao.tair.impl.DefaultTairManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 扩展nadmin没有配置group的情况，直接按指定地址获取客户端
 */
public class TairManagerExt extends AbstractTairManager {

	private static final Log log = LogFactory.getLog(TairManagerExt.class);

	/**
	 * A null address means getClient returns null on every call.
	 */
	private String ipAddress;

	public TairManagerExt(String ipAddress) {
		super("TairManagerExt", false);
		this.ipAddress = ipAddress;
	}

	@Override
	protected TairClient getClient(Object routeKey, boolean reuse) {
		// routeKey and reuse are ignored; a TairClientException is logged and turned into a null
		// client.
		if (ipAddress != null) {
			try {
				return clientFactory.get(ipAddress, this.timeout,
						this.packetStreamer);
			} catch (TairClientException e) {
				log.error("getClient failed " + ipAddress, e);
				return null;
			}
		}
		return null;
	}

	/**
	 * 扩展没有fill cache参数的get方法
	 * 
	 * @param area
	 * @param key
	 */
	public Result<DataEntry> get(int area, Serializable key) {
		// Supplies the manager's own timeout and false for the cache flag.
		return super.get(area, key, this.timeout, false);
	}

	/**
	 * 倒序获取第一个item
	 * 
	 * @param area
	 * @param key
	 */
	public Result<DataEntry> getItemsInverseOrder(int area, Serializable key) {
		// Offset 0 and count 1 ask for a single item, the first one in reverse order.
		return super.getItemsInverseOrderI(area, key, 0, 1);
	}

	@Override
	public Result<DataEntry> getItems(int area, Serializable key, int offset,
			int count) {
		return super.getItems(area, key, offset, count);
	}

	public static void main(String[] args) {
		// This call builds and caches the UGC byte manager; the DefaultTairManager below is built
		// separately from the same properties.
		TairManagerFactory.getByteTairManager(TairGroup.UGC);
		List<String> confServers = new ArrayList<String>(2);
		FileProperty ugc = TairManagerFactory.initProperties(TairGroup.UGC);
		confServers.add(ugc.getMasterIp());
		confServers.add(ugc.getSlaveIp());
		DefaultTairManager instance = new DefaultTairManager();
		instance.setConfigServerList(confServers);
		instance.setGroupName(TairGroup.UGC);
		instance.init(false);

		String key = "test111";
		List<String> items = new ArrayList<String>();
		items.add("111");
		items.add("222");
		int area = 1;
		System.out.println(instance.addItems(area, key, items, 3, 0, 0));
	}


}
