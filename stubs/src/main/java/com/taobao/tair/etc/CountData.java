// Stand-in (stubs/): not the real Tair client.
package com.taobao.tair.etc;

import java.io.Serializable;

/**
 * Stand-in for the Tair client's counter value: put as data, it makes the key a counter.
 */
public class CountData implements Serializable {
    private static final long serialVersionUID = 1L;
    private final int count;

    public CountData(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return String.valueOf(count);
    }
}
