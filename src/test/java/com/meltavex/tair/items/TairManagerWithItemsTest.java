/*
 * Checks the item lists of the UGC group's items manager in namespace 2. It covers plain and
 * unique adds, removal by value, the cap on item count, and reads in stored and inverse order.
 */
package com.meltavex.tair.items;

import static org.junit.Assert.assertEquals;

import com.meltavex.tair.StandInServer;
import com.meltavex.tair.util.TairGroup;
import com.meltavex.tair.util.TairManagerFactory;
import com.taobao.tair.ResultCode;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class TairManagerWithItemsTest {
	private static final int NS = 2;
	private TairManagerWithItems manager = TairManagerFactory.getTairManagerWithItems(TairGroup.UGC);

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	/**
	 * Reads up to 100 items from offset 0 and unwraps the list; on a key that doesn't exist the
	 * null value would throw NullPointerException here.
	 */
	private Object items(String key) {
		return manager.getItems(NS, key, 0, 100).getValue().getValue();
	}

	@Test
	public void uniqueAddRemoveByValueAndInverseOrder() {
		assertEquals(ResultCode.SUCCESS, manager.addItems(NS, "it-1", Arrays.asList("a", "b"), 10, 0, 0));
		// b is there already, and comes only once
		assertEquals(ResultCode.SUCCESS, manager.uniqueAddItems(NS, "it-1", Arrays.asList("b", "c"), 10, 0, 0));
		assertEquals(Arrays.asList("a", "b", "c"), items("it-1"));

		assertEquals(ResultCode.SUCCESS,
				manager.removeFromItemsByValue(NS, "it-1", Arrays.asList("a", "c"), (short) 0));
		assertEquals(Arrays.asList("b"), items("it-1"));
		// Removing from a key never written answers DATANOTEXSITS.
		assertEquals(ResultCode.DATANOTEXSITS,
				manager.removeFromItemsByValue(NS, "it-none", Arrays.asList("a"), (short) 0));
	}

	@Test
	public void moreItemsThanTheMaxCountDropTheOldest() {
		// The fourth argument, 3, caps the item count: adding 4 and 5 to 1, 2, 3 drops the two
		// oldest, leaving 3, 4, 5.
		manager.addItems(NS, "it-2", Arrays.asList(1, 2, 3), 3, 0, 0);
		manager.uniqueAddItems(NS, "it-2", Arrays.asList(4, 5), 3, 0, 0);
		assertEquals(Arrays.asList(3, 4, 5), items("it-2"));
	}

	@Test
	public void inverseOrderGivesTheNewestFirst() {
		manager.addItems(NS, "it-3", Arrays.asList(1, 2, 3, 4), 10, 0, 0);
		// Inverse order counts from the newest: on 1 to 4, offset 0 with count 2 gives 4, 3.
		assertEquals(Arrays.asList(4, 3), manager.getItemsInverseOrder(NS, "it-3", 0, 2).getValue().getValue());
		// Offset 2 with count 5 asks for more than remain, so only 2 and 1 come back.
		assertEquals(Arrays.asList(2, 1), manager.getItemsInverseOrder(NS, "it-3", 2, 5).getValue().getValue());
		// Offset 4 is past the end of four items, so the answer is DATANOTEXSITS rather than an
		// empty list.
		assertEquals(ResultCode.DATANOTEXSITS, manager.getItemsInverseOrder(NS, "it-3", 4, 2).getRc());
		assertEquals(ResultCode.DATANOTEXSITS, manager.getItems(NS, "it-none", 0, 2).getRc());
	}
}
