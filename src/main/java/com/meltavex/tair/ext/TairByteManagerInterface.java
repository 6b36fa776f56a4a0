/*
 * Declares the operations TairByteManagerImpl provides. These are key/value get, put and delete on
 * byte arrays, byte-array lists appended to and read whole, integer big lists keyed by strings,
 * and smaller integer lists with offsets, expiry and counts. Every method takes the namespace
 * first and returns a ResultCode or a Result wrapper.
 */
package com.meltavex.tair.ext;

import com.taobao.tair.DataEntry;
import com.taobao.tair.Result;
import com.taobao.tair.ResultCode;

import java.util.List;

public interface TairByteManagerInterface {
  /**
   * 根据key获取value
   * 
   * @param key
   */
  public abstract Result<DataEntry> get(int namespace, byte[] key);

  /**
   * 批量获取key/value
   * 
   * @param keys
   *          key列表
   */
  public abstract Result<List<DataEntry>> mget(int namespace, List<? extends Object> keys);

  /**
   * 按照key存放一条数据
   * 
   * @param key
   * @param value
   */
  public abstract ResultCode put(int namespace, byte[] key, byte[] value);

  /**
   * 按照key存放一条数据, 带过期时间
   * 
   * @param key
   * @param value
   * @param expire
   *          过期时间
   */
  public abstract ResultCode put(int namespace, byte[] key, byte[] value, int expire);

  /**
   * 按照key存放一条数据，带过期时间
   * 
   * @param key
   * @param value
   * @param expire
   *          过期时间
   * @param fillcache
   *          标明数据是否更新cache中的数据 默认为true
   */
  public abstract ResultCode put(int namespace, byte[] key, byte[] value, int expire, boolean fillcache);

  /**
   * 根据key删除数据
   * 
   * @param key
   */
  public abstract ResultCode delete(int namespace, byte[] key);

  /**
   * 添加一条数据到一个线性列表的最后
   * 
   * @param namespace
   */
  public abstract ResultCode addDataToList(int namespace, byte[] key, byte[] value) ;

  /**
   * 获得该线性列表中的全部数据
   * 
   * @param namespace
   */
  public abstract Result<List<DataEntry>> getAllDataFromList(int namespace, byte[] key);

  /**
   * 批量获得多个线性列表数据
   * 
   * @param namespace
   */
  public abstract Result<List<DataEntry>> mgetList(int namespace, List<byte[]> keys);

  /**
   * TairByteManagerImpl implements this by appending the Integer to a big list with schema "I".
   */
  public abstract ResultCode putGivenDataTypeToList(int namespace, String key, Integer value);

  public abstract ResultCode deleteGivenDataFromList(int namespace, String key, Integer value);

  public abstract ResultCode removeList(int namespace, String key);

  /**
   * In TairByteManagerImpl a non-negative offset is rewritten to count back from the end, and a
   * count of 100 or less returns rows in reversed order.
   */
  public abstract Result<List<DataEntry>> getDataFromList(int namespace, String key, int offset, int count);

  /**
   * Inserts at offset 0 and rejects repeats. This matches putIntegerDataToSmallerList with
   * allowRepeated false, apart from the spacing in the command.
   */
  public ResultCode putDataToNoRepeatDataOfSmallerList(int namespace, String key, Integer value, int expireTime);

  /**
   * pos and limit are used as given, with no offset rewrite or reversing.
   */
  public abstract Result<List<DataEntry>> getDataFromSmallerList(int namespace, String key, int pos, int limit);

  /**
   * expireTime is sent after -E, and allowRepeated false adds -u 0 to the command.
   */
  public abstract ResultCode putIntegerDataToSmallerList(int namespace, String key, Integer value, boolean allowRepeated,
      int expireTime);

  /*
   * countofIntegerFieldInSmallerList 计算对应列表中一个Integer字段
   * 数值等于给定值的列表项数目。
   */
  public abstract Result<Integer> countofIntegerFieldInSmallerList(int namespace, String key, Integer value);

  /**
   * The string goes to the server unchanged as a command, and the result is returned without being
   * flattened into rows.
   */
  public abstract Result<Object> sqlList(int namespace, byte[] key, String sql);



}
