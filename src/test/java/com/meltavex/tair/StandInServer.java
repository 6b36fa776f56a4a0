package com.meltavex.tair;

import com.meltavex.tair.util.TairManagerFactory;
import com.taobao.tair.impl.AbstractTairManager;
import com.taobao.tair.server.TairServer;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Test helpers: starts the stand-in Tair server (stubs/) inside the test JVM, once, on the port the settings name.
 */
public final class StandInServer {
	private static boolean started;

	private StandInServer() {
	}

	public static synchronized void start() throws IOException {
		if (!started) {
			Thread thread = new Thread(new TairServer(5198), "tair-standin");
			thread.setDaemon(true);
			thread.start();
			started = true;
		}
	}

	/**
	 * The five managers that the factory gives for a group: byte, default, byte with timeout,
	 * with timeout, with items.
	 */
	public static List<AbstractTairManager> managersOf(String group) {
		return Arrays.<AbstractTairManager> asList(
				TairManagerFactory.getByteTairManager(group),
				TairManagerFactory.getDefaultTairManager(group),
				TairManagerFactory.getTairByteManagerWithTimeOut(group),
				TairManagerFactory.getTairManagerWithTimeOut(group),
				TairManagerFactory.getTairManagerWithItems(group));
	}
}
