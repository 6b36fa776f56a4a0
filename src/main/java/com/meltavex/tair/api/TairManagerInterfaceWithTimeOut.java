package com.meltavex.tair.api;

import com.taobao.tair.DataEntry;
import com.taobao.tair.Result;
import com.taobao.tair.ResultCode;

import java.io.Serializable;
import java.util.List;

/**
 * Tair操作接口，支持设置超时的接口。
 * 
 */
public interface TairManagerInterfaceWithTimeOut {

    /**
     * 往Tair中写入dataEntry
     * 
     * @param namespace
     *            命名空间
     * @param key
     *            key
     * @param value
     *            value
     * @param lifetime
     *            有效期
     * @param timeout
     *            超时时间
     * @return ResultCode 错误码对象
     */
    public ResultCode putByTimeOut(int namespace, Serializable key, Serializable value, int lifetime, int timeout);

    /**
     * 往Tair中写入dataEntry
     * 
     * @param namespace
     *            命名空间
     * @param key
     *            key
     * @param value
     *            value
     * @param lifetime
     *            有效期
     * @param timeout
     *            超时时间
     * @param fillCache
     *            是否需要缓存
     * @return ResultCode 错误码对象
     */
    public ResultCode putByTimeOut(int namespace, Serializable key, Serializable value, int lifetime, int timeout,
            boolean fillCache);

    /**
     * 批量读操作
     * 
     * @param namespace
     *            命名空间
     * @param keys
     *            keys
     * @param timeout
     *            超时时间
     */
    public Result<List<DataEntry>> mgetByTimeOut(int namespace, List<? extends Object> keys, int timeout);

    /**
     * 读操作
     * 
     * @param namespace
     *            命名空间
     * @param key
     *            key
     * @param timeout
     *            超时时间
     */
    public Result<DataEntry> getByTimeout(int namespace, Serializable key, int timeout);

    /**
     * 删除某一项
     * 
     * @param namespace
     *            命名空间
     * @param key
     *            key
     * @param timeout
     *            超时时间
     * @return ResultCode 错误码对象
     */
    public ResultCode delete(int namespace, Serializable key, int timeout);
}
