// Stand-in (stubs/): not the real Tair server.
package com.taobao.tair.server;

import com.taobao.tair.ResultCode;
import com.taobao.tair.comm.Transcoder;
import com.taobao.tair.etc.CountData;
import com.taobao.tair.etc.MixedKey;
import com.taobao.tair.packet.BasePacket;
import com.taobao.tair.packet.PacketStreamer;
import com.taobao.tair.packet.ReturnPacket;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in Tair server, not the real one: the config server and the data server in one, on
 * 127.0.0.1, data in memory. Every group is answered with this server's own address, so all groups
 * share its data, kept apart by namespace. Argument: the port (default 5198).
 */
public class TairServer implements Runnable {
    static final int CONFIG_VERSION = 1;

    private final ServerSocket serverSocket;
    private final String address;
    private final Transcoder transcoder = new Transcoder();
    private final PacketStreamer streamer = new PacketStreamer();
    private final Map<Integer, Map<ByteBuffer, Item>> namespaces = new HashMap<Integer, Map<ByteBuffer, Item>>();

    /** A plain value (a counter is a value holding a CountData), or a list of rows. */
    private static class Item {
        byte[] key;
        byte[] value;
        List<List<byte[]>> rows;
        long expireAt;
    }

    /** A request answered with an error code. */
    private static class Refusal extends Exception {
        private static final long serialVersionUID = 1L;
        final ResultCode rc;

        Refusal(ResultCode rc) {
            this.rc = rc;
        }
    }

    /** The records of an answer, with the index of the request key each one answers. */
    private static class Answer {
        final ReturnPacket records = new ReturnPacket();
        final List<Integer> indexes = new ArrayList<Integer>();

        void add(int index, byte[] key, List<List<byte[]>> rows) {
            indexes.add(index);
            records.keys.add(key);
            records.rows.add(rows);
        }

        /** SUCCESS if every key asked for is answered, PARTSUCC if some, DATANOTEXSITS if none. */
        ReturnPacket reply(int asked) {
            ResultCode rc = indexes.isEmpty() ? ResultCode.DATANOTEXSITS
                    : indexes.size() < asked ? ResultCode.PARTSUCC : ResultCode.SUCCESS;
            int[] found = new int[indexes.size()];
            for (int i = 0; i < found.length; i++) {
                found[i] = indexes.get(i);
            }
            ReturnPacket reply = new ReturnPacket(rc, CONFIG_VERSION, found);
            reply.keys.addAll(records.keys);
            reply.rows.addAll(records.rows);
            return reply;
        }
    }

    public TairServer(int port) throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.bind(new InetSocketAddress("127.0.0.1", port));
        address = "127.0.0.1:" + serverSocket.getLocalPort();
    }

    public static void main(String[] args) throws IOException {
        TairServer server = new TairServer(args.length > 0 ? Integer.parseInt(args[0]) : 5198);
        System.out.println("Tair stand-in server ready on " + server.address);
        server.run();
    }

    /** Accepts connections until the server socket closes; each is served on a daemon thread. */
    public void run() {
        while (true) {
            final Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                return;
            }
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    serve(socket);
                }
            }, "tair-standin-" + socket.getPort());
            thread.setDaemon(true);
            thread.start();
        }
    }

    private void serve(Socket socket) {
        try {
            socket.setTcpNoDelay(true);
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            while (true) {
                BasePacket request = streamer.read(in);
                ReturnPacket reply;
                synchronized (namespaces) {
                    reply = handle(request);
                }
                streamer.write(out, reply);
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private ReturnPacket handle(BasePacket p) {
        try {
            switch (p.op) {
            case BasePacket.CONFIG:
                ReturnPacket config = new ReturnPacket(ResultCode.SUCCESS, CONFIG_VERSION);
                config.text = address;
                return config;
            case BasePacket.PUT:
                // Items here keep no version. In Tair, each write raises the item's version, and a
                // get returns that version along with the value.
                Item item = new Item();
                item.value = p.rows.get(0).get(0).get(0);
                item.expireAt = expireAt(p.numbers[0]);
                store(p.namespace, p.keys.get(0), item);
                return new ReturnPacket(ResultCode.SUCCESS, CONFIG_VERSION);
            case BasePacket.GET:
            case BasePacket.GET_COUNT:
                return get(p);
            case BasePacket.DELETE:
                boolean found = find(p.namespace, p.keys.get(0), null) != null;
                namespace(p.namespace).remove(id(p.keys.get(0)));
                return new ReturnPacket(found ? ResultCode.SUCCESS : ResultCode.DATANOTEXSITS, CONFIG_VERSION);
            case BasePacket.INCR:
                return incr(p);
            case BasePacket.LIST:
                return list(p);
            case BasePacket.ADD_ROWS:
                return addRows(p);
            case BasePacket.DEL_ROWS:
                return delRows(p);
            case BasePacket.RANGE:
                return range(p);
            default:
                throw new Refusal(ResultCode.CMDERROR);
            }
        } catch (Refusal e) {
            return new ReturnPacket(e.rc, CONFIG_VERSION);
        }
    }

    private Map<ByteBuffer, Item> namespace(int ns) {
        Map<ByteBuffer, Item> items = namespaces.get(ns);
        if (items == null) {
            items = new HashMap<ByteBuffer, Item>();
            namespaces.put(ns, items);
        }
        return items;
    }

    /** Keys compare by content; a String key and a byte[] key with the same bytes are the same key. */
    private static ByteBuffer id(byte[] key) {
        byte[] id = key.clone();
        if (id[0] == Transcoder.STRING) {
            id[0] = Transcoder.BYTES;
        }
        return ByteBuffer.wrap(id);
    }

    private static long expireAt(int seconds) {
        return seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : 0;
    }

    private static boolean expired(Item item) {
        return item.expireAt != 0 && System.currentTimeMillis() >= item.expireAt;
    }

    /**
     * The live item at the key, or null. list: true for a list, false for a value, null for either;
     * an item of the other kind is refused.
     */
    private Item find(int ns, byte[] key, Boolean list) throws Refusal {
        Item item = namespace(ns).get(id(key));
        if (item != null && expired(item)) {
            namespace(ns).remove(id(key));
            return null;
        }
        if (item != null && list != null && list != (item.rows != null)) {
            throw new Refusal(ResultCode.TYPENOTMATCH);
        }
        return item;
    }

    private void store(int ns, byte[] key, Item item) {
        item.key = key;
        namespace(ns).put(id(key), item);
    }

    private int count(Item item) throws Refusal {
        if (item.value[0] != Transcoder.COUNT) {
            throw new Refusal(ResultCode.TYPENOTMATCH);
        }
        return ((CountData) transcoder.decode(item.value)).getCount();
    }

    private List<List<byte[]>> single(byte[] field) {
        List<List<byte[]>> rows = new ArrayList<List<byte[]>>();
        rows.add(new ArrayList<byte[]>(Arrays.asList(field)));
        return rows;
    }

    private ReturnPacket get(BasePacket p) throws Refusal {
        Answer answer = new Answer();
        for (int i = 0; i < p.keys.size(); i++) {
            Item item = find(p.namespace, p.keys.get(i), false);
            if (item != null) {
                byte[] value = p.op == BasePacket.GET ? item.value : transcoder.encode(count(item));
                answer.add(i, item.key, single(value));
            }
        }
        return answer.reply(p.keys.size());
    }

    /** numbers: value, defaultValue, expireTime (for a new counter). */
    private ReturnPacket incr(BasePacket p) throws Refusal {
        Item item = find(p.namespace, p.keys.get(0), false);
        int count = p.numbers[0] + (item == null ? p.numbers[1] : count(item));
        if (item == null) {
            item = new Item();
            item.expireAt = expireAt(p.numbers[2]);
            store(p.namespace, p.keys.get(0), item);
        }
        item.value = transcoder.encode(new CountData(count));
        Answer answer = new Answer();
        answer.add(0, item.key, single(transcoder.encode(count)));
        return answer.reply(1);
    }

    private Item findOrCreateList(BasePacket p) throws Refusal {
        Item item = find(p.namespace, p.keys.get(0), true);
        if (item == null) {
            item = new Item();
            item.rows = new ArrayList<List<byte[]>>();
            store(p.namespace, p.keys.get(0), item);
        }
        return item;
    }

    /** Whether the row has a field F and it equals the value. */
    private static boolean fieldEquals(List<byte[]> row, int field, byte[] value) {
        return field < row.size() && Arrays.equals(row.get(field), value);
    }

    private static boolean sameRow(List<byte[]> a, List<byte[]> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (!Arrays.equals(a.get(i), b.get(i))) {
                return false;
            }
        }
        return true;
    }

    /** numbers: maxCount, expireTime, unique (1: rows already there are skipped). */
    private ReturnPacket addRows(BasePacket p) throws Refusal {
        Item item = findOrCreateList(p);
        for (List<byte[]> row : p.rows.get(0)) {
            boolean there = false;
            for (List<byte[]> old : item.rows) {
                there |= sameRow(old, row);
            }
            if (p.numbers[2] == 0 || !there) {
                item.rows.add(row);
            }
        }
        while (item.rows.size() > p.numbers[0]) {
            item.rows.remove(0);
        }
        item.expireAt = expireAt(p.numbers[1]);
        return new ReturnPacket(ResultCode.SUCCESS, CONFIG_VERSION);
    }

    /** numbers: the field; removes the rows whose field equals the one of a request row. */
    private ReturnPacket delRows(BasePacket p) throws Refusal {
        Item item = find(p.namespace, p.keys.get(0), true);
        if (item == null) {
            return new ReturnPacket(ResultCode.DATANOTEXSITS, CONFIG_VERSION);
        }
        int field = p.numbers[0];
        for (Iterator<List<byte[]>> it = item.rows.iterator(); it.hasNext();) {
            List<byte[]> row = it.next();
            for (List<byte[]> value : p.rows.get(0)) {
                if (fieldEquals(row, field, value.get(0))) {
                    it.remove();
                    break;
                }
            }
        }
        return new ReturnPacket(ResultCode.SUCCESS, CONFIG_VERSION);
    }

    /**
     * A list command: ADD, GET or DEL and its options, words split on runs of blanks. The data of
     * the first record is the new row (ADD) or holds the value that -f compares.
     */
    private ReturnPacket list(BasePacket p) throws Refusal {
        String[] words = p.text.trim().split("\\s+");
        String verb = words[0];
        Map<String, Integer> options = new HashMap<String, Integer>();
        for (int i = 1; i < words.length; i++) {
            if (words[i].equals("-c")) {
                options.put("-c", 1);
            } else if (words[i].matches("-[oluEfp]") && i + 1 < words.length && words[i + 1].matches("-?\\d+")) {
                options.put(words[i], Integer.valueOf(words[++i]));
            } else {
                throw new Refusal(ResultCode.CMDERROR);
            }
        }
        List<byte[]> data = p.rows.get(0).isEmpty() ? null : p.rows.get(0).get(0);
        boolean filter = options.containsKey("-f");
        if (!verb.matches("ADD|GET|DEL") || (filter && (data == null || !Integer.valueOf(1).equals(options.get("-p"))))
                || (verb.equals("ADD") && data == null)) {
            throw new Refusal(ResultCode.CMDERROR);
        }
        if (verb.equals("ADD")) {
            return add(p, data, options);
        }
        int offset = options.containsKey("-o") ? options.get("-o") : 0;
        int field = filter ? options.get("-f") : 0;
        Answer answer = new Answer();
        for (int i = 0; i < p.keys.size(); i++) {
            Item item = find(p.namespace, p.keys.get(i), true);
            if (item == null) {
                continue;
            }
            int size = item.rows.size();
            long start = offset >= 0 ? offset : size + offset;
            long end = options.containsKey("-l") ? start + options.get("-l") : size;
            List<List<byte[]>> selected = new ArrayList<List<byte[]>>();
            for (long r = Math.max(0, start); r < Math.min(size, end); r++) {
                List<byte[]> row = item.rows.get((int) r);
                if (!filter || fieldEquals(row, field, data.get(0))) {
                    selected.add(row);
                }
            }
            if (verb.equals("DEL")) {
                item.rows.removeAll(selected);
            }
            answer.add(i, item.key, options.containsKey("-c") ? single(transcoder.encode(selected.size())) : selected);
        }
        return answer.reply(p.keys.size());
    }

    /** ADD -o N [-u F] [-E S]: N >= 0 inserts before row N, N < 0 counts from the end (-1 appends). */
    private ReturnPacket add(BasePacket p, List<byte[]> row, Map<String, Integer> options) throws Refusal {
        Item item = findOrCreateList(p);
        Integer unique = options.get("-u");
        if (unique != null) {
            for (Iterator<List<byte[]>> it = item.rows.iterator(); it.hasNext();) {
                List<byte[]> old = it.next();
                if (unique < row.size() && fieldEquals(old, unique, row.get(unique))) {
                    it.remove();
                }
            }
        }
        int size = item.rows.size();
        int offset = options.containsKey("-o") ? options.get("-o") : -1;
        item.rows.add(offset >= 0 ? Math.min(offset, size) : Math.max(0, size + offset + 1), row);
        if (options.containsKey("-E")) {
            item.expireAt = expireAt(options.get("-E"));
        }
        Answer answer = new Answer();
        answer.add(0, item.key, single(row.get(0)));
        return answer.reply(1);
    }

    /**
     * The values whose prefix key has the request's prefix and a sub key in [start, end), in sub key
     * order, from offset, at most limit. numbers: offset, limit.
     */
    private ReturnPacket range(BasePacket p) throws Refusal {
        byte[] prefix = (byte[]) transcoder.decode(p.keys.get(0));
        String start = hex((byte[]) transcoder.decode(p.rows.get(0).get(0).get(0)));
        String end = hex((byte[]) transcoder.decode(p.rows.get(0).get(1).get(0)));
        TreeMap<String, Item> matches = new TreeMap<String, Item>();
        for (Item item : new ArrayList<Item>(namespace(p.namespace).values())) {
            if (item.key[0] == Transcoder.MIXED && find(p.namespace, item.key, null) != null && item.value != null) {
                MixedKey key = (MixedKey) transcoder.decode(item.key);
                String sub = hex(key.getSubKey());
                if (Arrays.equals(key.getPrefix(), prefix) && sub.compareTo(start) >= 0 && sub.compareTo(end) < 0) {
                    matches.put(sub, item);
                }
            }
        }
        Answer answer = new Answer();
        int skip = p.numbers[0];
        for (Item item : matches.values()) {
            if (skip-- <= 0 && answer.indexes.size() < p.numbers[1]) {
                answer.add(0, item.key, single(item.value));
            }
        }
        return answer.reply(answer.indexes.isEmpty() ? 1 : answer.indexes.size());
    }

    /** Hex digits sort as the unsigned bytes do. */
    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
