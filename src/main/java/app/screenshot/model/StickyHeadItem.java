package app.screenshot.model;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LifecycleOwner;

import viewbind.BindableItem;

public final class StickyHeadItem implements BindableItem {
    public final String name;




    public StickyHeadItem() {
        // Mask 1 makes the name default to null.
        this(null, 1, null);
    }

    // Bit mask selects which arguments take their default values
    public StickyHeadItem(String settingsTitleResId, int i, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Only bit 1 is checked. When it is set, the given string is dropped and the name is null.
        this((i & 1) != 0 ? null : settingsTitleResId);
    }

    public StickyHeadItem(String name) {
        this.name = name;
    }


    @Override
    public void bind(androidx.databinding.ViewDataBinding viewBind, ViewModel buildVersion, LifecycleOwner lifecycle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewBind, "viewBind");

        // Puts this item into binding variable 5 and applies it immediately.
        viewBind.setVariable(5, this);
        viewBind.executePendingBindings();
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StickyHeadItem)) {
            return false;
        }
        // Two null names count as equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.name, ((StickyHeadItem) obj).name);
    }

    @Override
    public int hashCode() {
        String str = this.name;
        // A null name hashes to 0, so it stays consistent with equals.
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    public String toString() {
        return "StickyHeadItem(stickyHeadName=" + this.name + ')';
    }
}
