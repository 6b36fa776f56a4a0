// Stand-in (stubs/): not the real Tair client.
package com.taobao.tair.packet;

import com.taobao.tair.comm.Transcoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Tair client's packet. One shape serves every request and reply: an operation,
 * a namespace, a text (a list command, a group name or a message), some numbers, and records, each
 * a key with rows of fields, all as bytes.
 */
public class BasePacket {
    public static final int CONFIG = 1;
    public static final int PUT = 2;
    public static final int GET = 3;
    public static final int DELETE = 4;
    public static final int INCR = 5;
    public static final int GET_COUNT = 6;
    public static final int LIST = 7;
    public static final int ADD_ROWS = 8;
    public static final int DEL_ROWS = 9;
    public static final int RANGE = 10;
    public static final int RETURN = 11;

    public static final List<List<Object>> NO_ROWS = Collections.emptyList();

    public int op;
    public int namespace;
    public String text = "";
    public int[] numbers = new int[0];
    public final List<byte[]> keys = new ArrayList<byte[]>();
    /** rows.get(i) belongs to keys.get(i). */
    public final List<List<List<byte[]>>> rows = new ArrayList<List<List<byte[]>>>();

    protected final Transcoder transcoder;
    private int error;

    public BasePacket(int op, Transcoder transcoder) {
        this.op = op;
        this.transcoder = transcoder;
    }

    /**
     * Adds a record: the key and its rows, transcoded. A key over 1024 bytes, a field over 1,000,000
     * bytes or one that can't be serialized is kept as the error that encode answers.
     */
    public BasePacket add(Object key, List<? extends List<?>> objectRows) {
        try {
            byte[] k = transcoder.encode(key);
            List<List<byte[]>> r = new ArrayList<List<byte[]>>();
            for (List<?> row : objectRows) {
                List<byte[]> fields = new ArrayList<byte[]>();
                for (Object field : row) {
                    byte[] f = transcoder.encode(field);
                    fail(f.length > 1000000 ? 2 : 0);
                    fields.add(f);
                }
                r.add(fields);
            }
            fail(k.length > 1024 ? 1 : 0);
            keys.add(k);
            rows.add(r);
        } catch (IllegalArgumentException e) {
            fail(3);
        }
        return this;
    }

    private void fail(int code) {
        if (error == 0) {
            error = code;
        }
    }

    /** 0, or 1 key too large, 2 value too large, 3 not serializable. */
    public int encode(int a, int b) {
        return error;
    }

    /** One row per value, each holding that value alone. */
    public static List<List<Object>> column(List<?> values) {
        List<List<Object>> column = new ArrayList<List<Object>>();
        for (Object value : values) {
            column.add(Collections.singletonList(value));
        }
        return column;
    }
}
