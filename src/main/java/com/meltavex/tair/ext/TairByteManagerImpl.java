/*
 * Adapts the Tair client base class to byte-array keys and values, filling in the defaults callers
 * would otherwise supply: the inherited timeout field, version 0, expireTime 0 and fillCache true.
 * Plain get, put and delete calls go straight to the superclass. List operations build short text
 * commands such as "GET -o 0 -l 10" and pass them to listCmdOperator or the bigList methods, with
 * schema "S" where values are byte arrays and "I" where they are Integers. Their replies are
 * flattened by convertListOfDataEntry into one DataEntry per row. The *WithTimeout methods take
 * the timeout from the caller and pass true for the flag that the default methods set to false.
 */
package com.meltavex.tair.ext;

import com.taobao.tair.DataEntry;
import com.taobao.tair.Result;
import com.taobao.tair.ResultCode;
import com.taobao.tair.etc.CountData;
import com.taobao.tair.etc.MixedKey;
import com.taobao.tair.impl.AbstractTairManager;
import com.taobao.tair.packet.BasePacket;
import com.taobao.tair.packet.RequestPutPacket;
import com.taobao.tair.packet.ReturnPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TairByteManagerImpl extends AbstractTairManager implements TairByteManagerInterface {
  private static final Log log = LogFactory.getLog(TairByteManagerImpl.class);

  public TairByteManagerImpl() {
    super("TairByteManagerImpl", false);
  }

  /**
   * Exposes the superclass sendRequest with a per-call timeout and reuse flag in place of the
   * stored timeout.
   */
  protected BasePacket sendRequestByTimeOut(Object routeKey, BasePacket packet, boolean reuse, int timeOut) {
    return super.sendRequest(routeKey, packet, reuse, timeOut);
  }

  /**
   * Uses the inherited timeout field and false for the last flag; deleteWithTimeout makes the same
   * call with the caller's timeout and true.
   */
  public ResultCode delete(int namespace, byte[] key) {
    return super.delete(namespace, key, timeout, false);
  }

  public Result<DataEntry> get(int namespace, byte[] key) {
    return this.get(namespace, key, this.timeout, false);
  }

  public Result<List<DataEntry>> mget(int namespace, List<? extends Object> keys) {
    return super.mget(namespace, keys, timeout);
  }

  /**
   * Each public put overload fills one default and calls the next: expireTime 0, then fillCache
   * true, then version 0. For example, put(ns, k, v) ends as super.put(ns, k, v, 0, 0, timeout,
   * false, true).
   */
  public ResultCode put(int namespace, byte[] key, byte[] value) {
    return this.put(namespace, key, value, 0);
  }

  public ResultCode put(int namespace, byte[] key, byte[] value, int expireTime) {
    return this.put(namespace, key, value, expireTime, true);
  }

  public ResultCode put(int namespace, byte[] key, byte[] value, int expireTime, boolean fillCache) {
    return this.put(namespace, key, value, 0, expireTime, fillCache);
  }

  private ResultCode put(int namespace, byte[] key, byte[] value, int version, int expireTime, boolean fillCache) {
    return super.put(namespace, key, value, version, expireTime, timeout, false, fillCache);

  }


  private ResultCode prefixPut(int namespace, byte[] pkey, byte[] sKey, byte[] value, int expireTime) {
    return prefixPut(namespace, pkey, sKey, value, expireTime, true);
  }

  private ResultCode prefixPut(int namespace, byte[] pkey, byte[] sKey, byte[] value) {
    return prefixPut(namespace, pkey, sKey, value, 0, true);
  }

  private ResultCode prefixPut(int namespace, byte[] pkey, byte[] sKey, byte[] value, int expireTime, boolean fillCache) {
    // Builds a composite key from the prefix and sub-key with the shared transcoder and calls
    // setWithHeader(false) before the write; prefixDelete builds its key with the same two steps.
    MixedKey key = new MixedKey(transcoder, pkey, sKey);
    key.setWithHeader(false);
    return put(namespace, key, value, 0, expireTime, timeout, false, fillCache);
  }

  private Result<DataEntry> prefixGet(int namespace, byte[] pKey, byte[] sKey) {
    return super.prefixGet(namespace, pKey, sKey, false, timeout, false);
  }

  private Result<List<DataEntry>> getRangeCmd(int namespace, byte[] prefix, byte[] startsKey, byte[] endsKey, int offset,
      int limit, short cmd) {
    return super.getRangeCmd(namespace, prefix, startsKey, endsKey, offset, limit, cmd, false, false);
  }

  private ResultCode prefixDelete(int namespace, byte[] pkey, byte[] sKey) {
    MixedKey key = new MixedKey(transcoder, pkey, sKey);
    key.setWithHeader(false);
    return super.delete(namespace, key, timeout, false);
  }



  public Result<Integer> incr(int namespace, byte[] key, int value, int defaultValue, int expireTime) {
    return super.incr(namespace, key, value, defaultValue, expireTime);
  }

  public Result<Integer> getCount(int namespace, byte[] key) {
    return super.getCount(namespace, key);
  }

  public ResultCode setCount(int namespace, byte[] key, int count) {
    return this.setCount(namespace, key, count, 0);
  }

  /**
   * Both public setCount overloads reach the private setCount below with version 0, so
   * setCount(ns, k, 5) becomes setCount(ns, k, 5, 0, 0).
   */
  public ResultCode setCount(int namespace, byte[] key, int count, int expireTime) {
    return this.setCount(namespace, key, count, 0, expireTime);
  }

  public Result<Map<Object, Integer>> mgetCount(int namespace, List<? extends Object> keys) {
    return super.mgetCount(namespace, keys);
  }

  private Result<List<DataEntry>> listCmdOperator(int namespace, byte[] key, String cmd, List<Object> listData, String schema) {
    return super.listCmdOperator(namespace, key, cmd, listData, schema);
  }

  @Override
  public ResultCode addDataToList(int namespace, byte[] key, byte[] value) {
    // The single value is wrapped in a one-element list because listCmdOperator takes a list of
    // data. Only the result code is returned and the reply entries are dropped.
    List<Object> lists = new ArrayList<Object>(1);
    lists.add(value);
    return listCmdOperator(namespace, key, "ADD -o -1", lists, "S").getRc();
  }

  @Override
  public Result<List<DataEntry>> getAllDataFromList(int namespace, byte[] key) {

    // Reads from offset 0 with a fixed limit of 63255, so a read never asks for more than that
    // many rows.
    return convertListOfDataEntry(listCmdOperator(namespace, key, "GET -o 0 -l 63255", null, "S"));
  }

  /**
   * Expects the reply's first DataEntry to hold a list of rows, each itself a list, and keeps only
   * element 0 of each row. For example, a reply value [[7, a], [9, b]] becomes entries 7 and 9
   * with the original result code. A null or empty reply, or an empty row list, gives
   * DATANOTEXSITS with no value, whatever code the server returned.
   */
  private Result<List<DataEntry>> convertListOfDataEntry(Result<List<DataEntry>> datas) {
    List<DataEntry> entrys = datas.getValue();
    if (entrys == null || entrys.size() == 0) {
      return new Result<List<DataEntry>>(ResultCode.DATANOTEXSITS);
    } else {
      List<Object> results = (List<Object>) entrys.get(0).getValue();
      if (results == null || results.size() == 0) {
        return new Result<List<DataEntry>>(ResultCode.DATANOTEXSITS);
      } else {
        List<DataEntry> ret = new ArrayList<DataEntry>(results.size());
        for (Object obj : results) {
          List<Object> value = (List<Object>) obj;
          ret.add(new DataEntry(value.get(0)));
        }
        return new Result<List<DataEntry>>(datas.getRc(), ret);
      }
    }
  }

  public Result<List<DataEntry>> mgetList(int namespace, List<byte[]> keys) {
    // Uses a fixed timeout of 2000 instead of the stored timeout field.
    return super.mgetList(namespace, keys, 2000);
  }

  public ResultCode putGivenDataTypeToList(int namespace, String key, Integer value) {
    return this.bigListAppend(namespace, key, value);
  }

  public ResultCode deleteGivenDataFromList(int namespace, String key, Integer value) {
    return this.bigListDel(namespace, key, value);
  }

  public Result<List<DataEntry>> getDataFromList(int namespace, String key, int pos, int limit) {
    return this.bigListGet(namespace, key, pos, limit);
  }

  public ResultCode removeList(int namespace, String key) {
    return bigListRemoveList(namespace, key);
  }

  private ResultCode bigListDel(int namespace, String key, Integer value) {
    List<Object> lists = new ArrayList<Object>(1);
    lists.add(value);
    // The Integer is wrapped in a one-element list because the superclass delete takes a list;
    // schema "I" matches the one bigListAppend uses.
    return super.bigListDel(namespace, key, lists, "I", 0);
  }

  private ResultCode bigListAppend(int namespace, String key, Integer value) {
    return super.bigListAppend(namespace, key, value, "I", 5000);
  }

  private ResultCode bigListRemoveList(int namespace, String key) {
    return super.bigListRemoveList(namespace, key);
  }

  private Result<List<DataEntry>> bigListGet(int namespace, String key, int offset, int limit) {
    // GET个数小于等于100时，为了获取新发送的数据，采用倒置的形式
    // 先从后边原首端发送的条数，再将这个List倒置过来
    if (offset >= 0) {
      // A non-negative offset becomes a negative one counted back from the end: offset 0 with
      // limit 10 becomes -10, and offset 20 with limit 10 becomes -30. A negative offset passes
      // through unchanged.
      offset = -offset - limit;
    }

    // Only reads with a limit of 100 or less are reversed, so limit 100 returns rows in reversed
    // order while limit 101 returns them in stored order.
    if (limit <= 100) {
      Result<List<DataEntry>> result = convertListOfDataEntry(super.bigListGet(namespace, key, "I", offset, limit));
      if (result != null && result.getValue() != null && (result.getValue().size()) != 0) {
        List<DataEntry> list = result.getValue();
        // The converted list is reversed in place. An empty or valueless result is returned as it
        // is.
        Collections.reverse(list);
        return new Result<List<DataEntry>>(result.getRc(), list);
      } else {
        return result;
      }
    } else {
      return convertListOfDataEntry(super.bigListGet(namespace, key, "I", offset, limit));
    }
  }

  public ResultCode putDataToNoRepeatDataOfSmallerList(int namespace, String key, Integer value, int expireTime) {
    List<Object> lists = new ArrayList<Object>(1);
    lists.add(value);
    // Always inserts at offset 0 with -u 0, the same flag putIntegerDataToSmallerListWithOffset
    // adds when repeats are not allowed, and puts expireTime after -E.
    return listCmdOperator(namespace, key, "ADD -o 0 -u 0 -E " + expireTime, lists, "I").getRc();
  }

  public ResultCode putIntegerDataToSmallerList(int namespace, String key, Integer value, boolean allowRepeated,
      int expireTime) {
    return putIntegerDataToSmallerListWithOffset(namespace, key, value, allowRepeated, expireTime, 0);
  }

  public ResultCode putIntegerDataToSmallerListWithOffset(int namespace, String key, Integer value, boolean allowRepeated,
      int expireTime, int offset) {
    List<Object> lists = new ArrayList<Object>(1);
    lists.add(value);
    // With offset 0, allowRepeated false and expireTime 60, the command becomes "ADD -o 0 -u 0  -E
    // 60"; when allowRepeated is true, the -u part is left out.
    String cmd = "ADD -o " + offset;
    if (!allowRepeated) {
      cmd += " -u 0 ";
    }
    cmd += " -E " + expireTime;
    return listCmdOperator(namespace, key, cmd, lists, "I").getRc();
  }

  public Result<List<DataEntry>> deleteIntegerDataFromSmallerListByOffset(int namespace, String key, int offset, int limit) {
    String cmd = "DEL -o " + offset + " -l " + limit;
    return convertListOfDataEntry(listCmdOperator(namespace, key, cmd, null, "I"));
  }

  private Result<Integer> getCountFromSmallerListCommon(int namespace, String key, String cmd, List<Object> data,
      String schema) {
    // Reads element 0 of the first flattened entry as an Integer count. On a failed result or an
    // empty list the count is 0, and the result code is passed through.
    Result<List<DataEntry>> res = convertListOfDataEntry(listCmdOperator(namespace, key, cmd, data, schema));
    if (res.isSuccess()) {
      List<DataEntry> list = res.getValue();
      if (list != null && list.size() > 0) {
        return new Result<Integer>(res.getRc(), (Integer) list.get(0).getValue());
      }
    }
    return new Result<Integer>(res.getRc(), 0);
  }

  public Result<Integer> getSmallerListSize(int namespace, String key) {
    // 1048576 (2^20) is the -l limit put in the command, so the count covers at most that many
    // rows. Both count commands in this class end with -c and are read through
    // getCountFromSmallerListCommon.
    int LIST_MAX_SIZE = 1048576;
    StringBuilder sb = new StringBuilder();
    sb.append("GET -o 0 -l ");
    sb.append(LIST_MAX_SIZE).append(" -c");
    return this.getCountFromSmallerListCommon(namespace, key, sb.toString(), null, "I");
  }

  public Result<List<DataEntry>> deleteIntegerDataFromSmallerListByValue(int namespace, String key, Integer value, int option) {
    List<Object> data = new ArrayList<Object>(1);
    data.add(value);
    // option goes after -p, next to -f 0; countofIntegerFieldInSmallerList uses the same -f 0 form
    // with -p 1.
    String cmd = "DEL -f 0 -p " + option;
    return convertListOfDataEntry(listCmdOperator(namespace, key, cmd, data, "I"));
  }

  public Result<List<DataEntry>> getDataFromSmallerList(int namespace, String key, int pos, int limit) {
    StringBuilder sb = new StringBuilder();
    // pos and limit go into the command unchanged, so unlike getDataFromList there is no offset
    // rewrite and no reversing.
    sb.append("GET -o ").append(pos).append(" -l ").append(limit);
    return convertListOfDataEntry(this.listCmdOperator(namespace, key, sb.toString(), null, "I"));
  }
  
  public Result<Integer> countofIntegerFieldInSmallerList(int namespace, String key, Integer value){
    List<Object> lists = new ArrayList<Object>(1);
        lists.add(value);
    StringBuilder sb = new StringBuilder();
    sb.append("GET -f 0").append(" -p 1 -c");
    // The value to match travels as the data list, while the command fixes -f 0 and -p 1; the
    // count is 0 when nothing comes back.
    return this.getCountFromSmallerListCommon(namespace, key, sb.toString(), lists, "I");
  }



  public Result<Object> sqlList(int namespace, byte[] key, String cmd) {
    // The command passes through unchanged with false as the flag, and the raw result is returned
    // without flattening.
    return super.sqlList(namespace, key, cmd, false);
  }
  /**
   * 附带超时时间
   */
  public Result<DataEntry> getWithTimeout(int namespace, byte[] key , int timeout) {
    // The timeout parameter shadows the inherited field, so only this call uses it.
    return super.get(namespace, key, timeout, true);
  }

  public Result<List<DataEntry>> mgetWithTimeout(int namespace, List<? extends Object> keys, int timeout) {
    return super.mget(namespace, keys, timeout);
  }
  
  public ResultCode deleteWithTimeout(int namespace, byte[] key, int timeout) {
    return super.delete(namespace, key, timeout, true);
  }

  public ResultCode putWithTimeout(int namespace, byte[] key, byte[] value, int timeout) {
    return this.putWithTimeout(namespace, key, value, 0,timeout);
  }

  public ResultCode putWithTimeout(int namespace, byte[] key, byte[] value, int expireTime,int timeout) {
    return this.putWithTimeout(namespace, key, value, expireTime, true,timeout);
  }

  public ResultCode putWithTimeout(int namespace, byte[] key, byte[] value, int expireTime, boolean fillCache,int timeout) {
    return this.putWithTimeout(namespace, key, value, 0, expireTime, fillCache,timeout);
  }

  private ResultCode putWithTimeout(int namespace, byte[] key, byte[] value, int version, int expireTime, boolean fillCache,int timeout) {
    // Matches the private put above except for the caller's timeout and true in place of false.
    return super.put(namespace, key, value, version, expireTime, timeout, true, fillCache);
  }
  
  private ResultCode setCount(int namespace, byte[] key, int count, int version, int expireTime) {
    // Namespaces outside 0 to 1023 are rejected with NSERROR before any packet is built, so 1023
    // passes and 1024 fails.
    if (namespace < 0 || namespace > 1023) {
      return ResultCode.NSERROR;
    }
    // The put packet is built by hand so that the value can be a CountData rather than raw bytes;
    // namespace and version are cast to short.
    RequestPutPacket packet = new RequestPutPacket(transcoder);
    CountData value = new CountData(count);

    packet.setNamespace((short) namespace);
    packet.setKey(key);
    packet.setData(value);
    packet.setVersion((short) version);
    packet.setExpired(expireTime);

    // encode 返回码: 1 key过大, 2 value过大, 3 序列化失败
    int ec = packet.encode(0, 1);
    // Any other encode result, including 0, goes on to send.
    if (ec == 1) {
      return ResultCode.KEYTOLARGE;
    } else if (ec == 2) {
      return ResultCode.VALUETOLARGE;
    } else if (ec == 3) {
      return ResultCode.SERIALIZEERROR;
    }

    // CONNERROR stays the result when no reply arrives or the reply is not a ReturnPacket.
    ResultCode rc = ResultCode.CONNERROR;
    BasePacket returnPacket = sendRequest(key, packet);
    if (returnPacket != null && returnPacket instanceof ReturnPacket) {
      ReturnPacket r = (ReturnPacket) returnPacket;
      if (log.isDebugEnabled()) {
        log.debug("get return packet: " + returnPacket + ", code=" + r.getCode() + ", msg=" + r.getMsg());
      }
      rc = ResultCode.valueOf(r.getCode());
      // Each reply's config version is passed to configServer to be checked.
      configServer.checkConfigVersion(r.getConfigVersion());
    } 
    return rc;
  }

}
