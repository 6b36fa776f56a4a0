// Stand-in (stubs/): not the real Tair client.
package com.taobao.tair.comm;

import com.taobao.tair.etc.TairClientException;
import com.taobao.tair.packet.PacketStreamer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Tair client's connection factory: one open connection per "host:port" address,
 * reused until it breaks or is closed.
 */
public class TairClientFactory {
    private final Map<String, TairClient> clients = new HashMap<String, TairClient>();

    /** A null, malformed or refused address throws. */
    public synchronized TairClient get(String address, int timeout, PacketStreamer streamer) throws TairClientException {
        TairClient client = clients.get(address);
        if (client != null && !client.isClosed()) {
            return client;
        }
        try {
            int colon = address.lastIndexOf(':');
            client = new TairClient(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)), timeout,
                    streamer);
        } catch (IOException | RuntimeException e) {
            throw new TairClientException("can't connect to " + address, e);
        }
        clients.put(address, client);
        return client;
    }

    /** Closes every connection; the next get connects again. */
    public synchronized void close() {
        for (TairClient client : clients.values()) {
            client.close();
        }
        clients.clear();
    }
}
