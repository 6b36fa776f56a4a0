// Stand-in (stubs/): not the real Tair client.
package com.taobao.tair;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Tair client's result code: only the codes this project and the stand-in server
 * use. valueOf gives back the same instance as the constant, so callers may compare with ==.
 */
public class ResultCode {
    private static final Map<Integer, ResultCode> CODES = new HashMap<Integer, ResultCode>();

    public static final ResultCode SUCCESS = new ResultCode(0, "success");
    public static final ResultCode DATANOTEXSITS = new ResultCode(1, "data not exists");
    public static final ResultCode PARTSUCC = new ResultCode(2, "partly success");
    public static final ResultCode CONNERROR = new ResultCode(-1, "connection error or timeout");
    public static final ResultCode NSERROR = new ResultCode(-2, "namespace out of 0..1023");
    public static final ResultCode KEYTOLARGE = new ResultCode(-3, "key too large");
    public static final ResultCode VALUETOLARGE = new ResultCode(-4, "value too large");
    public static final ResultCode SERIALIZEERROR = new ResultCode(-5, "serialize error");
    public static final ResultCode CMDERROR = new ResultCode(-6, "invalid command");
    public static final ResultCode TYPENOTMATCH = new ResultCode(-7, "the key holds another type of data");

    private final int code;
    private final String message;

    private ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
        CODES.put(code, this);
    }

    public static ResultCode valueOf(int code) {
        ResultCode rc = CODES.get(code);
        return rc != null ? rc : new ResultCode(code, "unknown code");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** A missing key is a success with a null value; PARTSUCC and the errors are not. */
    public boolean isSuccess() {
        return this == SUCCESS || this == DATANOTEXSITS;
    }

    @Override
    public String toString() {
        return "code=" + code + ", msg=" + message;
    }
}
