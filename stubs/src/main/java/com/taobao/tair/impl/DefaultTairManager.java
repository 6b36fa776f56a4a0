// Stand-in (stubs/): not the real Tair client.
package com.taobao.tair.impl;

/**
 * Stand-in for the Tair client's default manager.
 */
public class DefaultTairManager extends AbstractTairManager {

    public DefaultTairManager() {
        super("DefaultTairManager", false);
    }
}
