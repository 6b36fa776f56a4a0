// Stand-in (stubs/): not the real Tair client.
package com.taobao.tair.comm;

import com.taobao.tair.packet.BasePacket;
import com.taobao.tair.packet.PacketStreamer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Stand-in for the Tair client's connection: one socket to one server, a request at a time.
 */
public class TairClient {
    private final Socket socket;
    private final DataInputStream in;
    private final DataOutputStream out;
    private final PacketStreamer streamer;

    TairClient(String host, int port, int timeout, PacketStreamer streamer) throws IOException {
        this.streamer = streamer;
        socket = new Socket();
        socket.setTcpNoDelay(true);
        socket.connect(new InetSocketAddress(host, port), timeout);
        in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
    }

    /**
     * Sends the packet and waits at most timeout milliseconds for the reply. A broken connection or
     * no reply in time gives null and closes the connection, so a late reply is never read as the
     * answer to another request.
     */
    public synchronized BasePacket invoke(BasePacket packet, int timeout) {
        try {
            socket.setSoTimeout(timeout);
            streamer.write(out, packet);
            return streamer.read(in);
        } catch (IOException e) {
            close();
            return null;
        }
    }

    public boolean isClosed() {
        return socket.isClosed();
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException e) {
            // already gone
        }
    }
}
