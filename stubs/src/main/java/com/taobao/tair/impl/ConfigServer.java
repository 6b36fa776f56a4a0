// Stand-in (stubs/): not the real Tair client.
package com.taobao.tair.impl;

import com.taobao.tair.ResultCode;
import com.taobao.tair.comm.TairClientFactory;
import com.taobao.tair.etc.TairClientException;
import com.taobao.tair.packet.BasePacket;
import com.taobao.tair.packet.PacketStreamer;
import com.taobao.tair.packet.ReturnPacket;

import java.util.List;

/**
 * Stand-in for the Tair client's config server link: asks the config servers, in list order, which
 * data server holds the group, and asks again when a reply carries another config version.
 */
public class ConfigServer {
    private final String groupName;
    private final List<String> servers;
    private final TairClientFactory clientFactory;
    private final PacketStreamer packetStreamer;
    private final int timeout;
    private volatile String dataServer;
    private volatile int configVersion = -1;

    ConfigServer(String groupName, List<String> servers, TairClientFactory clientFactory, PacketStreamer packetStreamer,
            int timeout) {
        this.groupName = groupName;
        this.servers = servers;
        this.clientFactory = clientFactory;
        this.packetStreamer = packetStreamer;
        this.timeout = timeout;
    }

    /** Null or unreachable config servers are skipped; false when none answers. */
    synchronized boolean retrieveConfigure() {
        BasePacket request = new BasePacket(BasePacket.CONFIG, null);
        request.text = groupName == null ? "" : groupName;
        for (String server : servers) {
            if (server == null) {
                continue;
            }
            try {
                BasePacket reply = clientFactory.get(server, timeout, packetStreamer).invoke(request, timeout);
                if (reply instanceof ReturnPacket && ((ReturnPacket) reply).getCode() == ResultCode.SUCCESS.getCode()) {
                    dataServer = reply.text;
                    configVersion = ((ReturnPacket) reply).getConfigVersion();
                    return true;
                }
            } catch (TairClientException e) {
                // try the next one
            }
        }
        return false;
    }

    /** The group's data server, asking the config servers when none is known yet; null when none answers. */
    String getDataServer() {
        if (dataServer == null) {
            retrieveConfigure();
        }
        return dataServer;
    }

    public void checkConfigVersion(int version) {
        if (version != configVersion) {
            retrieveConfigure();
        }
    }
}
