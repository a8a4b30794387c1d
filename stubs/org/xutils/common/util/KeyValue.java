// Stand-in for xUtils3 (not served): a name/value pair (DbManager.update columns, request parameters).
package org.xutils.common.util;

public class KeyValue {
    public final String key;
    public final Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getValueStr() {
        return value == null ? null : value.toString();
    }
}
