/*
 * Lenient map readers: absent or null values give "" as strings and 0 as ints.
 */
package com.tellerel.gamesdk.common.utils_base.util;

import java.util.Map;

public class MapUtil {
    public static String getString(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? "" : value.toString();
    }

    public static int getInt(Map<String, Object> map, String key) {
        try {
            // E.g. " 42 " gives 42, while "6.0" or "" give 0.
            return Integer.parseInt(getString(map, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
