/*
 * Host-relative server paths for channel config and order creation.
 */
package com.tellerel.gamesdk.common.utils_base.net.api;

public class ApiPath {
    public static final String CHANNEL_CONFIG = "/sdk/channel/config";
    public static final String CREATE_ORDER = "/sdk/order/create";
}
