// Stand-in (stubs/): not the real Tair client.
package com.taobao.tair.impl;

import com.taobao.tair.DataEntry;
import com.taobao.tair.Result;
import com.taobao.tair.ResultCode;
import com.taobao.tair.comm.TairClient;
import com.taobao.tair.comm.TairClientFactory;
import com.taobao.tair.comm.Transcoder;
import com.taobao.tair.etc.MixedKey;
import com.taobao.tair.etc.TairClientException;
import com.taobao.tair.packet.BasePacket;
import com.taobao.tair.packet.PacketStreamer;
import com.taobao.tair.packet.RequestPutPacket;
import com.taobao.tair.packet.ReturnPacket;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Stand-in for the Tair client's manager: only the calls this project makes, sent to the stand-in
 * server (com.taobao.tair.server.TairServer). Every request takes its client from getClient; a
 * null client or no reply in time gives CONNERROR.
 */
public abstract class AbstractTairManager {
    private static final Logger log = Logger.getLogger(AbstractTairManager.class.getName());

    private final String name;
    protected int timeout = 2000;
    protected Transcoder transcoder = new Transcoder();
    protected ConfigServer configServer;
    protected TairClientFactory clientFactory = new TairClientFactory();
    protected PacketStreamer packetStreamer = new PacketStreamer();
    private List<String> configServerList = new ArrayList<String>();
    private String groupName;

    public AbstractTairManager(String name, boolean flag) {
        this.name = name;
    }

    public void setConfigServerList(List<String> configServerList) {
        this.configServerList = configServerList;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /** Asks the config servers for the group's data server; when none answers, logs it and a later request asks again. */
    public void init() {
        configServer = new ConfigServer(groupName, configServerList, clientFactory, packetStreamer, timeout);
        if (!configServer.retrieveConfigure()) {
            log.severe(name + ": no config server answered for group " + groupName + " in " + configServerList);
        }
    }

    public void init(boolean flag) {
        init();
    }

    /** Closes this manager's connections; the next request connects again. */
    public void hadoopClose() {
        clientFactory.close();
    }

    /**
     * The route key and the reuse flag are ignored here, so every request goes to the one data
     * server that the config servers named for the group. The Tair client instead picks, for each
     * key, the data server that owns that key's bucket in the config server's table.
     */
    protected TairClient getClient(Object routeKey, boolean reuse) {
        String server = configServer == null ? null : configServer.getDataServer();
        if (server == null) {
            return null;
        }
        try {
            return clientFactory.get(server, timeout, packetStreamer);
        } catch (TairClientException e) {
            log.warning(name + ": " + e.getMessage());
            return null;
        }
    }

    protected BasePacket sendRequest(Object key, BasePacket packet) {
        return sendRequest(key, packet, false);
    }

    protected BasePacket sendRequest(Object key, BasePacket packet, boolean reuse) {
        return sendRequest(key, packet, reuse, timeout);
    }

    protected BasePacket sendRequest(Object key, BasePacket packet, boolean reuse, int timeout) {
        TairClient client = getClient(key, reuse);
        return client == null ? null : client.invoke(packet, timeout);
    }

    protected BasePacket sendRequestByTimeOut(Object key, BasePacket packet, boolean reuse, int timeout) {
        return sendRequest(key, packet, reuse, timeout);
    }

    /**
     * Sends the packet, or answers without sending: NSERROR for a namespace outside 0..1023, the
     * encode error, or CONNERROR when no reply comes.
     */
    private ReturnPacket call(int namespace, Object key, BasePacket packet, int timeout, boolean byTimeout) {
        if (namespace < 0 || namespace > 1023) {
            return new ReturnPacket(ResultCode.NSERROR, 0);
        }
        packet.namespace = namespace;
        int ec = packet.encode(0, 0);
        if (ec != 0) {
            ResultCode[] errors = { null, ResultCode.KEYTOLARGE, ResultCode.VALUETOLARGE, ResultCode.SERIALIZEERROR };
            return new ReturnPacket(errors[ec], 0);
        }
        BasePacket reply = byTimeout ? sendRequestByTimeOut(key, packet, false, timeout)
                : sendRequest(key, packet, false, timeout);
        if (!(reply instanceof ReturnPacket)) {
            return new ReturnPacket(ResultCode.CONNERROR, 0);
        }
        if (configServer != null) {
            configServer.checkConfigVersion(((ReturnPacket) reply).getConfigVersion());
        }
        return (ReturnPacket) reply;
    }

    private ReturnPacket request(int op, int namespace, Serializable key, List<? extends List<?>> rows, int... numbers) {
        BasePacket packet = new BasePacket(op, transcoder).add(key, rows);
        packet.numbers = numbers;
        return call(namespace, key, packet, timeout, false);
    }

    private ReturnPacket callMany(int op, int namespace, List<? extends Object> keys, String text, int timeout) {
        BasePacket packet = new BasePacket(op, transcoder);
        packet.text = text;
        for (Object key : keys) {
            packet.add(key, BasePacket.NO_ROWS);
        }
        return call(namespace, null, packet, timeout, false);
    }

    private static ResultCode rc(ReturnPacket reply) {
        return ResultCode.valueOf(reply.getCode());
    }

    /** The first field of the first row of record i. */
    private Object value(ReturnPacket reply, int i) {
        return transcoder.decode(reply.rows.get(i).get(0).get(0));
    }

    private List<Object> rows(ReturnPacket reply, int i) {
        List<Object> rows = new ArrayList<Object>();
        for (List<byte[]> row : reply.rows.get(i)) {
            List<Object> fields = new ArrayList<Object>();
            for (byte[] field : row) {
                fields.add(transcoder.decode(field));
            }
            rows.add(fields);
        }
        return rows;
    }

    private List<DataEntry> entries(ReturnPacket reply, boolean list) {
        List<DataEntry> entries = new ArrayList<DataEntry>();
        for (int i = 0; i < reply.keys.size(); i++) {
            entries.add(new DataEntry(transcoder.decode(reply.keys.get(i)), list ? rows(reply, i) : value(reply, i)));
        }
        return entries;
    }

    /**
     * The version and fillCache arguments are ignored, so a put here never fails on a version
     * mismatch. Tair compares a nonzero version with the stored one and refuses the put when they
     * differ.
     */
    public ResultCode put(int namespace, Serializable key, Serializable value, int version, int expireTime, int timeout,
            boolean byTimeout, boolean fillCache) {
        RequestPutPacket packet = new RequestPutPacket(transcoder);
        packet.setKey(key);
        packet.setData(value);
        packet.setExpired(expireTime);
        return rc(call(namespace, key, packet, timeout, byTimeout));
    }

    public Result<DataEntry> get(int namespace, Serializable key, int timeout, boolean byTimeout) {
        BasePacket packet = new BasePacket(BasePacket.GET, transcoder).add(key, BasePacket.NO_ROWS);
        ReturnPacket reply = call(namespace, key, packet, timeout, byTimeout);
        List<DataEntry> entries = entries(reply, false);
        return new Result<DataEntry>(rc(reply), entries.isEmpty() ? null : entries.get(0));
    }

    /** The found entries in request order: SUCCESS if all, PARTSUCC if some, DATANOTEXSITS if none. */
    public Result<List<DataEntry>> mget(int namespace, List<? extends Object> keys, int timeout) {
        ReturnPacket reply = callMany(BasePacket.GET, namespace, keys, "", timeout);
        return new Result<List<DataEntry>>(rc(reply), entries(reply, false));
    }

    public ResultCode delete(int namespace, Serializable key, int timeout, boolean byTimeout) {
        BasePacket packet = new BasePacket(BasePacket.DELETE, transcoder).add(key, BasePacket.NO_ROWS);
        return rc(call(namespace, key, packet, timeout, byTimeout));
    }

    /** Adds value to the count, or to defaultValue where there is none; answers the new count. */
    public Result<Integer> incr(int namespace, Serializable key, int value, int defaultValue, int expireTime) {
        ReturnPacket reply = request(BasePacket.INCR, namespace, key, BasePacket.NO_ROWS, value, defaultValue, expireTime);
        return new Result<Integer>(rc(reply), reply.keys.isEmpty() ? null : (Integer) value(reply, 0));
    }

    public Result<Integer> getCount(int namespace, Serializable key) {
        ReturnPacket reply = request(BasePacket.GET_COUNT, namespace, key, BasePacket.NO_ROWS);
        return new Result<Integer>(rc(reply), reply.keys.isEmpty() ? null : (Integer) value(reply, 0));
    }

    /** The counts by the caller's own key objects; the code as for mget. */
    public Result<Map<Object, Integer>> mgetCount(int namespace, List<? extends Object> keys) {
        ReturnPacket reply = callMany(BasePacket.GET_COUNT, namespace, keys, "", timeout);
        Map<Object, Integer> counts = new HashMap<Object, Integer>();
        for (int i = 0; i < reply.keys.size(); i++) {
            counts.put(keys.get(reply.getIndex(i)), (Integer) value(reply, i));
        }
        return new Result<Map<Object, Integer>>(rc(reply), counts);
    }

    /** Runs a list command (ADD, GET or DEL); data is the new row, or the value that -f compares. */
    public Result<List<DataEntry>> listCmdOperator(int namespace, Serializable key, String cmd, List<Object> data,
            String schema) {
        BasePacket packet = new BasePacket(BasePacket.LIST, transcoder)
                .add(key, data == null ? BasePacket.NO_ROWS : Collections.singletonList(data));
        packet.text = cmd;
        ReturnPacket reply = call(namespace, key, packet, timeout, false);
        return new Result<List<DataEntry>>(rc(reply), entries(reply, true));
    }

    public Result<List<DataEntry>> mgetList(int namespace, List<? extends Object> keys, int timeout) {
        ReturnPacket reply = callMany(BasePacket.LIST, namespace, keys, "GET", timeout);
        return new Result<List<DataEntry>>(rc(reply), entries(reply, true));
    }

    /** Appends the row [value]; past maxSize rows the oldest go. */
    public ResultCode bigListAppend(int namespace, Serializable key, Object value, String schema, int maxSize) {
        return addItems(namespace, key, Collections.singletonList(value), maxSize, 0, 0);
    }

    /** Removes the rows whose field equals one of the values. */
    public ResultCode bigListDel(int namespace, Serializable key, List<Object> values, String schema, int field) {
        return rc(request(BasePacket.DEL_ROWS, namespace, key, BasePacket.column(values), field));
    }

    public ResultCode bigListRemoveList(int namespace, Serializable key) {
        return delete(namespace, key, timeout, false);
    }

    public Result<List<DataEntry>> bigListGet(int namespace, Serializable key, String schema, int offset, int limit) {
        return listCmdOperator(namespace, key, "GET -o " + offset + " -l " + limit, null, schema);
    }

    /** Runs the list command with no data; the value is the rows. */
    public Result<Object> sqlList(int namespace, Serializable key, String cmd, boolean flag) {
        Result<List<DataEntry>> result = listCmdOperator(namespace, key, cmd, null, null);
        return new Result<Object>(result.getRc(), result.getValue().isEmpty() ? null : result.getValue().get(0).getValue());
    }

    public Result<DataEntry> prefixGet(int namespace, byte[] prefix, byte[] subKey, boolean a, int timeout, boolean b) {
        return get(namespace, new MixedKey(transcoder, prefix, subKey), timeout, false);
    }

    /** The values whose prefix key has this prefix and a sub key in [start, end), from offset, at most limit. */
    public Result<List<DataEntry>> getRangeCmd(int namespace, byte[] prefix, byte[] start, byte[] end, int offset,
            int limit, short cmd, boolean a, boolean b) {
        List<List<Object>> bounds = new ArrayList<List<Object>>();
        bounds.add(Collections.<Object>singletonList(start));
        bounds.add(Collections.<Object>singletonList(end));
        ReturnPacket reply = request(BasePacket.RANGE, namespace, prefix, bounds, offset, limit);
        return new Result<List<DataEntry>>(rc(reply), entries(reply, false));
    }

    /** Items [offset, offset + count) in stored order. */
    public Result<DataEntry> getItems(int namespace, Serializable key, int offset, int count) {
        return items(namespace, key, "GET -o " + offset + " -l " + count, false);
    }

    /** Items [offset, offset + count) of the newest-first order. */
    public Result<DataEntry> getItemsInverseOrderI(int namespace, Serializable key, int offset, int count) {
        return items(namespace, key, "GET -o " + -(offset + count) + " -l " + count, true);
    }

    private Result<DataEntry> items(int namespace, Serializable key, String cmd, boolean reverse) {
        Result<List<DataEntry>> result = listCmdOperator(namespace, key, cmd, null, null);
        List<Object> items = new ArrayList<Object>();
        for (DataEntry entry : result.getValue()) {
            for (Object row : (List<?>) entry.getValue()) {
                items.add(((List<?>) row).get(0));
            }
        }
        if (items.isEmpty()) {
            return new Result<DataEntry>(result.getRc() == ResultCode.SUCCESS ? ResultCode.DATANOTEXSITS : result.getRc());
        }
        if (reverse) {
            Collections.reverse(items);
        }
        return new Result<DataEntry>(result.getRc(), new DataEntry(key, items));
    }

    /** Appends the items; past maxCount the oldest go. */
    public ResultCode addItems(int namespace, Serializable key, List<? extends Object> items, int maxCount, int version,
            int expireTime) {
        return rc(request(BasePacket.ADD_ROWS, namespace, key, BasePacket.column(items), maxCount, expireTime, 0));
    }

    /** As addItems, skipping the items already there. */
    public ResultCode uniqueAddItemsI(int namespace, Serializable key, List<? extends Object> items, int maxCount,
            int fillCache, int expireTime) {
        return rc(request(BasePacket.ADD_ROWS, namespace, key, BasePacket.column(items), maxCount, expireTime, 1));
    }

    public ResultCode removeFromItemsByValueI(int namespace, Serializable key, List<? extends Object> values,
            short itemFlag) {
        return rc(request(BasePacket.DEL_ROWS, namespace, key, BasePacket.column(values), 0));
    }
}
