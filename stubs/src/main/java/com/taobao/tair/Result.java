// Stand-in (stubs/): not the real Tair client.
package com.taobao.tair;

/**
 * Stand-in for the Tair client's result: a result code and a value.
 */
public class Result<V> {
    private final ResultCode rc;
    private final V value;

    public Result(ResultCode rc) {
        this(rc, null);
    }

    public Result(ResultCode rc, V value) {
        this.rc = rc;
        this.value = value;
    }

    public ResultCode getRc() {
        return rc;
    }

    public V getValue() {
        return value;
    }

    public boolean isSuccess() {
        return rc.isSuccess();
    }
}
