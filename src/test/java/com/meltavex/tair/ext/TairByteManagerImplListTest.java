/*
 * Exercises the list operations of the MISC group's byte manager in namespace 1, against the local
 * server started once per JVM. It covers lists of byte values, integer lists read newest first,
 * the smaller integer lists with offsets, counts and deletes, and raw commands through sqlList.
 * Each test uses its own keys so that tests sharing the one server don't see each other's rows.
 */
package com.meltavex.tair.ext;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.meltavex.tair.StandInServer;
import com.meltavex.tair.util.TairGroup;
import com.meltavex.tair.util.TairManagerFactory;
import com.taobao.tair.DataEntry;
import com.taobao.tair.Result;
import com.taobao.tair.ResultCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class TairByteManagerImplListTest {
  /**
   * Namespace 1 keeps these keys apart from TairByteManagerImplTest, which writes to namespace 0
   * of the same MISC group.
   */
  private static final int NS = 1;
  /**
   * The factory caches one manager per group, as TairManagerFactoryTest checks, so every test
   * instance gets the same object.
   */
  private TairByteManagerImpl manager = TairManagerFactory.getByteTairManager(TairGroup.MISC);

  @BeforeClass
  public static void startServer() throws Exception {
    StandInServer.start();
  }

  /**
   * Unwraps the entries of a list result into their values in the order returned; a result holding
   * no list would throw NullPointerException, so call it only where data is expected.
   */
  private static List<Object> values(Result<List<DataEntry>> result) {
    List<Object> values = new ArrayList<Object>();
    for (DataEntry entry : result.getValue()) {
      values.add(entry.getValue());
    }
    return values;
  }

  /**
   * Copies into a mutable ArrayList of Object, the same element type that values returns, for the
   * comparisons below.
   */
  private static List<Object> ints(Integer... values) {
    return new ArrayList<Object>(Arrays.asList(values));
  }

  /**
   * Puts each value in turn with flag true and offset -1, failing the test on any code but
   * SUCCESS; smallIntegerList shows that puts of this kind read back in put order.
   */
  private void fill(String key, Integer... values) {
    for (Integer value : values) {
      assertEquals(ResultCode.SUCCESS, manager.putIntegerDataToSmallerListWithOffset(NS, key, value, true, 0, -1));
    }
  }

  @Test
  public void byteValueList() {
    byte[] key = "bl-1".getBytes();
    assertEquals(ResultCode.SUCCESS, manager.addDataToList(NS, key, "a".getBytes()));
    assertEquals(ResultCode.SUCCESS, manager.addDataToList(NS, key, "b".getBytes()));
    List<Object> all = values(manager.getAllDataFromList(NS, key));
    assertEquals(2, all.size());
    // Values come back in the order added, so a is first and b second.
    assertArrayEquals("b".getBytes(), (byte[]) all.get(1));

    Result<List<DataEntry>> lists = manager.mgetList(NS, Arrays.asList(key, "bl-none".getBytes()));
    // One of the two keys has no list, so the code is PARTSUCC rather than SUCCESS.
    assertEquals(ResultCode.PARTSUCC, lists.getRc());
    assertArrayEquals(key, (byte[]) lists.getValue().get(0).getKey());
    // The entry's value is the whole stored list, here the two values added above.
    assertEquals(2, ((List<?>) lists.getValue().get(0).getValue()).size());
  }

  @Test
  public void bigIntegerListNewestFirst() {
    for (int i = 1; i <= 5; i++) {
      assertEquals(ResultCode.SUCCESS, manager.putGivenDataTypeToList(NS, "big-1", i));
    }
    // Lists filled with putGivenDataTypeToList read back newest first: after putting 1 to 5,
    // offset 0 with count 3 gives 5, 4, 3.
    assertEquals(ints(5, 4, 3), values(manager.getDataFromList(NS, "big-1", 0, 3)));
    // Deletes by value, not by position: 4 goes and the other rows keep their order.
    assertEquals(ResultCode.SUCCESS, manager.deleteGivenDataFromList(NS, "big-1", 4));
    assertEquals(ints(5, 3, 2, 1), values(manager.getDataFromList(NS, "big-1", 0, 10)));
    assertEquals(ResultCode.SUCCESS, manager.removeList(NS, "big-1"));
    // After removeList the key reads as absent, not as an empty list.
    assertEquals(ResultCode.DATANOTEXSITS, manager.getDataFromList(NS, "big-1", 0, 10).getRc());
  }

  @Test
  public void getDataFromListPagesNewestFirstUpTo100AndInStoredOrderAbove() {
    List<Object> stored = new ArrayList<Object>();
    for (int i = 1; i <= 30; i++) {
      manager.putGivenDataTypeToList(NS, "big-2", i);
      stored.add(i);
    }
    // A count of 101, over 100, returns all 30 rows in stored order, oldest first.
    assertEquals(stored, values(manager.getDataFromList(NS, "big-2", 0, 101)));
    List<Object> newest = new ArrayList<Object>(stored);
    Collections.reverse(newest);
    // With a count of 100 the same 30 rows come back newest first, so the order flips between
    // counts 100 and 101.
    assertEquals(newest, values(manager.getDataFromList(NS, "big-2", 0, 100)));
    assertEquals(newest.subList(0, 20), values(manager.getDataFromList(NS, "big-2", 0, 20)));
    // past the head: the remaining rows, not a page shifted back
    assertEquals(newest.subList(20, 30), values(manager.getDataFromList(NS, "big-2", 20, 20)));
  }

  @Test
  public void smallIntegerList() {
    assertEquals(ResultCode.SUCCESS, manager.putIntegerDataToSmallerList(NS, "small-1", 1, true, 0));
    assertEquals(ResultCode.SUCCESS, manager.putIntegerDataToSmallerList(NS, "small-1", 2, true, 0));
    assertEquals(ResultCode.SUCCESS, manager.putIntegerDataToSmallerListWithOffset(NS, "small-1", 3, true, 0, -1));
    // 1 is already in the list, so this no-repeat put adds nothing and the list stays 1, 2, 3.
    assertEquals(ResultCode.SUCCESS, manager.putDataToNoRepeatDataOfSmallerList(NS, "small-1", 1, 0));
    assertEquals(ints(1, 2, 3), values(manager.getDataFromSmallerList(NS, "small-1", 0, 10)));
    // A negative offset counts from the end: -2 starts at the second-to-last row, giving 2, 3.
    assertEquals(ints(2, 3), values(manager.getDataFromSmallerList(NS, "small-1", -2, 10)));
    assertEquals(Integer.valueOf(3), manager.getSmallerListSize(NS, "small-1").getValue());
    // Counts the rows holding the value 2, which is one.
    assertEquals(Integer.valueOf(1), manager.countofIntegerFieldInSmallerList(NS, "small-1", 2).getValue());

    // Deletes by position, offset 0 and count 1, and returns the removed rows, here the 1 at the
    // head.
    assertEquals(ints(1), values(manager.deleteIntegerDataFromSmallerListByOffset(NS, "small-1", 0, 1)));
    // Deletes rows whose value is 3, with match option 1, and returns what it removed.
    assertEquals(ints(3), values(manager.deleteIntegerDataFromSmallerListByValue(NS, "small-1", 3, 1)));
    assertEquals(ints(2), values(manager.getDataFromSmallerList(NS, "small-1", 0, 10)));
  }

  @Test
  public void noRepeatPutOfAValueAlreadyThereLeavesItOnce() {
    fill("small-2", 5, 6);
    // 6 is already present, so this put still answers SUCCESS but adds no second 6.
    assertEquals(ResultCode.SUCCESS, manager.putDataToNoRepeatDataOfSmallerList(NS, "small-2", 6, 0));
    assertEquals(ResultCode.SUCCESS, manager.putIntegerDataToSmallerList(NS, "small-2", 6, false, 60));
    // After the put with flag false and 60, the list reads 6 then 5: still one 6, now ahead of 5.
    assertEquals(ints(6, 5), values(manager.getDataFromSmallerList(NS, "small-2", 0, 10)));
  }

  @Test
  public void deleteByValueRemovesEveryRowWithThatValueAndCountsThem() {
    fill("small-3", 7, 8, 7, 7);
    // fill left 7, 8, 7, 7, so three of the four rows hold 7.
    assertEquals(Integer.valueOf(3), manager.countofIntegerFieldInSmallerList(NS, "small-3", 7).getValue());
    assertEquals(Integer.valueOf(4), manager.getSmallerListSize(NS, "small-3").getValue());
    // only -p 1 is a match option: another one is refused and removes nothing
    assertNull(manager.deleteIntegerDataFromSmallerListByValue(NS, "small-3", 7, 2).getValue());
    // With option 1 every row holding 7 is removed and each removed row is returned, three in all.
    assertEquals(ints(7, 7, 7), values(manager.deleteIntegerDataFromSmallerListByValue(NS, "small-3", 7, 1)));
    assertEquals(ints(8), values(manager.getDataFromSmallerList(NS, "small-3", 0, 10)));
    // The count of 7 drops to 0 while the list still holds the 8.
    assertEquals(Integer.valueOf(0), manager.countofIntegerFieldInSmallerList(NS, "small-3", 7).getValue());
  }

  @Test
  public void sqlListRunsTheCommandAsGiven() {
    fill("sql-1", 1, 2, 3);
    // The command string goes to the server as written, repeated spaces and all; -o -2 -l 5 starts
    // two rows from the end, so on 1, 2, 3 it returns rows 2 and 3.
    Result<Object> result = manager.sqlList(NS, "sql-1".getBytes(), "GET   -o -2 -l 5");
    assertEquals(ResultCode.SUCCESS, result.getRc());
    // Each returned row is itself a list, so the value is a list of one-element lists.
    assertEquals(Arrays.asList(ints(2), ints(3)), result.getValue());
    // This command is refused with CMDERROR instead of running.
    assertEquals(ResultCode.CMDERROR, manager.sqlList(NS, "sql-1".getBytes(), "POP -o 0").getRc());
  }

  @Test
  public void listThatIsNotThereAnswersDataNotExists() {
    // Each of the four read forms answers DATANOTEXSITS for a key never written, rather than an
    // empty list or zero.
    assertEquals(ResultCode.DATANOTEXSITS, manager.getDataFromSmallerList(NS, "none", 0, 10).getRc());
    assertEquals(ResultCode.DATANOTEXSITS, manager.getAllDataFromList(NS, "none".getBytes()).getRc());
    assertEquals(ResultCode.DATANOTEXSITS, manager.getSmallerListSize(NS, "none").getRc());
    assertEquals(ResultCode.DATANOTEXSITS, manager.sqlList(NS, "none".getBytes(), "GET").getRc());
  }
}
