package app.support;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    /**
     * Reads in a boolean from JSON without throwing JSONException
     * @param json the JsonObject to inspect
     * @param key the key to try
     * @return a Boolean or null if the key isn't found or isn't a boolean
     */
    public static Boolean getBooleanOrNull(JSONObject json, String key) {
        Boolean booleanValue = null;
        if (json != null && json.has(key)) {
            try {
                booleanValue = json.getBoolean(key);
            } catch (JSONException e) {
                booleanValue = null;
            }
        }
        return booleanValue;
    }

    /**
     * Reads in a Integer from JSON without throwing JSONException
     * @param json the JsonObject to inspect
     * @param key the key to try
     * @return an Integer or null if the key isn't found or isn't an integer
     */
    public static Integer getIntegerOrNull(JSONObject json, String key) {
        Integer integerValue = null;
        if (json != null && json.has(key)) {
            try {
                // getInt may coerce numeric strings or truncate doubles, so a value that is not
                // strictly an integer can still yield a result.
                integerValue = json.getInt(key);
            } catch (JSONException e) {
                integerValue = null;
            }
        }
        return integerValue;
    }

    /**
     * Reads in a Long from JSON without throwing JSONException
     * @param json the JsonObject to inspect
     * @param key the key to try
     * @return a Long or null if the key isn't found or isn't a long
     */
    public static Long getLongOrNull(JSONObject json, String key) {
        Long longValue = null;
        if (json != null && json.has(key)) {
            try {
                longValue = json.getLong(key);
            } catch (JSONException e) {
                longValue = null;
            }
        }
        return longValue;
    }

    /**
     * Gets a String value from JSON
     * @param json the JsonObject to inspect
     * @param key the key to find
     * @return a String value or null if not found
     */
    public static String getStringOrNull(JSONObject json, String key) {
        String result = null;
        if (json != null && json.has(key)) {
            // Passing null as the fallback keeps a present-but-unconvertible value from turning
            // into an empty string.
            result = json.optString(key, null);
        } //else key not present
        return result;
    }

    /**
     * Merges one JSONObject into another, recursing into non-empty nested JSONObjects
     * @param destination Destination of the merge
     * @param source The source
     * @throws JSONException thrown on put methods
     */
    public static void mergeJson(JSONObject destination,
                                 JSONObject source) throws JSONException {
        // A null on either side makes the merge a silent no-op.
        if (destination == null || source == null) {
            return;
        }
        Iterator<String> iterator = source.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = source.get(key);
            // Empty source objects skip recursion and are put as-is, so an empty source object
            // overwrites the destination's nested object with an empty one.
            if (value instanceof JSONObject && ((JSONObject) value).length() > 0) {
                // Any non-object or missing value at this key in the destination is replaced by a
                // fresh object, so nested keys from the source never land inside a scalar.
                JSONObject existingJson = destination.has(key) && destination.get(key) instanceof JSONObject ?
                        destination.getJSONObject(key) : null;
                if (existingJson == null) {
                    existingJson = new JSONObject();
                }
                mergeJson(existingJson, (JSONObject) value);
                // Re-putting is needed when existingJson was newly created; for an existing nested
                // object it stores the same instance again.
                destination.put(key, existingJson);
            } else {
                // Scalars, arrays and empty objects from the source overwrite the destination
                // value; arrays are not merged element by element.
                destination.put(key, value);
            }
        }
    }

    /**
     * Accepts a JSONObject and an string key plus a JSONObject to store as a new JSONObject sub-tree
     * if the passed in JSONObject is "empty" (i.e. has no keys) the key is not added to the JSONObject
     * instance
     *
     * @param container JSONObject into which to insert the sub-tree
     * @param key String key with which to store the sub-tree
     * @param value JSONObject sub-tree
     *
     * @throws JSONException thrown on put
     */
    public static void putNonEmptyJson(JSONObject container, String key,
                                        JSONObject value) throws JSONException {
        if (container == null) {
            return;
        }
        if (value == null) {
            return;
        }

        // An object with zero keys is skipped, so the key stays absent rather than mapping to an
        // empty object.
        if (value.length() < 1) {
            //we don't include empty JSONObject's;
            return;
        }

        container.put(key, value);
    }
}
