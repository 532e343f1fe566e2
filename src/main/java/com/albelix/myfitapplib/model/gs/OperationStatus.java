/*
 * Maps each operation outcome to a lowercase string and back, using two hash maps filled once when
 * the class initialises.
 */
package com.albelix.myfitapplib.model.gs;

import java.util.HashMap;
import java.util.Map;

public enum OperationStatus {
    SUCCESS, FAILED, ABORTED;

    private static Map<String, OperationStatus> map_from_str = new HashMap<>(3);
    private static Map<OperationStatus, String> map_to_str;
    static { map_from_str.put("success", SUCCESS); map_from_str.put("failed", FAILED); map_from_str.put("aborted", ABORTED);
        map_to_str = new HashMap<>(3);
        for(Map.Entry<String, OperationStatus> entry : map_from_str.entrySet())
            map_to_str.put(entry.getValue(), entry.getKey());
    }

    /**
     * Exact-case lookup: "success" gives SUCCESS, while "Success" or an unknown string gives null.
     */
    public static OperationStatus getFromString(String str) {
        return map_from_str.get(str);
    }

    public String getToString() {
        return map_to_str.get(this);
    }
}
