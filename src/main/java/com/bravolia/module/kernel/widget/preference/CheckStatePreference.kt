/*
 * Shows a preference row that works as a one-way selector: once checked, its own click flow cannot
 * uncheck it. On every bind the check mark, an optional label, the summary, the title colour, the
 * icon tint and the row background switch between two looks. Checked uses the theme accent with a
 * translucent accent background; unchecked uses the control colour with a selectable background.
 * Colours and the background drawable are resolved from the theme on first use and then reused for
 * later binds.
 */
package com.bravolia.module.kernel.widget.preference

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceViewHolder
import androidx.preference.TwoStatePreference
import com.bravolia.module.kernel.R
import com.mikepenz.iconics.IconicsColor
import com.mikepenz.iconics.IconicsDrawable

class CheckStatePreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.CheckStatePreferenceStyle
) : TwoStatePreference(context, attrs, 0, defStyleRes) {

    /**
     * Text from the checkStateLabel attribute; when it is null or empty the label view stays
     * hidden even while checked.
     */
    private val label: String?

    var clickListener: View.OnClickListener? = null

    // 未选中状态列表项背景
    private val checkDrawable: Lazy<Drawable?> = lazy {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.selectableItemBackground, typedValue, true)
        ContextCompat.getDrawable(context, typedValue.resourceId)
    }

    // 选中状态颜色
    private val checkedColor: Lazy<Int> = lazy {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.colorAccent, typedValue, true)
        ContextCompat.getColor(context, typedValue.resourceId)
    }

    // 未选中状态颜色
    private val uncheckedColor: Lazy<Int> = lazy {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.colorControlNormal, typedValue, true)
        ContextCompat.getColor(context, typedValue.resourceId)
    }

    // 选中状态颜色半透明，用作选中状态列表项背景色
    private val translucentColor: Lazy<Int> = lazy {
        // Keeps the accent RGB with alpha 40 of 255, about 16% opacity; an accent of 0xFF2196F3
        // gives 0x282196F3.
        Color.argb(40, Color.red(getCheckedColor()), Color.green(getCheckedColor()), Color.blue(getCheckedColor()))
    }

    init {
        // Resolves the label through the caller's defStyleAttr with CheckStatePreferenceStyle as
        // fallback; the array is recycled at once because only one string is read.
        val ts = context.obtainStyledAttributes(attrs, R.styleable.CheckStatePreference, defStyleAttr, defStyleRes)
        label = ts.getString(R.styleable.CheckStatePreference_checkStateLabel)
        ts.recycle()
    }

    /**
     * Runs after the superclass bind, so the title, summary and icon views already hold their
     * content before visibility and colours are overridden.
     */
    fun applyCheckStyle(holder: PreferenceViewHolder) {
        holder.findViewById(R.id.check_view)?.apply {
            visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        (holder.findViewById(R.id.check_state_label) as? TextView)?.apply {
            text = label ?: ""
            // The label shows only when checked and non-empty, and clickListener is attached only
            // while it is visible, so a hidden label keeps no listener.
            visibility = if (isChecked && !label.isNullOrEmpty()) View.VISIBLE else View.GONE
            setOnClickListener(if (visibility == View.VISIBLE) clickListener else null)
        }
        holder.findViewById(android.R.id.summary)?.apply {
            // The summary is hidden while unchecked, even when summary text is set.
            visibility = if (isChecked && !TextUtils.isEmpty(summary)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Both branches set title colour, icon tint and background, so a recycled row that was
        // styled as checked is fully reset when bound unchecked.
        if (isChecked) {
            (holder.findViewById(android.R.id.title) as? TextView)?.apply {
                // Only IconicsDrawable icons are tinted below; any other drawable keeps its own
                // colours.
                setTextColor(getCheckedColor())
            }
            (holder.findViewById(android.R.id.icon) as? ImageView)?.drawable.let { icon ->
                (icon as? IconicsDrawable)?.color(
                    IconicsColor.colorInt(getCheckedColor())
                )
            }
            holder.itemView.setBackgroundColor(getTranslucentColor())
        } else {
            (holder.findViewById(android.R.id.title) as? TextView)?.apply {
                setTextColor(getUncheckedColor())
            }
            (holder.findViewById(android.R.id.icon) as? ImageView)?.drawable.let { icon ->
                (icon as? IconicsDrawable)?.color(
                    IconicsColor.colorInt(getUncheckedColor())
                )
            }
            holder.itemView.background = getCheckDrawable()
        }
    }

    override fun callChangeListener(newValue: Any?): Boolean {
        // Rejecting false makes the preference one-way: a click on a checked item leaves it
        // checked, and only a direct setChecked(false) from code clears it.
        if (newValue == false) return false
        return if (super.callChangeListener(newValue)) {
            val parentGroup = parent
            // After the preference's own listener accepts, a parent group that implements
            // OnPreferenceChangeListener decides the result; otherwise the change is accepted.
            if (parentGroup is OnPreferenceChangeListener) {
                parentGroup.onPreferenceChange(this, newValue)
            } else {
                true
            }
        } else false
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        applyCheckStyle(holder)
    }

    fun getTranslucentColor(): Int {
        return translucentColor.value
    }

    fun getCheckedColor(): Int {
        return checkedColor.value
    }

    fun getUncheckedColor(): Int {
        return uncheckedColor.value
    }

    fun getCheckDrawable(): Drawable? {
        return checkDrawable.value
    }
}
