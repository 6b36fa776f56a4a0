package com.meltavex.tair.mgr;

import com.taobao.tair.DataEntry;
import com.taobao.tair.Result;
import com.taobao.tair.ResultCode;
import com.taobao.tair.impl.AbstractTairManager;
import com.taobao.tair.packet.BasePacket;

import java.util.List;

/**
 * TAIR客户端，支持二进制类型key,value操作 key,value在JAVA层都假想为byte[]类型
 * 各方法可单独指定请求超时时间
 * 
 */
public class TairByteManagerWithTimeout extends AbstractTairManager
        implements TairByteManagerWithTimeoutInterface {
    
    /**
     * The false passed to the superclass matches TairManagerExt; the factory also calls
     * init(false) on instances of this class.
     */
    public TairByteManagerWithTimeout() {
        super("TairByteManagerWithTimeout", false);
    }
    
    /*
     * 先设置超时时间（对整个管理器生效），再发送请求
     */
    protected BasePacket sendRequestByTimeOut(Object routeKey, BasePacket packet,
            boolean reuse, int timeout) {
        // Must run before sendRequest so that this request goes out with the given timeout.
        setTimeout(timeout);
        return sendRequest(routeKey, packet, reuse);
    }
    
    /**
     * 获取key对应数据
     * 
     * @param area
     *            命名空间
     * @param key
     *            byte[]类型键值
     * @param timeout
     *            超时时间，单位毫秒
     * @return 该key对应的DataEntry，应该检查getRc() 返回码判断具体错误
     * @see Result DataEntry
     */
    @Override
    public Result<DataEntry> get(int area, byte[] key, int timeout) {
        // The last argument is true, while TairManagerExt passes false for its get without fill
        // cache.
        return super.get(area, key, timeout, true);
    }
    
    /**
     * 向服务端插入一条数据
     * 
     * @param area
     *            命名空间
     * @param key
     *            byte[]格式key
     * @param value
     *            byte[]格式value
     * @param timeout
     *            当前操作网络交互超时时间，单位毫秒，
     * @return 结果码
     * @see ResultCode
     */
    @Override
    public ResultCode put(int area, byte[] key, byte[] value, int timeout) {
        // Overload chain: put(a, k, v, 100) becomes put(a, k, v, 0, 100), then put(a, k, v, 0,
        // true, 100), then super.put(a, k, v, 0, 0, 100, true, true).
        return put(area, key, value, 0, timeout);
    }
    
    /**
     * 向服务端插入一条数据(指定失效时间)
     * 
     * @param area
     *            命名空间
     * @param key
     *            byte[]格式key
     * @param value
     *            byte[]格式value
     * @param expireTime
     *            该item的相对失效时间
     * @param timeout
     *            当前操作网络交互超时时间，单位毫秒，
     * @return 操作结果码
     * @see ResultCode
     */
    @Override
    public ResultCode put(int area, byte[] key, byte[] value, int expireTime,
            int timeout) {
        return put(area, key, value, expireTime, true, timeout);
    }
    
    /**
     * 向服务端插入一条数据(指定失效时间和cache标识)
     * 
     * @param area
     *            命名空间
     * @param key
     *            byte[]格式key
     * @param value
     *            byte[]格式value
     * @param expireTime
     *            该item的相对失效时间
     * @param fillCache
     *            是否填充缓存
     * @param timeout
     *            当前操作网络交互超时时间，单位毫秒，
     * @return 操作结果码
     * @see ResultCode
     */
    @Override
    public ResultCode put(int area, byte[] key, byte[] value, int expireTime,
            boolean fillCache, int timeout) {
        // expireTime and timeout go in the fifth and sixth positions; the 0 before them and the
        // true after them are the same for every put made through this class.
        return super
                .put(area, key, value, 0, expireTime, timeout, true, fillCache);
    }
    
    /**
     * 删除服务端该命名空间下，key对应数据
     * 
     * @param area
     *            命名空间
     * @param key
     *            byte[]格式key
     * @param timeout
     *            当前操作网络交互超时时间，单位毫秒，
     * @return 操作结果码
     * @see ResultCode
     */
    @Override
    public ResultCode delete(int area, byte[] key, int timeout) {
        // Passes true as the last argument, as get does.
        return super.delete(area, key, timeout, true);
    }
    
    /**
     * 获取key list对应数据
     * 
     * @param area
     *            命名空间
     * @param keys
     *            key对象列表，key对象类型为byte[]
     * @param timeout
     *            当前操作网络交互超时时间，单位毫秒，
     * @return 批量查询的数据，需检查返回结果码
     * @see ResultCode DataEntry
     * @see Result
     */
    @Override
    public Result<List<DataEntry>> mget(int area, List<?> keys, int timeout) {
        return super.mget(area, keys, timeout);
    }
}
