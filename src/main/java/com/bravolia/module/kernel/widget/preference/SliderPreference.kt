/*
 * Binds an integer preference to a Material Slider, clamping values into a min..max range,
 * persisting them as an int and optionally showing the value plus a suffix in a text label.
 * Limits, step size and display options come from styled attributes at construction, and the
 * slider and label views are picked up again on each bind and configured from this object's state.
 * User drags go through commitValue, which asks the change listener and either stores the value or
 * moves the slider back. Key presses on the row are forwarded to the slider, and a non-persistent
 * preference keeps its value and limits in SavedState.
 */
package com.bravolia.module.kernel.widget.preference

import android.content.Context
import android.content.res.TypedArray
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.google.android.material.slider.Slider
import kotlin.math.abs
import kotlin.math.min
import com.bravolia.module.kernel.R

@Suppress("unused", "JoinDeclarationAndAssignment", "UNUSED_VALUE")
class SliderPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.SliderPreferenceStyle
) : Preference(context, attrs, defStyleAttr, defStyleRes) {

    private val logTag: String = "SliderPreference"

    /**
     * Upper bound; setMaxValue keeps it at or above minValue.
     */
    private var maxValue: Int = 0
    private var minValue: Int

    /**
     * 0 means no step came from XML; on bind it is then replaced by the slider's own step size.
     */
    private var stepSize: Int = 0
    /**
     * Current value, clamped into minValue..maxValue by updateValue; stays 0 until
     * onSetInitialValue runs.
     */
    private var value: Int = 0

    /**
     * Views from the latest bind; valueLabel is set to null when the label is hidden, which turns
     * updateLabel into a no-op.
     */
    private var slider: Slider? = null
    private var valueLabel: TextView? = null

    /**
     * Suffix used while displaying the text label for the SeekBar's value.
     */
    private var labelSuffix: String = ""

    private var arrowKeysEnabled: Boolean = false
    private var showValueLabel: Boolean = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SliderPreference, defStyleAttr, defStyleRes)
        // minValue is set before the two setters below because setMaxValue clamps against it and
        // setStepSize caps the step at maxValue - minValue.
        minValue = typedArray.getInt(R.styleable.SliderPreference_sliderMin, 0)
        setMaxValue(typedArray.getInt(R.styleable.SliderPreference_sliderMax, 100))
        setStepSize(typedArray.getInt(R.styleable.SliderPreference_sliderStepSize, 0))

        // Arrow keys are on unless the attribute turns them off.
        arrowKeysEnabled = typedArray.getBoolean(R.styleable.SliderPreference_sliderArrowKeys, true)
        showValueLabel = typedArray.getBoolean(R.styleable.SliderPreference_sliderShowValue, false)
        labelSuffix = typedArray.getString(R.styleable.SliderPreference_sliderLabelSuffix) ?: ""
        typedArray.recycle()
    }


    fun setValueAndNotify(value: Int) {
        updateValue(value, true)
    }

    /**
     * Adjust the value appropriately if its crossing the minValue or the maxValue and notify
     * about the change.
     *
     * @param newValue The new value to be set.
     * @param notifyChanged Whether to notify about the value change.
     */
    private fun updateValue(newValue: Int, notifyChanged: Boolean) {
        // With range 0..100, 150 becomes 100 and -3 becomes 0; if the clamped value equals the
        // current one, nothing is persisted, relabelled or notified.
        var adjustedValue = newValue
        if (adjustedValue < minValue) {
            adjustedValue = minValue
        }
        if (adjustedValue > maxValue) {
            adjustedValue = maxValue
        }
        if (adjustedValue != value) {
            value = adjustedValue
            updateLabel(value)
            persistInt(value)
            if (notifyChanged) {
                // notifyChanged rebinds the row; commitValue passes false since the slider already
                // sits at the new position.
                notifyChanged()
            }
        }
    }

    private fun updateLabel(value: Int) {
        valueLabel?.text = value.toString() + labelSuffix
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun commitValue(value: Int) {
        // Called for user drags; an unchanged value skips the change listener entirely.
        if (value != this.value) {
            if (callChangeListener(value)) {
                updateValue(value, false)
            } else {
                // 还原 Slider 的值
                syncSliderValue(this.value)
                // When the listener vetoes, the slider is moved back to the stored value (that
                // move arrives in sliderChangeListener with fromUser false) and the label is reset
                // as well.
                updateLabel(this.value)
            }
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun syncSliderValue(value: Int) {
        slider?.value = value.toFloat()
    }


    /*-------------------------------------------------------------------*\
      |*                  Override from Preference
      \*-------------------------------------------------------------------*/
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // Listeners are registered again on every bind because the views may be recycled; the
        // lasting state lives in this object, not in the views.
        holder.itemView.setOnKeyListener(keyListener)
        slider = holder.findViewById(R.id.seekbar) as Slider
        valueLabel = holder.findViewById(R.id.seekbar_value) as TextView
        if (showValueLabel) {
            valueLabel?.visibility = View.VISIBLE
        } else {
            valueLabel?.visibility = View.GONE
            valueLabel = null
        }

        slider?.apply {
            // Clearing first stops the same listener from piling up when a recycled slider is
            // bound again.
            clearOnChangeListeners()
            addOnChangeListener(sliderChangeListener)
            // Range and step are applied before the value because Material Slider checks the value
            // against them.
            valueFrom = minValue.toFloat()
            valueTo = maxValue.toFloat()
            if (this@SliderPreference.stepSize != 0) {
                setStepSize(this@SliderPreference.stepSize.toFloat())
            } else {
                // With no step from XML, the slider's own step is read back and kept here.
                this@SliderPreference.stepSize = getStepSize().toInt()
            }
            syncSliderValue(this@SliderPreference.value)
            updateLabel(this@SliderPreference.value)
            isEnabled = isEnabled
        }
            ?: Log.e(logTag, "SeekBar view is null in onBindViewHolder.")
    }

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any {
        // A default attribute that is not an int resolves to 0.
        return a.getInt(index, 0)
    }

    override fun onSetInitialValue(defaultValue: Any?) {
        // A null default counts as 0 and a persisted int takes precedence; either way the value
        // still goes through the min..max clamp in updateValue.
        setValueAndNotify(getPersistedInt((defaultValue ?: 0) as Int))
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state == null) {
            return
        }
        // Only a SavedState instance is unpacked; any other state is passed to the superclass as
        // is.
        if (state.javaClass != SavedState::class.java) {
            // Didn't save state for us in onSaveInstanceState
            super.onRestoreInstanceState(state)
            return
        }
        val myState = state as SavedState
        super.onRestoreInstanceState(myState.superState)
        // The fields are assigned directly, bypassing the clamps in updateValue and setMaxValue,
        // and notifyChanged then rebinds the row with them.
        value = myState.getValue()
        minValue = myState.getMinValue()
        maxValue = myState.getMaxValue()
        notifyChanged()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // A persistent preference reloads its value from storage, so only the superclass state is
        // returned.
        if (isPersistent) {
            // No need to save instance state since it's persistent
            return superState
        }
        val myState = SavedState(superState)
        myState.setValue(value)
        myState.setMinValue(minValue)
        myState.setMaxValue(maxValue)
        return myState
    }

    fun setMaxValue(maxValue: Int) {
        var newMax = maxValue
        if (newMax < minValue) {
            newMax = minValue
        }
        if (newMax != this.maxValue) {
            this.maxValue = newMax
            notifyChanged()
        }
    }

    fun setStepSize(stepSize: Int) {
        if (stepSize != this.stepSize) {
            // The step is made positive and capped at the range width: with range 0..100, -5
            // becomes 5 and 250 becomes 100.
            this.stepSize = min(maxValue - minValue, abs(stepSize))
            notifyChanged()
        }
    }

    /*-------------------------------------------------------------------*\
      |*                    Anonymous Class
      \*-------------------------------------------------------------------*/

    /**
     * Listener reacting to the Slider changing value by the user
     */
    private val sliderChangeListener: Slider.OnChangeListener =
        Slider.OnChangeListener { slider: Slider, value: Float, fromUser: Boolean ->
            if (fromUser) {
                // The float is truncated by toInt, so 42.9 is committed as 42.
                commitValue(value.toInt())
            } else {
                // Programmatic moves, such as syncSliderValue, only refresh the label and never
                // reach the change listener.
                updateLabel(value.toInt())
            }
        }

    /**
     * Listener reacting to the user pressing DPAD keys; DPAD left/right are only passed on
     * when arrow keys are enabled. It transfers the key presses to the Slider
     * to be handled accordingly.
     */
    private val keyListener: View.OnKeyListener =
        View.OnKeyListener { v: View, keyCode: Int, event: KeyEvent ->
            if (event.action != KeyEvent.ACTION_DOWN) {
                // Key-up events are left to default handling; only key-down events go further.
                return@OnKeyListener false
            }
            // With arrow keys disabled, left and right are not consumed and go to normal focus
            // navigation.
            if (!arrowKeysEnabled && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                return@OnKeyListener false
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                // Centre and Enter are not consumed, so the row's normal click handling still
                // receives them.
                return@OnKeyListener false
            }
            if (slider != null) {
                // All other keys go to the slider, whose onKeyDown decides whether the event is
                // consumed.
                slider?.onKeyDown(keyCode, event) ?: false
            } else {
                Log.e(logTag, "SeekBar view is null and hence cannot be adjusted.")
                false
            }
        }

    /**
     * After the superclass data the parcel holds value, minValue and maxValue, and the reading
     * constructor and writeToParcel must keep that same order.
     */
    class SavedState : BaseSavedState {
        private var value: Int = 0
        private var minValue: Int = 0
        private var maxValue: Int = 0

        constructor(source: Parcel) : super(source) {
            value = source.readInt()
            minValue = source.readInt()
            maxValue = source.readInt()
        }

        constructor(superState: Parcelable?) : super(superState)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(value)
            dest.writeInt(minValue)
            dest.writeInt(maxValue)
        }

        fun getValue(): Int {
            return value
        }

        fun setValue(value: Int) {
            this.value = value
        }

        fun getMinValue(): Int {
            return minValue
        }

        fun setMinValue(minValue: Int) {
            this.minValue = minValue
        }

        fun getMaxValue(): Int {
            return maxValue
        }

        fun setMaxValue(maxValue: Int) {
            this.maxValue = maxValue
        }

        class SavedStateCreator : Parcelable.Creator<SavedState> {
            override fun createFromParcel(source: Parcel): SavedState {
                return SavedState(source)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = SavedStateCreator()
        }
    }
}
