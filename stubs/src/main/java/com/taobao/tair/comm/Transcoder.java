// Stand-in (stubs/): not the real Tair client.
package com.taobao.tair.comm;

import com.taobao.tair.etc.CountData;
import com.taobao.tair.etc.MixedKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for the Tair client's transcoder: a key or value to bytes and back. The first byte
 * tells the type; a byte[] comes back a byte[], a String a String.
 */
public class Transcoder {
    public static final byte BYTES = 0;
    public static final byte STRING = 1;
    public static final byte INTEGER = 2;
    public static final byte COUNT = 3;
    public static final byte MIXED = 4;
    public static final byte OBJECT = 5;

    /** Throws IllegalArgumentException for a value that can't be serialized. */
    public byte[] encode(Object o) {
        if (o instanceof byte[]) {
            return tagged(BYTES, (byte[]) o);
        } else if (o instanceof String) {
            return tagged(STRING, ((String) o).getBytes(StandardCharsets.UTF_8));
        } else if (o instanceof Integer) {
            return tagged(INTEGER, ByteBuffer.allocate(4).putInt((Integer) o).array());
        } else if (o instanceof CountData) {
            return tagged(COUNT, ByteBuffer.allocate(4).putInt(((CountData) o).getCount()).array());
        } else if (o instanceof MixedKey) {
            MixedKey k = (MixedKey) o;
            return tagged(MIXED, ByteBuffer.allocate(4 + k.getPrefix().length + k.getSubKey().length)
                    .putInt(k.getPrefix().length).put(k.getPrefix()).put(k.getSubKey()).array());
        } else if (o instanceof Serializable) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(o);
                out.close();
            } catch (IOException e) {
                throw new IllegalArgumentException("can't serialize " + o.getClass().getName(), e);
            }
            return tagged(OBJECT, bytes.toByteArray());
        }
        throw new IllegalArgumentException("not serializable: " + (o == null ? "null" : o.getClass().getName()));
    }

    public Object decode(byte[] data) {
        byte[] body = Arrays.copyOfRange(data, 1, data.length);
        switch (data[0]) {
        case BYTES:
            return body;
        case STRING:
            return new String(body, StandardCharsets.UTF_8);
        case INTEGER:
            return ByteBuffer.wrap(body).getInt();
        case COUNT:
            return new CountData(ByteBuffer.wrap(body).getInt());
        case MIXED:
            int length = ByteBuffer.wrap(body).getInt();
            return new MixedKey(this, Arrays.copyOfRange(body, 4, 4 + length), Arrays.copyOfRange(body, 4 + length, body.length));
        default:
            try {
                return new ObjectInputStream(new ByteArrayInputStream(body)).readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalArgumentException("can't deserialize", e);
            }
        }
    }

    private static byte[] tagged(byte tag, byte[] body) {
        byte[] data = new byte[body.length + 1];
        data[0] = tag;
        System.arraycopy(body, 0, data, 1, body.length);
        return data;
    }
}
