/*
 * Runs a URL entry screen: a search bar is tied to a fragment that receives the typed address,
 * plus a boolean taken from the launching intent. onCreate wires the toolbar, builds the fragment
 * around the search layout, and hides the scrolling content while the search panel opens. When
 * another app shares text through ACTION_SEND, the first http/https URL in it is handed to the
 * fragment as pending and the search expands; otherwise an invalid-URL dialog appears. A small
 * banner ad is loaded at creation and dropped on purchase or destroy.
 */
package pro.capture.screenshot.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.renrelix.RenreLixFragment;

import app.capture4.Analytics;
import app.util.DialogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ads.AdSize;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.ActivityRenreLixBinding;
import pro.capture.screenshot.widget.search.SearchViewLayout;

import app.ui3.BindingActivity;

public class RenreLixActivity extends BindingActivity<ActivityRenreLixBinding> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, RenreLixActivity.class));
    }

    /**
     * Called from both onPurUpdate and onDestroy, so after a purchase it runs a second time on
     * destroy.
     */
    private void removeAds() {
        AdManager.destroy("renrelix_ads_case_v2");

        binding.adContainer.removeAllViews();
        binding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void defaultBackPressed() {
        // Back first closes an open search before leaving; onBackPressed below does the same for
        // an expanded one.
        if (binding.searchBar.searchView.isSearchOpen()) {
            binding.searchBar.searchView.closeSearch();
        } else {
            super.defaultBackPressed();
        }
    }

    @Override
    public void onPurUpdate(boolean pur) {
        // Ads are removed only for a true flag, but the superclass is told in both cases.
        if (pur) {
            removeAds();
        }
        super.onPurUpdate(pur);
    }

    @Override
    public void onBackPressed() {
        if (binding.searchBar.searchView.isExpanded()) {
            binding.searchBar.searchView.collapse();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // 获取intent里的属性
        boolean rgb = false;
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "i_p" extra keeps rgb false.
            rgb = intent.getBooleanExtra("i_p", false);
        }
        // 关联searchBar和WebCapFragment
        SearchViewLayout searchLayout = binding.searchBar.searchView;
        // The fragment gets the search layout and setup registers the fragment back, so both sides
        // reference each other.
        RenreLixFragment fragment = RenreLixFragment.newInstance(searchLayout, rgb);
        searchLayout.setup(this, fragment);
        searchLayout.attachToolbar(toolbar);
        searchLayout.setHint(getString(R.string.input_url));

        searchLayout.setOnToggleAnimationListener(
                new SearchViewLayout.OnToggleAnimationListener() {

                    @Override
                    public void onToggleStart(boolean show) {
                        // Content is hidden as soon as opening starts and shown again only once a
                        // toggle ends with hide false.
                        if (show) {
                            binding.contentScroll.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onToggleEnd(boolean hide) {
                        if (!hide) {
                            binding.contentScroll.setVisibility(View.VISIBLE);
                        }
                    }
                });

        // 检查是否根据其他应用传递过来的url
        if (intent != null && Intent.ACTION_SEND.equals(intent.getAction())) {
            String input = intent.getStringExtra(Intent.EXTRA_TEXT);
            String url = extractUrl(input);

            // Null input, empty text or text without a match all take the failure branch; a null
            // extra logs as "fail: null".
            if (url != null) {
                Analytics.logEventWithCategory("renreLix", "frmShare", "success");
                fragment.setPendingUrl(url);
                searchLayout.expand(true);
            } else {
                Analytics.logEventWithCategory("renreLix", "frmShare", "fail: " + input);
                DialogUtil.showDialogWithResId(this, R.string.kn_hint, R.string.invalid_url, null);
            }
        }

        // Uses the same case name that removeAds destroys.
        AdManager.load("renrelix_ads_case_v2", AdSize.SMALL, binding.adContainer, null, null);
    }

    @Override
    public void onDestroy() {
        removeAds();
        super.onDestroy();
    }

    /** Extracts the first http/https URL from the shared intent text. */
    public final String extractUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        final String urlRegex =
                "(https?)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]";
        Pattern p = Pattern.compile(urlRegex);
        try {
            Matcher matcher = p.matcher(text);
            // Only the first match is returned, as the whole match group.
            if (matcher.find()) {
                return matcher.group(0);
            }
        } catch (Exception e) {
            // ignore
        }

        return null;
    }
}
