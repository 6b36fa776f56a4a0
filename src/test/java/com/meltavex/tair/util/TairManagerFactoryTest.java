/*
 * Checks that the factory hands out one cached manager of each kind per group, distinct across
 * groups, and that each of them reaches the local server. It also checks that an unknown group's
 * manager is cached too but answers CONNERROR.
 */
package com.meltavex.tair.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.meltavex.tair.StandInServer;
import com.taobao.tair.ResultCode;
import com.taobao.tair.impl.AbstractTairManager;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class TairManagerFactoryTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void managersAreBuiltFromTheSettingsAndCachedPerGroup() {
		List<AbstractTairManager> managers = StandInServer.managersOf(TairGroup.UGC);
		List<AbstractTairManager> again = StandInServer.managersOf(TairGroup.UGC);
		// assertSame, not assertEquals: the second round must return the very same five objects.
		for (int i = 0; i < managers.size(); i++) {
			assertSame(managers.get(i), again.get(i));
		}
		assertNotSame(TairManagerFactory.getByteTairManager(TairGroup.UGC),
				TairManagerFactory.getByteTairManager(TairGroup.LIKE));
		for (AbstractTairManager manager : managers) {
			// The same absent key read through each of the five managers answers DATANOTEXSITS,
			// which shows each one reaches the server.
			assertEquals(ResultCode.DATANOTEXSITS,
					manager.get(0, "factory-absent", 2000, false).getRc());
		}
	}

	@Test
	public void unknownGroupIsCachedAndAnswersConnError() {
		// Even a group with no working address gets one cached manager, returned again on the next
		// call.
		assertSame(TairManagerFactory.getByteTairManager("group_unknown"),
				TairManagerFactory.getByteTairManager("group_unknown"));
		assertEquals(ResultCode.CONNERROR, TairManagerFactory
				.getByteTairManager("group_unknown").get(0, "k".getBytes())
				.getRc());
	}
}
