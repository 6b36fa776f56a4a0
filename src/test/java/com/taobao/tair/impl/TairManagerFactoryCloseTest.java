/*
 * Checks that TairManagerFactory.hadoopClose closes the connection of each of the XCE group's five
 * managers. It then checks that a put through each manager succeeds afterwards.
 */
package com.taobao.tair.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meltavex.tair.StandInServer;
import com.meltavex.tair.util.TairGroup;
import com.meltavex.tair.util.TairManagerFactory;
import com.taobao.tair.ResultCode;
import com.taobao.tair.comm.TairClient;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * In this package to reach each manager's connection through getClient.
 */
public class TairManagerFactoryCloseTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void hadoopCloseClosesEveryManagersConnectionAndTheyWorkAgain() {
		List<AbstractTairManager> managers = StandInServer.managersOf(TairGroup.XCE);
		TairClient[] clients = new TairClient[managers.size()];
		for (int i = 0; i < clients.length; i++) {
			// Takes each manager's current connection before the close, so the same objects can be
			// checked once it has run.
			clients[i] = managers.get(i).getClient(null, false);
		}

		TairManagerFactory.hadoopClose();

		for (int i = 0; i < clients.length; i++) {
			assertTrue("manager " + i + " still connected", clients[i].isClosed());
			// The put succeeding after the close shows the manager no longer depends on the closed
			// connection.
			assertEquals(ResultCode.SUCCESS, managers.get(i).put(0, "close-" + i, "v", 0, 0, 2000, false, true));
		}
	}
}
