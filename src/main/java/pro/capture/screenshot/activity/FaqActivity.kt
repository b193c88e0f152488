/*
 * Shows six question-and-answer entries in a RecyclerView, and clicking an entry opens or closes
 * it. Each ExpandableQuestion is created closed, with its own MutableLiveData flag set to false.
 * The activity is set as a variable on every row binding, and its onClick flips that flag. The
 * answer lines for the "disappear" entry are built once, at creation time: there may be a numbered
 * line that opens a web page inside the app, and there is always a numbered line that shows the
 * stop guard. The toolbar menu opens a feedback dialog, and start() launches this screen from any
 * Context.
 */
package pro.capture.screenshot.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.capture4.AppStopGuard
import app.screenshot.model.ExpandableQuestion
import app.util.startActivityCompat
import app.util.AppInfo
import app.util.ConfigUtils
import app.util.RomUtil
import app.util.ShareUtil
import app.viewbind.ViewBindingHolder
import app.viewbind.BindingItemBinder
import app.viewbind.ClickHandler
import app.viewbind.ViewBindingLazy
import com.drakeet.multitype.MultiTypeAdapter
import pro.capture.screenshot.R
import pro.capture.screenshot.databinding.ActivityFaqBinding
import pro.capture.screenshot.databinding.ItemFaqBinding

/**
 * FAQ: Frequently Asked Questions
 * 常见问题
 */
class FaqActivity : PermissionActivity(), ClickHandler {

    /**
     * The binding is resolved on first access; onCreate passes its root to setContentView before
     * any child view is used.
     */
    val binding: ActivityFaqBinding by ViewBindingLazy(ActivityFaqBinding::class, this, lazy { this })

    /**
     * Rows call back here because each row binding receives this activity as a variable. If the
     * flag holds null, null?.not() stays null, so that row does not toggle.
     */
    override fun onClick(view: View, item: Any?) {
        if (item is ExpandableQuestion) {
            item.expanded.value = item.expanded.value?.not()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        binding.faqList.apply {
            layoutManager = LinearLayoutManager(this@FaqActivity)
            // Every entry starts closed (false), and each one owns a separate LiveData, so opening
            // one row leaves the others unchanged.
            val main = ExpandableQuestion(
                    getString(R.string.faq_start_now),
                    arrayListOf(getString(R.string.faq_start_now_reply)),
                    MutableLiveData(false),
            )
            val cropBlack = ExpandableQuestion(
                    getString(R.string.faq_black),
                    arrayListOf(getString(R.string.faq_black_reply)),
                    MutableLiveData(false),
            )
            val yellowTint = ExpandableQuestion(
                    getString(R.string.faq_yellow_photo),
                    arrayListOf(getString(R.string.faq_yellow_photo_reply)),
                    MutableLiveData(false),
            )
            // The answer has two lines that are numbered by hand; only the first is formatted,
            // with the platform id.
            val error = ExpandableQuestion(
                    getString(R.string.faq_error_record),
                    arrayListOf(
                            "1. " + getString(R.string.faq_error_record_reply_1, AppInfo.getPlatformId()),
                            "2. " + getString(R.string.faq_error_record_reply_2)),
                    MutableLiveData(false),
            )
            val miss = ExpandableQuestion(
                    getString(R.string.faq_disappear),
                    ArrayList<CharSequence>().also {
                        it.add(getString(R.string.faq_disappear_reply))
                        // This is the number printed on the stop-guard line: 1 when no link line
                        // is added, and 2 when the link line takes number 1.
                        val number: Int
                        // 设置链接
                        val link: String? = when {
                            RomUtil.isMiui() -> "https://guide.example/xm/xm.html"
                            RomUtil.isSamsung() -> "https://guide.example/sm/sam.html"
                            RomUtil.isEmui() -> "https://guide.example/hw/hw.html"
                            RomUtil.isOppo() -> "https://guide.example/op/op.html"
                            else -> {
                                // For any other ROM, the URL comes from remote config with "?rom="
                                // and the ROM name appended. An empty config value gives "" and a
                                // missing one gives null; either way the link line is skipped and
                                // number stays 1.
                                ConfigUtils.getString("config_draw_over_url")?.let { url ->
                                    if (url.isNotEmpty()) url + "?rom=" + RomUtil.getRom() else ""
                                }
                            }
                        }
                        if (link.isNullOrEmpty()) {
                            number = 1
                        } else {
                            number = 2
                            // The span covers the whole string, so a tap anywhere on this line
                            // runs FaqLinkSpan.onClick.
                            it.add(SpannableString("1. " + getString(R.string.faq_disappear_link)).also { spannable ->
                                spannable.setSpan(FaqLinkSpan(link, this@FaqActivity), 0, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            })
                        }
                        // The "#" URL is never opened because onClick is overridden; a tap shows
                        // the stop guard for this activity instead.
                        it.add(SpannableString("$number. " + getString(R.string.faq_disappear_keeplive, getString(R.string.app_name))).also { spannable ->
                            spannable.setSpan(object : URLSpan("#") {
                                override fun onClick(widget: View) {
                                    AppStopGuard.showStopGuard(this@FaqActivity, true)
                                }
                            }, 0, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        })
                    },
                    MutableLiveData(false),
            )
            val blurr = ExpandableQuestion(
                    getString(R.string.faq_share_blurry),
                    arrayListOf(getString(R.string.faq_share_blurry_reply)),
                    MutableLiveData(false),
            )
            // The order in which entries are added here is the order in which they are displayed.
            val faqList = ArrayList<ExpandableQuestion>()
            faqList.add(main)
            faqList.add(cropBlack)
            faqList.add(yellowTint)
            faqList.add(error)
            faqList.add(miss)
            faqList.add(blurr)
            val adapter = MultiTypeAdapter(faqList)
            adapter.register(ExpandableQuestion::class.java, object : BindingItemBinder<ExpandableQuestion>(this@FaqActivity, null, ItemFaqBinding::class.java) {
                override fun onBindViewHolder(holder: ViewBindingHolder<ExpandableQuestion>, item: ExpandableQuestion) {
                    super.onBindViewHolder(holder, item)
                    val binding = holder.binding as ItemFaqBinding
                    // LinkMovementMethod is what sends taps to the URLSpans in the answer text;
                    // without it, the link line and the stop-guard line would not react to taps.
                    binding.bodyView.apply {
                        linksClickable = true
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                    // 19: data-binding variable id
                    holder.binding.setVariable(19, this@FaqActivity)
                }
            })
            setAdapter(adapter)
        }
    }

    /**
     * The URLSpan click is overridden so the stored url opens in WebviewActivity, titled with the
     * kn_faq string, rather than through the default URL handling. The span holds a reference to
     * the activity for as long as the text holds the span.
     */
    private class FaqLinkSpan(private val url: String, private val activity: FaqActivity) : URLSpan(url) {
        override fun onClick(widget: View) {
            WebviewActivity.start(activity, url, activity.getString(R.string.kn_faq))
        }
    }

    /**
     * Returning true makes the menu_faq items show in the toolbar.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_faq, menu)
        return true
    }

    /**
     * Only the feedback item is consumed here; every other item, including the home/up button
     * enabled in onCreate, goes to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.faq_feedback -> {
                ShareUtil.showFeedbackDialog(this)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * startActivityCompat is called on the given Context, so the caller does not have to be an
         * activity. The configure lambda is empty, so the intent carries only the target class.
         */
        fun start(context: Context) {
            val configure: Intent.() -> Unit = {}
            val intent = Intent(context, FaqActivity::class.java)
            intent.configure()
            context.startActivityCompat(intent)
        }
    }
}
