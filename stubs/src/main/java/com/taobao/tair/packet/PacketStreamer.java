// Stand-in (stubs/): not the real Tair client.
package com.taobao.tair.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tair client's packet streamer: writes and reads packets on a connection.
 */
public class PacketStreamer {

    public void write(DataOutputStream out, BasePacket p) throws IOException {
        out.writeInt(p.op);
        out.writeInt(p.namespace);
        out.writeUTF(p.text);
        out.writeInt(p.numbers.length);
        for (int n : p.numbers) {
            out.writeInt(n);
        }
        out.writeInt(p.keys.size());
        for (int i = 0; i < p.keys.size(); i++) {
            writeBytes(out, p.keys.get(i));
            out.writeInt(p.rows.get(i).size());
            for (List<byte[]> row : p.rows.get(i)) {
                out.writeInt(row.size());
                for (byte[] field : row) {
                    writeBytes(out, field);
                }
            }
        }
        out.flush();
    }

    public BasePacket read(DataInputStream in) throws IOException {
        int op = in.readInt();
        BasePacket p = op == BasePacket.RETURN ? new ReturnPacket() : new BasePacket(op, null);
        p.namespace = in.readInt();
        p.text = in.readUTF();
        p.numbers = new int[in.readInt()];
        for (int i = 0; i < p.numbers.length; i++) {
            p.numbers[i] = in.readInt();
        }
        for (int records = in.readInt(); records > 0; records--) {
            p.keys.add(readBytes(in));
            List<List<byte[]>> rows = new ArrayList<List<byte[]>>();
            for (int n = in.readInt(); n > 0; n--) {
                List<byte[]> row = new ArrayList<byte[]>();
                for (int fields = in.readInt(); fields > 0; fields--) {
                    row.add(readBytes(in));
                }
                rows.add(row);
            }
            p.rows.add(rows);
        }
        return p;
    }

    private static void writeBytes(DataOutputStream out, byte[] b) throws IOException {
        out.writeInt(b.length);
        out.write(b);
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return b;
    }
}
