/*
 * Checks byte-key operations of the MISC group's byte manager in namespace 0 against the local
 * server. It covers the three put forms, get, mget with all, some or none of the keys found, and
 * delete. It also checks the key size limit, expiry, the per-call timeout variants, and counters
 * with their errors.
 */
package com.meltavex.tair.ext;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.meltavex.tair.StandInServer;
import com.meltavex.tair.util.TairGroup;
import com.meltavex.tair.util.TairManagerFactory;
import com.taobao.tair.DataEntry;
import com.taobao.tair.Result;
import com.taobao.tair.ResultCode;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class TairByteManagerImplTest {
  private static final int NS = 0;
  private TairByteManagerImpl manager = TairManagerFactory.getByteTairManager(TairGroup.MISC);

  @BeforeClass
  public static void startServer() throws Exception {
    StandInServer.start();
  }

  /**
   * Uses the platform default charset; a key only has to encode the same way for its put and its
   * get in one JVM.
   */
  private static byte[] b(String s) {
    return s.getBytes();
  }

  /**
   * Fails the test unless the read succeeded, so a missing key shows as a code mismatch instead of
   * a NullPointerException on the null entry.
   */
  private byte[] value(Result<DataEntry> result) {
    assertEquals(ResultCode.SUCCESS, result.getRc());
    return (byte[]) result.getValue().getValue();
  }

  @Test
  public void byteKeysPutGetMgetDelete() {
    assertEquals(ResultCode.SUCCESS, manager.put(NS, b("bk-1"), b("v1")));
    assertEquals(ResultCode.SUCCESS, manager.put(NS, b("bk-2"), b("v2"), 0));
    assertEquals(ResultCode.SUCCESS, manager.put(NS, b("bk-3"), b("v3"), 0, true));
    assertArrayEquals(b("v1"), value(manager.get(NS, b("bk-1"))));

    Result<List<DataEntry>> all = manager.mget(NS, Arrays.asList(b("bk-1"), b("bk-2"), b("bk-3")));
    assertEquals(ResultCode.SUCCESS, all.getRc());
    // mget returns entries in key order, so index 2 holds the value put for bk-3.
    assertArrayEquals(b("v3"), (byte[]) all.getValue().get(2).getValue());

    assertEquals(ResultCode.SUCCESS, manager.delete(NS, b("bk-1")));
    Result<DataEntry> gone = manager.get(NS, b("bk-1"));
    assertEquals(ResultCode.DATANOTEXSITS, gone.getRc());
    assertNull(gone.getValue());
    // Deleting a key that is already gone answers DATANOTEXSITS, not SUCCESS.
    assertEquals(ResultCode.DATANOTEXSITS, manager.delete(NS, b("bk-1")));
  }

  @Test
  public void mgetWithSomeKeysMissingAnswersPartSuccWithTheFoundEntries() {
    manager.put(NS, b("part-1"), b("p1"));
    manager.put(NS, b("part-3"), b("p3"));
    Result<List<DataEntry>> some = manager.mget(NS, Arrays.asList(b("part-1"), b("part-2"), b("part-3")));
    // With part-2 missing, the code is PARTSUCC and only the two found entries come back, so index
    // 1 is part-3's entry, not a null placeholder.
    assertEquals(ResultCode.PARTSUCC, some.getRc());
    assertEquals(2, some.getValue().size());
    assertArrayEquals(b("part-1"), (byte[]) some.getValue().get(0).getKey());
    assertArrayEquals(b("p3"), (byte[]) some.getValue().get(1).getValue());

    Result<List<DataEntry>> none = manager.mget(NS, Arrays.asList(b("part-2"), b("part-4")));
    // When no key is found the code is DATANOTEXSITS and the list is empty, not null.
    assertEquals(ResultCode.DATANOTEXSITS, none.getRc());
    assertEquals(0, none.getValue().size());
  }

  @Test
  public void keyOver1024BytesAnswersKeyTooLarge() {
    // A key of 1025 zero bytes is refused with KEYTOLARGE, while one of 1000 bytes is stored.
    assertEquals(ResultCode.KEYTOLARGE, manager.put(NS, new byte[1025], b("v")));
    assertEquals(ResultCode.SUCCESS, manager.put(NS, new byte[1000], b("v")));
  }

  @Test
  public void keyPutWithAnExpiryReadsAsAbsentAfterIt() throws InterruptedException {
    // Puts with an expiry of 1, then sleeps 1100 milliseconds, a little over one second, before
    // expecting the key to be gone.
    assertEquals(ResultCode.SUCCESS, manager.put(NS, b("expiring"), b("v"), 1));
    assertEquals(ResultCode.SUCCESS, manager.get(NS, b("expiring")).getRc());
    Thread.sleep(1100);
    assertEquals(ResultCode.DATANOTEXSITS, manager.get(NS, b("expiring")).getRc());
  }

  @Test
  public void byteKeysWithAPerCallTimeout() {
    assertEquals(ResultCode.SUCCESS, manager.putWithTimeout(NS, b("tk-1"), b("t1"), 500));
    assertEquals(ResultCode.SUCCESS, manager.putWithTimeout(NS, b("tk-2"), b("t2"), 0, 500));
    assertEquals(ResultCode.SUCCESS, manager.putWithTimeout(NS, b("tk-3"), b("t3"), 0, true, 500));
    assertArrayEquals(b("t2"), (byte[]) manager.getWithTimeout(NS, b("tk-2"), 500).getValue().getValue());
    assertEquals(ResultCode.SUCCESS,
        manager.mgetWithTimeout(NS, Arrays.asList(b("tk-1"), b("tk-2"), b("tk-3")), 500).getRc());
    assertEquals(ResultCode.SUCCESS, manager.deleteWithTimeout(NS, b("tk-3"), 500));
    assertEquals(ResultCode.DATANOTEXSITS, manager.getWithTimeout(NS, b("tk-3"), 500).getRc());
  }

  @Test
  public void counters() {
    // On a missing key, incr starts from the default 10 and adds 5, giving 15; the second call
    // adds 5 to the stored 15, giving 20.
    assertEquals(Integer.valueOf(15), manager.incr(NS, b("cnt-1"), 5, 10, 0).getValue());
    assertEquals(Integer.valueOf(20), manager.incr(NS, b("cnt-1"), 5, 10, 0).getValue());
    assertEquals(Integer.valueOf(20), manager.getCount(NS, b("cnt-1")).getValue());
    assertEquals(ResultCode.DATANOTEXSITS, manager.getCount(NS, b("cnt-none")).getRc());

    assertEquals(ResultCode.SUCCESS, manager.setCount(NS, b("cnt-2"), 7));
    assertEquals(ResultCode.SUCCESS, manager.setCount(NS, b("cnt-3"), 9, 0));
    // cnt-2 was set to 7, so adding 1 gives 8; the default 0 is not used because the key exists.
    assertEquals(Integer.valueOf(8), manager.incr(NS, b("cnt-2"), 1, 0, 0).getValue());

    byte[] two = b("cnt-2");
    byte[] three = b("cnt-3");
    // The map is read back with the same array objects that were passed in, because a byte[] key
    // matches only by identity and a fresh b("cnt-2") would find nothing.
    Result<Map<Object, Integer>> counts = manager.mgetCount(NS, Arrays.asList(two, b("cnt-none"), three));
    // cnt-none is missing, so the code is PARTSUCC while the two counts that were found are still
    // returned.
    assertEquals(ResultCode.PARTSUCC, counts.getRc());
    assertEquals(Integer.valueOf(8), counts.getValue().get(two));
    assertEquals(Integer.valueOf(9), counts.getValue().get(three));
  }

  @Test
  public void counterErrors() {
    // Namespaces just outside 0..1023 answer NSERROR; assertSame works because each code is a
    // single shared instance.
    assertSame(ResultCode.NSERROR, manager.setCount(1024, b("cnt-ns"), 1));
    assertSame(ResultCode.NSERROR, manager.setCount(-1, b("cnt-ns"), 1));
    manager.put(NS, b("cnt-plain"), b("not a counter"));
    // incr on a key holding a plain value answers TYPENOTMATCH instead of treating it as a
    // counter.
    assertEquals(ResultCode.TYPENOTMATCH, manager.incr(NS, b("cnt-plain"), 1, 0, 0).getRc());
  }
}
