// Stand-in (stubs/): not the real Tair client.
package com.taobao.tair.etc;

/**
 * Stand-in for the Tair client's exception: a connection could not be had.
 */
public class TairClientException extends Exception {
    private static final long serialVersionUID = 1L;

    public TairClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
