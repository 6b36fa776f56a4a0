/*
 * Builds and caches Tair client managers per group, with one map for each of five manager kinds,
 * so every caller asking for the same kind and group shares one initialized instance. Each getter
 * reads the group's master and slave config-server addresses through initProperties, sets them and
 * the group name on a new manager, initializes it and stores it under the requested name. Later
 * calls return the cached instance without rereading configuration. hadoopClose walks all five
 * caches and calls hadoopClose on each stored manager, and main exercises the byte manager against
 * the MISC group.
 */
package com.meltavex.tair.util;

import com.meltavex.tair.api.TairMangerWithTimeOut;
import com.meltavex.tair.area.misc.Area;
import com.meltavex.tair.ext.TairByteManagerImpl;
import com.meltavex.tair.items.TairManagerWithItems;
import com.meltavex.tair.mgr.TairByteManagerWithTimeout;
import com.taobao.tair.DataEntry;
import com.taobao.tair.Result;
import com.taobao.tair.ResultCode;
import com.taobao.tair.impl.DefaultTairManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 获取Tair组管理接口
 */
public class TairManagerFactory {
	private static final Log log = LogFactory.getLog(TairManagerFactory.class);

	/**
	 * Keyed by the group name as passed to the getter, not the name read back from configuration;
	 * nothing removes entries, so a manager stays cached for the life of the class, even after
	 * hadoopClose.
	 */
	private static final Map<String, TairMangerWithTimeOut> timeoutManagers = new ConcurrentHashMap<String, TairMangerWithTimeOut>();
	private static final Map<String, DefaultTairManager> defaultManagers = new ConcurrentHashMap<String, DefaultTairManager>();
	private static final Map<String, TairByteManagerImpl> byteManagers = new ConcurrentHashMap<String, TairByteManagerImpl>();
	private static final Map<String, TairManagerWithItems> itemsManagers = new ConcurrentHashMap<String, TairManagerWithItems>();
	private static final Map<String, TairByteManagerWithTimeout> byteTimeoutManagers = new ConcurrentHashMap<String, TairByteManagerWithTimeout>();

	/**
	 * Each lock guards only the creation step for its own map; the containsKey check and the final
	 * get run without it, which the concurrent maps allow.
	 */
	private static Lock lockTimeout = new ReentrantLock();
	/**
	 * Separate locks let creation of different manager kinds run in parallel; two groups of the
	 * same kind still wait for each other, because the whole init runs while the lock is held.
	 */
	private static Lock lockDefault = new ReentrantLock();
	private static Lock lockByte = new ReentrantLock();
	private static Lock lockItems = new ReentrantLock();
	private static Lock lockByteTimeout = new ReentrantLock();

	private TairManagerFactory() {
	}

	/**
	 * 初始化IP文件
	 * 
	 * @param groupName
	 *            Tair group name
	 * @return FileProperty
	 */
	public static FileProperty initProperties(String groupName) {
		// initKVData is called on every call; the getters call this only while building a manager,
		// so a cached manager never sees later configuration changes.
		Map<String, Map<String, String>> configMap = Configuration.initKVData();
		FileProperty pro = new FileProperty();
		// An unknown group is logged and the FileProperty comes back with master, slave and group
		// name never set; the getters still add those two values to the server list and use the
		// unset group name.
		if (configMap.containsKey(groupName)) {
			Map<String, String> map = configMap.get(groupName);
			// Only the masterIp and slaveIp keys of the group's map are read; a missing key gives
			// null through Map.get.
			pro.setMasterIp(map.get("masterIp"));
			pro.setSlaveIp(map.get("slaveIp"));
			pro.setGroupName(groupName);
		} else {
			// 返回空对象
			log.error("找不到" + groupName + "-------------------------------------------");

		}
		return pro;
	}

	public static TairByteManagerImpl getByteTairManager(String groupName) {

		// Double-checked creation: the unlocked containsKey skips the lock once the group is
		// cached, and the second check inside the lock stops two racing threads from both building
		// a manager. For example, threads A and B both find group_5 absent; A takes the lock,
		// builds and puts; B then gets the lock, sees the entry and goes straight to the final
		// get.
		if (!byteManagers.containsKey(groupName)) {
			try {
				lockByte.lock();
				if (!byteManagers.containsKey(groupName)) {
					TairByteManagerImpl instance=init(groupName);
					byteManagers.put(groupName, instance);
				}
			} finally {
				lockByte.unlock();
			}
		}
		// If init threw, finally has released the lock, nothing was stored and the exception
		// reaches the caller, so the next call tries the creation again.
		return byteManagers.get(groupName);
	}

	/**
	 * Same steps the other getters inline: configuration servers in master-then-slave order, group
	 * name from the properties, then init(false); only getByteTairManager uses this helper.
	 */
	private static TairByteManagerImpl init(String groupName) {
		FileProperty fileProperty = initProperties(groupName);
		List<String> confServers = new ArrayList<String>(2);
		confServers.add(fileProperty.getMasterIp());
		confServers.add(fileProperty.getSlaveIp());
		TairByteManagerImpl instance = new TairByteManagerImpl();
		instance.setConfigServerList(confServers);
		instance.setGroupName(fileProperty.getGroupName());
		// The byte and byte-timeout managers are initialized with init(false), the default,
		// timeout and items managers with init(); keep that split when copying a getter.
		instance.init(false);
		return instance;
	}

	public static DefaultTairManager getDefaultTairManager(String groupName) {
		if (!defaultManagers.containsKey(groupName)) {
			try {
				lockDefault.lock();
				if (!defaultManagers.containsKey(groupName)) {
					FileProperty fileProperty = initProperties(groupName);
					List<String> confServers = new ArrayList<String>(2);
					confServers.add(fileProperty.getMasterIp());
					confServers.add(fileProperty.getSlaveIp());
					DefaultTairManager instance = new DefaultTairManager();
					instance.setConfigServerList(confServers);
					instance.setGroupName(fileProperty.getGroupName());
					instance.init();
					defaultManagers.put(groupName, instance);
				}
			} finally {
				lockDefault.unlock();
			}
		}
		return defaultManagers.get(groupName);
	}

	public static TairByteManagerWithTimeout getTairByteManagerWithTimeOut(
			String groupName) {
		if (!byteTimeoutManagers.containsKey(groupName)) {
			try {
				lockByteTimeout.lock();
				if (!byteTimeoutManagers.containsKey(groupName)) {
					FileProperty fileProperty = initProperties(groupName);
					List<String> confServers = new ArrayList<String>(2);
					confServers.add(fileProperty.getMasterIp());
					confServers.add(fileProperty.getSlaveIp());
					TairByteManagerWithTimeout tairClient = new TairByteManagerWithTimeout();
					tairClient.setConfigServerList(confServers);
					tairClient.setGroupName(fileProperty.getGroupName());
					tairClient.init(false);
					byteTimeoutManagers.put(groupName, tairClient);
				}
			} finally {
				lockByteTimeout.unlock();
			}
		}
		return byteTimeoutManagers.get(groupName);
	}

	/**
	 * TairMangerWithTimeOut instances live in their own map, apart from the byte-timeout map, so
	 * one group can have an instance of each kind.
	 */
	public static TairMangerWithTimeOut getTairManagerWithTimeOut(
			String groupName) {
		if (!timeoutManagers.containsKey(groupName)) {
			try {
				lockTimeout.lock();
				if (!timeoutManagers.containsKey(groupName)) {
					FileProperty fileProperty = initProperties(groupName);
					List<String> confServers = new ArrayList<String>(2);
					confServers.add(fileProperty.getMasterIp());
					confServers.add(fileProperty.getSlaveIp());
					TairMangerWithTimeOut tairClient = new TairMangerWithTimeOut();
					tairClient.setConfigServerList(confServers);
					tairClient.setGroupName(fileProperty.getGroupName());
					tairClient.init();
					timeoutManagers.put(groupName, tairClient);
				}
			} finally {
				lockTimeout.unlock();
			}
		}
		return timeoutManagers.get(groupName);
	}

	public static TairManagerWithItems getTairManagerWithItems(String groupName) {

		if (!itemsManagers.containsKey(groupName)) {
			try {
				lockItems.lock();
				if (!itemsManagers.containsKey(groupName)) {
					FileProperty fileProperty = initProperties(groupName);
					List<String> confServers = new ArrayList<String>(2);
					confServers.add(fileProperty.getMasterIp());
					confServers.add(fileProperty.getSlaveIp());
					TairManagerWithItems tairClient = new TairManagerWithItems();
					tairClient.setConfigServerList(confServers);
					tairClient.setGroupName(fileProperty.getGroupName());
					tairClient.init();
					itemsManagers.put(groupName, tairClient);
				}
			} finally {
				lockItems.unlock();
			}
		}
		return itemsManagers.get(groupName);
	}

	/**
	 * 已废弃，不执行任何操作
	 */
	@Deprecated
	public static void close() {
	}

	/**
	 * 对已创建的各管理器调用hadoopClose
	 */
	public static void hadoopClose() {
		// Covers the timeout, default, byte, items and byte timeout maps. Entries stay in the maps
		// afterwards, so later getters hand back these same instances.
		for (Map.Entry<String, TairMangerWithTimeOut> m : timeoutManagers
				.entrySet()) {
			// There is no exception handling here: if one manager's hadoopClose throws, the
			// remaining managers in this and the later maps are not closed.
			m.getValue().hadoopClose();
		}

		for (Map.Entry<String, DefaultTairManager> m : defaultManagers
				.entrySet()) {
			m.getValue().hadoopClose();
		}

		for (Map.Entry<String, TairByteManagerImpl> m : byteManagers.entrySet()) {
			m.getValue().hadoopClose();
		}

		for (Map.Entry<String, TairManagerWithItems> m : itemsManagers
				.entrySet()) {
			m.getValue().hadoopClose();
		}

		for (Map.Entry<String, TairByteManagerWithTimeout> m : byteTimeoutManagers
				.entrySet()) {
			m.getValue().hadoopClose();
		}
	}

	public static void main(String[] args) {
		String group = TairGroup.MISC;
		int namespace = Area.ONLY_FOR_TEST;

		// Creating the byte manager for MISC also caches it, so later getByteTairManager calls for
		// MISC in the same process reuse this instance.
		TairByteManagerImpl byte_mgr = getByteTairManager(group);
		String key = "inc_key";
		Result<Integer> inc_res = null;

		// 100000 sequential increments of inc_key by 1; only the result of the last call is kept
		// and printed.
		for (int i = 0; i < 100000; i++) {
			inc_res = byte_mgr.incr(namespace, key.getBytes(), 1, 0, 0);
		}

		System.out.println(inc_res.getValue());

		List<String> keys = new ArrayList<String>();
		keys.add("test_key_1");
		keys.add("test_key_11");
		keys.add("test_key_111");

		List<String> vals = new ArrayList<String>();
		vals.add("test_val_x");
		vals.add("test_val_xx");
		vals.add("test_val_xxx");
		for (int i = 0; i < keys.size(); ++i) {

			ResultCode rc = byte_mgr.put(namespace, keys.get(i).getBytes(),
					vals.get(i).getBytes());
			if (rc.isSuccess()) {
				System.out.println("put success");
			} else {
				System.out.println("put failed msg: " + rc.getMessage()
						+ " key:" + keys.get(i) + " val:" + vals.get(i));
			}
		}

		for (int i = 0; i < keys.size(); ++i) {
			// Three outcomes are told apart: failure with a result code, success with no entry,
			// and success with an entry whose value is cast to byte[] because it was put as bytes.
			Result<DataEntry> r = byte_mgr.get(namespace, keys.get(i)
					.getBytes());

			if (r.isSuccess()) {
				DataEntry de = r.getValue();

				if (de != null) {
					System.out.println("get key: " + keys.get(i) + " val:"
							+ new String((byte[]) de.getValue()));
				} else {
					System.out.println("get null msg: "
							+ r.getRc().getMessage() + " key:" + keys.get(i));
				}
			} else {
				System.out.println("get failed rc: " + r.getRc().getCode()
						+ " " + r.getRc().getMessage());
			}
		}

		Result<List<DataEntry>> mget_res = byte_mgr.mget(namespace, keys);
		// A PARTSUCC result is not isSuccess but still takes the printing branch, so whatever
		// entries came back are shown.
		if (!mget_res.isSuccess()
				&& !mget_res.getRc().equals(ResultCode.PARTSUCC)) {
			System.out.println("mget failed rc " + mget_res.getRc().getMessage());
		} else {
			List<DataEntry> list = mget_res.getValue();
			for (DataEntry d : list) {
				System.out.println("mget key: " + new String((byte[]) d.getKey())
						+ " val: " + new String((byte[]) d.getValue()));
			}
		}

		// The same put, get and mget steps repeat through the timeout variants, passing 50 as the
		// timeout on each call.
		int timeout = 50;
		for (int i = 0; i < keys.size(); ++i) {
			ResultCode rc = byte_mgr.putWithTimeout(namespace, keys.get(i)
					.getBytes(), vals.get(i).getBytes(), timeout);
			if (rc.isSuccess()) {
				System.out.println("putWithTimeout success");
			} else {
				System.out.println("putWithTimeout failed msg: "
						+ rc.getMessage() + " key:" + keys.get(i) + " val:"
						+ vals.get(i));
			}
		}

		for (int i = 0; i < keys.size(); ++i) {
			Result<DataEntry> r = byte_mgr.getWithTimeout(namespace, keys.get(i)
					.getBytes(), timeout);
			if (r.isSuccess()) {
				DataEntry de = r.getValue();

				if (de != null) {
					System.out.println("getWithTimeout key: " + keys.get(i)
							+ " val:"
							+ new String((byte[]) de.getValue()));
				} else {
					System.out.println("getWitiTimeout null msg: "
							+ r.getRc().getMessage() + " key:" + keys.get(i));
				}
			} else {
				System.out.println("getWithTimeout failed rc: "
						+ r.getRc().getCode() + " " + r.getRc().getMessage());
			}
		}

		mget_res = byte_mgr.mgetWithTimeout(namespace, keys, timeout);
		if (!mget_res.isSuccess()
				&& !mget_res.getRc().equals(ResultCode.PARTSUCC)) {
			System.out.println("mgetWithTimeout failed rc "
					+ mget_res.getRc().getMessage());
		} else {
			List<DataEntry> list = mget_res.getValue();
			for (DataEntry d : list) {
				System.out.println("mgetWithTimeout key: "
						+ new String((byte[]) d.getKey()) + " val: "
						+ new String((byte[]) d.getValue()));
			}
		}

		String list_key = "list_key";
		List<Integer> list_vals = new ArrayList<Integer>();

		list_vals.add(12);
		list_vals.add(22);
		list_vals.add(33);
		// 12 is added twice; the later delete-by-value step targets the value 12.
		list_vals.add(12);
		list_vals.add(44);

		// Each value is put with the same flag and offset arguments; a code other than SUCCESS is
		// reported with its index, and the loop keeps going.
		for (int i = 0; i < list_vals.size(); ++i) {
			ResultCode list_rc = byte_mgr.putIntegerDataToSmallerListWithOffset(
					namespace, list_key, list_vals.get(i), true, 0, -1);
			if (list_rc != ResultCode.SUCCESS) {
				System.out.println("put failed idx " + i + " message "
						+ list_rc.getMessage());
			}
		}

		Result<List<DataEntry>> list_res = byte_mgr.getDataFromSmallerList(
				namespace, list_key, 0, 100);

		if (list_res != null) {
			List<DataEntry> entry = list_res.getValue();
			if (entry != null) {
				for (DataEntry d : entry) {
					System.out.println(d);
				}
			}
		}

		// The list is printed before and after the offset delete and the by-value delete; each
		// delete prints the entries its result carries, or the result message when that value is
		// null.
		list_res = byte_mgr.deleteIntegerDataFromSmallerListByOffset(namespace,
				list_key, 0, 1);

		if (list_res != null) {
			List<DataEntry> entry = list_res.getValue();
			if (entry != null) {
				for (DataEntry d : entry) {
					System.out.println("del entry" + d);
				}
			} else {
				System.out.println("del failed, message: "
						+ list_res.getRc().getMessage());
			}
		} else {
			System.out.println("del failed");
		}

		list_res = byte_mgr.deleteIntegerDataFromSmallerListByValue(namespace,
				list_key, 12, 1);

		if (list_res != null) {
			List<DataEntry> entry = list_res.getValue();
			if (entry != null) {
				for (DataEntry d : entry) {
					System.out.println(d);
				}
			} else {
				System.out.println("del failed, message: "
						+ list_res.getRc().getMessage());
			}
		} else {
			System.out.println("del failed");
		}

		list_res = byte_mgr.getDataFromSmallerList(namespace, list_key, 0, 100);
		if (list_res != null) {
			List<DataEntry> entry = list_res.getValue();
			if (entry != null) {
				for (DataEntry d : entry) {
					System.out.println(d);
				}
			}
		}

		// Every step above ran: exit with status 0.
		System.exit(0);

		close();

	}
}
