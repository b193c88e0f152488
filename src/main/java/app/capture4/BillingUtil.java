/*
 * Holds the app's fixed billing product IDs, grouped into one-time ("inapp") and subscription
 * ("subs") lists, and builds Play Billing SkuDetailsParams queries from those lists. Display
 * prices come from values saved through saveSkuPrice and fall back to the built-in skuPrices
 * table.
 */
package app.capture4;

import static app.util.PrefsUtil.readString;
import static app.util.PrefsUtil.writeString;
import static app.util.TextUtil.isEmpty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.android.billingclient.api.SkuDetailsParams;

public final class BillingUtil {

    public static final String[] inAppSkus = new String[]{
            "pro_life_time"
    };
    public static final String[] subsSkus = new String[]{
            "pro_monthly_v1",
            "pro_yearly"
    };

    /**
     * Fallback price text for each SKU. getSavedPrice uses it only while no price has been saved
     * for that SKU.
     */
    public static final Map<String, String> skuPrices =
            new HashMap<String, String>() {
                {
                    put("pro_life_time", "US$4.99");

                    put("pro_yearly", "US$1.99");
                    put("pro_monthly_v1", "US$0.99");
                }
            };

    /**
     * In-app SKUs come first, then subscriptions. The result is a fresh ArrayList, so callers can
     * change it without touching the arrays.
     */
    public static List<String> getAllSkus() {
        List<String> inappSkus = Arrays.asList(inAppSkus);
        List<String> subsSkus = Arrays.asList(BillingUtil.subsSkus);
        return new ArrayList<String>() {{
            addAll(inappSkus);
            addAll(subsSkus);
        }};
    }

    /**
     * Only "inapp" and "subs" set a type and a SKU list. Any other string builds params with
     * neither set.
     */
    public static SkuDetailsParams createProductQuery(String type) {
        SkuDetailsParams.Builder queryBuilder = SkuDetailsParams.newBuilder();
        switch (type) {
            case "inapp":
                queryBuilder.setType("inapp")
                        .setSkusList(getSkuList("inapp"));
                break;
            case "subs":
                queryBuilder.setType("subs")
                        .setSkusList(getSkuList("subs"));
                break;
        }
        return queryBuilder.build();
    }

    /**
     * Lookup chain: the saved value under "K_bill_price_" plus the SKU, else the table entry, else
     * "*". Example: "pro_yearly" with nothing saved returns "US$1.99". An SKU that is not in the
     * table and was never saved returns "*".
     */
    public static String getSavedPrice(String sku) {
        String defaultValue = skuPrices.containsKey(sku) ? skuPrices.get(sku) : "*";
        return readString("K_bill_price_" + sku, defaultValue);
    }

    public static List<String> getSkuList(String type) {
        return "inapp".equals(type) ? Arrays.asList(inAppSkus) :
                Arrays.asList(subsSkus);
    }

    /**
     * An empty price is not written, so a blank store value never hides the table fallback.
     */
    public static void saveSkuPrice(String sku, String price) {
        if (!isEmpty(price)) {
            writeString("K_bill_price_" + sku, price);
        }
    }
}
