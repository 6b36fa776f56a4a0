// Stand-in (stubs/): not the real Tair client.
package com.taobao.tair.etc;

import com.taobao.tair.comm.Transcoder;

import java.io.Serializable;

/**
 * Stand-in for the Tair client's prefix key: a prefix and a sub key, stored as one key.
 */
public class MixedKey implements Serializable {
    private static final long serialVersionUID = 1L;
    private final byte[] prefix;
    private final byte[] subKey;

    public MixedKey(Transcoder transcoder, byte[] prefix, byte[] subKey) {
        this.prefix = prefix;
        this.subKey = subKey;
    }

    /** The header has no effect in the stand-in. */
    public void setWithHeader(boolean withHeader) {
    }

    public byte[] getPrefix() {
        return prefix;
    }

    public byte[] getSubKey() {
        return subKey;
    }
}
