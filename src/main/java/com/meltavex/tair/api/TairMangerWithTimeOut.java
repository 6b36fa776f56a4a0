/*
 * Bridges the inherited Tair manager to the timeout interface: each public method forwards its
 * arguments to an inherited put, mget, get or delete overload that takes a timeout, supplying
 * fixed values for the remaining parameters, and both public put overloads share one private path
 * that fixes the version at 0.
 */
package com.meltavex.tair.api;

import com.taobao.tair.DataEntry;
import com.taobao.tair.Result;
import com.taobao.tair.ResultCode;
import com.taobao.tair.impl.AbstractTairManager;
import com.taobao.tair.packet.BasePacket;

import java.io.Serializable;
import java.util.List;

/**
 * Tair读写接口实现类，支持设置超时
 * 
 *
 */
@SuppressWarnings("unchecked")
public class TairMangerWithTimeOut extends AbstractTairManager implements TairManagerInterfaceWithTimeOut {

    public TairMangerWithTimeOut() {
        super("TairMangerWithTimeOut", false);
    }

    /**
     * setTimeout runs before sendRequest so the request is sent after the new timeout value is
     * set; key and reuse pass through unchanged.
     */
    protected BasePacket sendRequestByTimeOut(Object key, BasePacket basePacket, boolean reuse, int timeOut) {
        setTimeout(timeOut);
        return sendRequest(key, basePacket, reuse);
    }

    @Override
    public ResultCode putByTimeOut(int namespace, Serializable key, Serializable value, int lifetime,
            int timeout) {

        // Sets fillCache to true, e.g. putByTimeOut(ns, k, v, 60, 500) ends as put(ns, k, v, 0,
        // 60, 500, true, true).
        return this.putByTimeOut(namespace, key, value, 0, lifetime, timeout, true);

    }

    private ResultCode putByTimeOut(int namespace, Serializable key, Serializable value, int version,
            int lifetime, int timeout, boolean fillCache) {
        return this.put(namespace, key, value, version, lifetime, timeout, true, fillCache);
    }

    @Override
    public ResultCode putByTimeOut(int namespace, Serializable userKey, Serializable userValue,
            int lifetime, int timeout, boolean fillCache) {

        return this.putByTimeOut(namespace, userKey, userValue, 0, lifetime, timeout, fillCache);
    }

    @Override
    public Result<List<DataEntry>> mgetByTimeOut(int namespace, List<? extends Object> keys, int timeout) {

        return this.mget(namespace, keys, timeout);
    }

    @Override
    public Result<DataEntry> getByTimeout(int namespace, Serializable key, int timeout) {
        return this.get(namespace, key, timeout, true);

    }

    @Override
    public ResultCode delete(int namespace, Serializable key, int timeout) {
        return super.delete(namespace, key, timeout, true);
    }

}
