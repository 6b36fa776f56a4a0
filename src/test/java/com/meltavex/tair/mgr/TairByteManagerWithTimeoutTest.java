/*
 * Checks the FEATURE group's byte manager with timeout in namespace 5: the three put forms, then
 * get, mget and delete. Each call takes a timeout of 300 as its last argument.
 */
package com.meltavex.tair.mgr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.meltavex.tair.StandInServer;
import com.meltavex.tair.util.TairGroup;
import com.meltavex.tair.util.TairManagerFactory;
import com.taobao.tair.ResultCode;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class TairByteManagerWithTimeoutTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void byteKeysWithATimeoutOnEveryCall() {
        TairByteManagerWithTimeout manager = TairManagerFactory.getTairByteManagerWithTimeOut(TairGroup.FEATURE);
        byte[] one = "ft-1".getBytes();
        byte[] two = "ft-2".getBytes();
        byte[] three = "ft-3".getBytes();
        assertEquals(ResultCode.SUCCESS, manager.put(5, one, "f1".getBytes(), 300));
        assertEquals(ResultCode.SUCCESS, manager.put(5, two, "f2".getBytes(), 0, 300));
        assertEquals(ResultCode.SUCCESS, manager.put(5, three, "f3".getBytes(), 0, true, 300));
        assertArrayEquals("f1".getBytes(), (byte[]) manager.get(5, one, 300).getValue().getValue());
        // All three keys were just put, so mget returns three entries.
        assertEquals(3, manager.mget(5, Arrays.asList(one, two, three), 300).getValue().size());
        assertEquals(ResultCode.SUCCESS, manager.delete(5, one, 300));
        // After delete, the same key reads as DATANOTEXSITS.
        assertEquals(ResultCode.DATANOTEXSITS, manager.get(5, one, 300).getRc());
    }
}
