/*
 * Turns a remote config string into a flat list of AdSpec, ordered by each id's index within its
 * slot. parseConfig splits the string into slots on '^', splits each slot name from its params on
 * ':', and splits the params on '&' and '='. parseAdSpecs then looks up each slot name in the
 * caller's template map. addSpecs makes one spec per comma-separated id and files it under that
 * id's index in a TreeMap, and flattenSpecs joins those buckets in ascending index. For
 * "abn:ids=a,b^abb:ids=c" the result is a, c, b, because every slot's first id comes before any
 * second id.
 */
package ads;

import android.text.TextUtils;

import app.util.ConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Parses ad config strings of the form
 * slot:key=value&key=value^slot:key=value...
 */
public class AdConfigParser {
    /**
     * Slot names in the config string must match these keys exactly, case included.
     */
    public final static String SPEC_FORMAT_AB_NATIVE = "abn";
    public final static String SPEC_FORMAT_AB_INTERSTITIAL = "abf";
    public final static String SPEC_FORMAT_AB_BANNER = "abb";
    public final static String SPEC_FORMAT_AB_REWARD = "abr";
    public final static String SPEC_FORMAT_APP_OPEN = "abo";

    public final static String SPEC_FORMAT_FAN_NATIVE = "fann";
    public final static String SPEC_FORMAT_FAN_INTERSTITIAL = "fanf";


    /**
     * Parameter names recognised inside a slot. Any other key is parsed but never read.
     */
    private final static String SPEC_PARAM_AD_IDS = "ids";
    private final static String SPEC_PARAM_WIDTH = "width";
    private final static String SPEC_PARAM_HEIGHT = "height";
    private final static String SPEC_PARAM_OPTION = "option";
    private final static String SPEC_PARAM_EXPIRE = "expire";
    private final static String SPEC_PARAM_TIMEOUT = "timeout";
    private final static String SPEC_PARAM_ORDER = "order";


    /**
     * Returns an empty list, never null, when the config value is empty or when no slot matches a
     * template.
     */
    public static List<AdSpec> parseAdSpecs(String configKey, Map<String, AdSpec> factories) {
        // position of the id within its slot -> specs at that position, sorted by position
        TreeMap<Integer, List<AdSpec>> orderedSpecs = new TreeMap<>();
        // parseConfig returns null for an empty or missing string, which the size check below also
        // covers.
        Map<String, Map<String, String>> result = parseConfig(ConfigUtils.getString(configKey));
        if (result != null && result.size() > 0) {
            for (Map.Entry<String, Map<String, String>> entry : result.entrySet()) {
                String key = entry.getKey();
                Map<String, String> value = entry.getValue();
                // A slot name with no template gives null here, and addSpecs then adds nothing for
                // it.
                AdSpec spec = factories.get(key);
                addSpecs(spec, value, orderedSpecs);
            }
        }

        return flattenSpecs(orderedSpecs);
    }

    /**
     * Missing or unparseable params fall back: width and height to the template, expire and
     * timeout to -1, option to -1 and order to 1. Because the timeout is always passed on, a
     * parsed spec has timeout -1 unless the slot sets one, not the builder's three-minute default.
     */
    public static void addSpecs(AdSpec spec, Map<String, String> params, Map<Integer, List<AdSpec>> orderedSpecs) {
        if (spec != null) {
            // A slot without an ids parameter contributes no specs at all.
            String ids = getStringOr(params, SPEC_PARAM_AD_IDS, null);
            int width = getIntOr(params, SPEC_PARAM_WIDTH, spec.width);
            int height = getIntOr(params, SPEC_PARAM_HEIGHT, spec.height);
            long expire = getLongOr(params, SPEC_PARAM_EXPIRE, -1L);
            long timeout = getLongOr(params, SPEC_PARAM_TIMEOUT, -1L);
            int option = getIntOr(params, SPEC_PARAM_OPTION, -1);
            int order = getIntOr(params, SPEC_PARAM_ORDER, 1);

            String[] idsArray = null;
            if (ids != null) {
                // String.split drops trailing empty strings, so "a,b," yields two ids.
                idsArray = ids.split(",");
            }
            if (idsArray != null) {
                for (int i = 0; i < idsArray.length; i++) {
                    List<AdSpec> listSpecs = orderedSpecs.get(i);
                    if (listSpecs == null) {
                        listSpecs = new ArrayList<>();
                    }

                    // Every id of one slot shares that slot's params; only id and position differ.
                    listSpecs.add(new AdSpec.AdSpecBuilder()
                            .withId(idsArray[i])
                            .withPosition(i)
                            .withExpireMillis(expire)
                            .withLoader(spec.loader)
                            .withViewFactory(spec.viewFactory)
                            .withWidth(width)
                            .withHeight(height)
                            .withOption(option)
                            .withOrder(order)
                            .withTimeoutMillis(timeout)
                            .build()
                    );
                    // The list is put back on every pass because it may have just been created.
                    orderedSpecs.put(i, listSpecs);
                }
            }
        }
    }

    /**
     * Keeps defVal when params is null, the key is absent or the value is not a number. For
     * example, "height=abc" keeps the template height.
     */
    public static int getIntOr(Map<String, String> params, String key, int defVal) {
        int val = defVal;
        if (params != null && params.containsKey(key)) {
            try {
                val = Integer.parseInt(params.get(key));
            } catch (Exception e) {
            }
        }
        return val;
    }

    /**
     * Same fallback rule as getIntOr, parsing a long instead.
     */
    public static long getLongOr(Map<String, String> params, String key, long defVal) {
        long val = defVal;
        if (params != null && params.containsKey(key)) {
            try {
                val = Long.parseLong(params.get(key));
            } catch (Exception ignored) {
            }
        }
        return val;
    }

    public static String getStringOr(Map<String, String> params, String key, String defVal) {
        String val = defVal;
        if (params != null && params.containsKey(key)) {
            val = params.get(key);
        }
        return val;
    }

    /**
     * The output order follows the map's iteration order: ascending index for the TreeMap that
     * parseAdSpecs passes, and slot order within each bucket.
     */
    public static List<AdSpec> flattenSpecs(Map<Integer, List<AdSpec>> map) {
        List<AdSpec> specs = new ArrayList<>();
        if (!map.isEmpty()) {
            for (Map.Entry<Integer, List<AdSpec>> entry : map.entrySet()) {
                specs.addAll(entry.getValue());
            }
        }
        return specs;
    }

    /**
     * key=value&key1=value1&key2=value2
     */
    public static void parseParams(String paramatersString, Map<String, String> params) {
        // An empty or null string leaves params untouched.
        if (TextUtils.isEmpty(paramatersString)) {
            return;
        }

        try {
            String[] parametersString = paramatersString.split("&");
            for (String ps : parametersString) {
                // "a=b=c" stores a→b and drops c, and a pair with no '=' is skipped. A later
                // duplicate key overwrites an earlier one.
                String[] keyValue = ps.split("=");
                if (keyValue.length < 2) {
                    continue;
                }
                params.put(keyValue[0], keyValue[1]);
            }
        } catch (Exception e) {
        }
    }

    // slot:key=value&key=value^slot:key=value...
    public static Map<String, Map<String, String>> parseConfig(String adConfigStr) {
        Map<String, Map<String, String>> result = null;
        if (!TextUtils.isEmpty(adConfigStr)) {
            result = new LinkedHashMap<>();

            // The '^' is escaped because split takes a regex.
            String[] slotParams = adConfigStr.split("\\^");
            for (String slotStr : slotParams) {
                // Only the first two colon-separated parts are used, and a slot with no ':' gets
                // empty params.
                String[] strings = slotStr.split(":");
                String slotConfigId = strings[0];
                Map<String, String> parameters = new HashMap<>();
                if (strings.length > 1) {
                    parseParams(strings[1], parameters);
                }
                // A repeated slot name replaces the earlier params but keeps the first
                // occurrence's position in the LinkedHashMap.
                result.put(slotConfigId, parameters);
            }
        }
        return result;
    }

}
