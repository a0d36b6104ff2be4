/*
 * Exposes one oid string through getOid; nothing here assigns it.
 */
package com.tellerel.gamesdk.bean;

public class SdkPayBean {
    private String oid;

    public String getOid() {
        return oid;
    }
}
