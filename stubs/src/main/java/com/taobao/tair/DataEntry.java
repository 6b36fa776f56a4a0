// Stand-in (stubs/): not the real Tair client.
package com.taobao.tair;

/**
 * Stand-in for the Tair client's data entry: a key and its value.
 */
public class DataEntry {
    private final Object key;
    private final Object value;

    public DataEntry(Object value) {
        this(null, value);
    }

    public DataEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Object getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "DataEntry[key=" + key + ", value=" + value + "]";
    }
}
