/*
 * Checks that a TairManagerExt built from one address reads what the UGC group's factory managers
 * wrote in namespace 6, both a plain value and an item list. It also checks that an address with
 * no listener, or a null address, answers CONNERROR instead of throwing.
 */
package com.meltavex.tair.ext;

import static org.junit.Assert.assertEquals;

import com.meltavex.tair.StandInServer;
import com.meltavex.tair.util.TairGroup;
import com.meltavex.tair.util.TairManagerFactory;
import com.taobao.tair.ResultCode;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class TairManagerExtTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void readsWhatTheGroupsManagersWroteFromOneAddress() {
		TairManagerFactory.getTairManagerWithItems(TairGroup.UGC).addItems(6, "ext-items",
				Arrays.asList("x", "y", "z"), 10, 0, 0);
		TairManagerFactory.getDefaultTairManager(TairGroup.UGC).put(6, "ext-key", "value", 0, 0, 2000, false, true);

		// Only the group's master address from initProperties is passed to the extension.
		TairManagerExt ext = new TairManagerExt(TairManagerFactory.initProperties(TairGroup.UGC).getMasterIp());
		assertEquals("value", ext.get(6, "ext-key").getValue().getValue());
		// Reading from offset 1 with count 5 on x, y, z gives only the two that remain, y and z.
		assertEquals(Arrays.asList("y", "z"), ext.getItems(6, "ext-items", 1, 5).getValue().getValue());
		// The two-argument inverse read returns just the newest item, z.
		assertEquals(Arrays.asList("z"), ext.getItemsInverseOrder(6, "ext-items").getValue().getValue());
	}

	@Test
	public void anAddressWhereNothingListensAnswersConnError() {
		TairManagerExt ext = new TairManagerExt("127.0.0.1:1");
		assertEquals(ResultCode.CONNERROR, ext.get(6, "ext-key").getRc());
		assertEquals(ResultCode.CONNERROR, ext.getItemsInverseOrder(6, "ext-items").getRc());
		assertEquals(ResultCode.CONNERROR, new TairManagerExt(null).get(6, "ext-key").getRc());
	}
}
