package com.meltavex.tair.mgr;

import com.taobao.tair.DataEntry;
import com.taobao.tair.Result;
import com.taobao.tair.ResultCode;

import java.util.List;

/**
 * Every method takes the network timeout as its last parameter. The put overloads differ only in
 * how many of expireTime and fillCache they expose; TairByteManagerWithTimeout fills the missing
 * ones with expireTime 0 and fillCache true, so put(a, k, v, t) equals put(a, k, v, 0, true, t).
 * Keys and values are byte[]; mget takes its keys as List<?>, so their element type is not checked
 * at compile time.
 */
public interface TairByteManagerWithTimeoutInterface {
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
    public Result<DataEntry> get(int area, byte[] key, int timeout);
    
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
    public Result<List<DataEntry>> mget(int area, List<?> keys, int timeout);
    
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
    public ResultCode put(int area, byte[] key, byte[] value, int timeout);
    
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
    public ResultCode put(int area, byte[] key, byte[] value, int expireTime,
            int timeout);
    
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
    public ResultCode put(int area, byte[] key, byte[] value, int expireTime,
            boolean fillCache, int timeout);
    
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
    public ResultCode delete(int area, byte[] key, int timeout);
}
