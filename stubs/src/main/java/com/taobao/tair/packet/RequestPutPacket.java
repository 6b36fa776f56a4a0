// Stand-in (stubs/): not the real Tair client.
package com.taobao.tair.packet;

import com.taobao.tair.comm.Transcoder;

import java.util.Collections;

/**
 * Stand-in for the Tair client's put request: one key, its data and an expiry in seconds.
 */
public class RequestPutPacket extends BasePacket {
    private Object key;
    private Object data;
    private int expired;

    public RequestPutPacket(Transcoder transcoder) {
        super(PUT, transcoder);
    }

    public void setNamespace(short namespace) {
        this.namespace = namespace;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /** Versions have no effect in the stand-in. */
    public void setVersion(short version) {
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    @Override
    public int encode(int a, int b) {
        numbers = new int[] { expired };
        add(key, Collections.singletonList(Collections.singletonList(data)));
        return super.encode(a, b);
    }
}
