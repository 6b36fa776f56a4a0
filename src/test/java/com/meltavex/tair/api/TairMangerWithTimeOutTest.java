/*
 * Checks the SOCIAL_GRAPH group's TairMangerWithTimeOut in namespace 3, against the server that
 * StandInServer.start runs in this JVM. It covers Serializable keys and values stored with both
 * put forms, read back singly and with mget, and deleted. It also checks that a key written in one
 * namespace is absent in another. Every call passes a timeout of 500.
 */
package com.meltavex.tair.api;

import static org.junit.Assert.assertEquals;

import com.meltavex.tair.StandInServer;
import com.meltavex.tair.util.TairGroup;
import com.meltavex.tair.util.TairManagerFactory;
import com.taobao.tair.DataEntry;
import com.taobao.tair.Result;
import com.taobao.tair.ResultCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class TairMangerWithTimeOutTest {

    /**
     * StandInServer.start does nothing after its first call in the JVM, so each test class can
     * call it and share one server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void serializableKeysWithTimeout() {
        TairMangerWithTimeOut manager = TairManagerFactory.getTairManagerWithTimeOut(TairGroup.SOCIAL_GRAPH);
        ArrayList<Integer> value = new ArrayList<Integer>(Arrays.asList(1, 2, 3));
        assertEquals(ResultCode.SUCCESS, manager.putByTimeOut(3, "sg-1", value, 0, 500));
        assertEquals(ResultCode.SUCCESS, manager.putByTimeOut(3, "sg-2", "two", 0, 500, false));

        Result<DataEntry> got = manager.getByTimeout(3, "sg-1", 500);
        // A list value is compared with equals, so the element values must match after the round
        // trip, not the instance.
        assertEquals(value, got.getValue().getValue());
        assertEquals("sg-1", got.getValue().getKey());

        Result<List<DataEntry>> all = manager.mgetByTimeOut(3, Arrays.asList("sg-1", "sg-2"), 500);
        assertEquals(ResultCode.SUCCESS, all.getRc());
        // mget entries come back in the order of the key list, so index 1 is the value put for
        // sg-2.
        assertEquals("two", all.getValue().get(1).getValue());

        assertEquals(ResultCode.SUCCESS, manager.delete(3, "sg-2", 500));
        // After delete, a read of the same key answers DATANOTEXSITS rather than a null entry with
        // SUCCESS.
        assertEquals(ResultCode.DATANOTEXSITS, manager.getByTimeout(3, "sg-2", 500).getRc());
        // another namespace keeps its own keys
        assertEquals(ResultCode.DATANOTEXSITS, manager.getByTimeout(4, "sg-1", 500).getRc());
    }
}
