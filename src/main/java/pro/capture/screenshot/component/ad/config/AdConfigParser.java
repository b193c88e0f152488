/*
 * Turns a config string into an ordered list of AdConfig entries. loadConfigs reads the string for
 * key from ConfigUtils and splits it into named groups with key=value parameters. It looks each
 * group name up in availables and expands every known group's comma-separated id list into one
 * AdConfig per id, with the id's index as its priority. Entries are bucketed by that index in a
 * TreeMap. Flattening therefore gives every group's first id, then every second id, and so on,
 * with groups in string order inside each bucket. Unknown group names are skipped.
 */
package pro.capture.screenshot.component.ad.config;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

import pro.capture.screenshot.component.ad.AdConfig;
import app.util.ConfigUtils;

public class AdConfigParser {
    /**
     * Parses "a=1&b=2" into the map. A pair without a value, such as "a" or "a=", throws an
     * out-of-bounds exception that stops parsing but keeps the pairs already added.
     */
    private static void parseParams(String paramsString,
                                    Map<String, String> params) {
        if (TextUtils.isEmpty(paramsString)) {
            return;
        }
        try {
            String[] ps = paramsString.split("&");
            for (String s : ps) {
                String[] tmp_ = s.split("=");
                params.put(tmp_[0], tmp_[1]);
            }
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * Example: "fb:ids=x,y^adm:ids=z", with both names in availables, yields x (priority 0), z
     * (priority 0), y (priority 1).
     */
    public static List<AdConfig> loadConfigs(String key, Map<String, IdAdConfig> availables) {
        Map<Integer, List<AdConfig>> configs = new TreeMap<>();
        Map<String, Map<String, String>> groups = parseGroups(ConfigUtils.getString(key));
        // parseGroups returns null for an empty or missing string, which gives an empty list.
        if (null != groups && groups.size() > 0) {
            Iterator<Entry<String, Map<String, String>>> iterator = groups.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<String, Map<String, String>> entry = iterator.next();
                String groupName = entry.getKey();
                Map<String, String> groupParams = entry.getValue();
                IdAdConfig adConfig = availables.get(groupName);
                addConfigs(adConfig, groupParams, configs);
            }
        }
        return flatten(configs);
    }

    private static List<AdConfig> flatten(Map<Integer, List<AdConfig>> configs) {
        List<AdConfig> result = new ArrayList<>();
        if (!configs.isEmpty()) {
            for (Map.Entry<Integer, List<AdConfig>> entry : configs.entrySet()) {
                result.addAll(entry.getValue());
            }
        }
        return result;
    }

    /**
     * A missing or non-numeric value falls back to def.
     */
    private static int getIntParam(Map<String, String> groupParams, String key, int def) {
        if (groupParams != null && groupParams.containsKey(key)) {
            try {
                return Integer.parseInt(groupParams.get(key));
            } catch (Exception e) {
            }
        }

        return def;
    }

    private static long getLongParam(Map<String, String> groupParams, String key, long def) {
        if (groupParams != null && groupParams.containsKey(key)) {
            try {
                return Long.parseLong(groupParams.get(key));
            } catch (Exception e) {
            }
        }

        return def;
    }

    private static void addConfigs(IdAdConfig adConfig, Map<String, String> groupParams, Map<Integer, List<AdConfig>> configs) {
        if (adConfig != null) {
            String uiType = getStringParam(groupParams, "layout", null);
            String[] idArray = null;
            // Group parameters override the defaults from the registered IdAdConfig. The layout
            // parameter has no default and stays null when absent.
            String ids = getStringParam(groupParams, "ids", adConfig.ids);
            long expire = getLongParam(groupParams, "expire", adConfig.expire);
            int width = getIntParam(groupParams, "width", adConfig.width);
            int height = getIntParam(groupParams, "height", adConfig.height);
            int option = getIntParam(groupParams, "option", adConfig.option);
            int order = getIntParam(groupParams, "order", adConfig.order);
            int cacheSize = getIntParam(groupParams, "cacheSize", adConfig.cacheSize);
            boolean animation = getBooleanParam(groupParams, "animation", true);

            if (ids != null) {
                idArray = ids.split(",");
            }

            if (idArray != null) {
                for (int k = 0; k < idArray.length; k++) {
                    // Bucket k collects the k-th id of every group, so all entries in one bucket
                    // share priority k.
                    List<AdConfig> configList = configs.get(k);
                    if (configList == null) {
                        configList = new ArrayList<>();
                    }
                    // The parsed values go to differently named builder setters: option to
                    // setCloseStyle, order to setRefreshCount, animation to setEnabled and
                    // cacheSize to setLayoutType.
                    AdConfig config = new AdConfig.AdConfigBuilder()
                            .setId(idArray[k])
                            .setPriority(k)
                            .setTimeout(expire)
                            .setTag(uiType)
                            .setNodeBuilder(adConfig.creator)
                            .setViewFactory(adConfig.renderer)
                            .setWidth(width)
                            .setHeight(height)
                            .setCloseStyle(option)
                            .setRefreshCount(order)
                            .setEnabled(animation)
                            .setLayoutType(cacheSize)
                            .build();
                    configList.add(config);
                    configs.put(k, configList);
                }
            }
        }
    }

    private static boolean getBooleanParam(Map<String, String> groupParams, String key, boolean def) {
        if (groupParams != null && groupParams.containsKey(key)) {
            try {
                // parseBoolean does not throw. It returns true only for "true", ignoring case, so
                // any other present value gives false rather than def.
                return Boolean.parseBoolean(groupParams.get(key));
            } catch (Exception e) {
                /// do nothing.
            }
        }
        return def;
    }

    private static String getStringParam(Map<String, String> groupParams, String key, String def) {
        if (groupParams != null && groupParams.containsKey(key)) {
            return groupParams.get(key);
        }
        return def;
    }

    /**
     * Groups are split on "^" and the name from its parameters on ":", e.g. "fb:ids=a,b^x" gives
     * {fb: {ids: "a,b"}, x: {}}. A repeated name keeps its first position but takes the later
     * parameters.
     */
    private static Map<String, Map<String, String>> parseGroups(String alphaString) {
        if (!TextUtils.isEmpty(alphaString)) {
            Map<String, Map<String, String>> result = new LinkedHashMap<>();
            String[] groups = alphaString.split("\\^");
            for (String group : groups) {
                String[] args = group.split(":");
                String groupName = args[0];
                Map<String, String> groupParams = new HashMap<>();
                if (args.length > 1) {
                    parseParams(args[1], groupParams);
                }

                result.put(groupName, groupParams);
            }
            return result;
        }
        return null;
    }
}
