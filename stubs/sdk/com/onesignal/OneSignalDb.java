// Stand-in for OneSignal's OneSignalDb (the OneSignal SDK is not in the build): tables of rows (column -> value), kept
// in memory for the process.
package com.onesignal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class OneSignalDb {
    private final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();

    public synchronized void insert(String table, Map<String, Object> row) {
        tables.computeIfAbsent(table, t -> new ArrayList<>()).add(row);
    }

    /** Rows of the table whose column equals value; all rows when column is null. */
    public synchronized List<Map<String, Object>> query(String table, String column, Object value) {
        List<Map<String, Object>> result = new ArrayList<>();
        List<Map<String, Object>> rows = tables.get(table);
        if (rows != null) {
            for (Map<String, Object> row : rows) {
                if (column == null || Objects.equals(row.get(column), value)) {
                    result.add(row);
                }
            }
        }
        return result;
    }

    /** Deletes the rows whose column equals value; returns how many. */
    public synchronized int delete(String table, String column, Object value) {
        List<Map<String, Object>> rows = tables.get(table);
        int count = 0;
        if (rows != null) {
            for (Iterator<Map<String, Object>> it = rows.iterator(); it.hasNext(); ) {
                if (Objects.equals(it.next().get(column), value)) {
                    it.remove();
                    count++;
                }
            }
        }
        return count;
    }
}
