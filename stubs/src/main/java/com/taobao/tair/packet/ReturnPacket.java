// Stand-in (stubs/): not the real Tair client.
package com.taobao.tair.packet;

import com.taobao.tair.ResultCode;

/**
 * Stand-in for the Tair client's reply: numbers are the code, the server's config version, then
 * for each record the index of the request key that it answers; the text is the message.
 */
public class ReturnPacket extends BasePacket {

    public ReturnPacket() {
        super(RETURN, null);
    }

    public ReturnPacket(ResultCode rc, int configVersion, int... indexes) {
        this();
        numbers = new int[indexes.length + 2];
        numbers[0] = rc.getCode();
        numbers[1] = configVersion;
        System.arraycopy(indexes, 0, numbers, 2, indexes.length);
        text = rc.getMessage();
    }

    public int getCode() {
        return numbers[0];
    }

    public String getMsg() {
        return text;
    }

    public int getConfigVersion() {
        return numbers[1];
    }

    /** The index of the request key that record i answers. */
    public int getIndex(int i) {
        return numbers[i + 2];
    }
}
