package app.screenshot.model;

import androidx.lifecycle.p0_2;
import androidx.lifecycle.p_2;

import viewbind.BindableItem;

public final class StickyHeadItem implements BindableItem {
    public final String name;




    /**
     * Goes through the mask constructor with bit 1 set, so the name is null.
     */
    public StickyHeadItem() {
        this(null, 1, null);
    }

    // Bit mask selects which arguments take their default values
    public StickyHeadItem(String settingsTitleResId, int i, ug.g_2 marker) {
        // Bit 1 of i forces a null name. Otherwise the given string is used.
        this((i & 1) != 0 ? null : settingsTitleResId);
    }

    public StickyHeadItem(String name) {
        this.name = name;
    }


    @Override
    public void bind(k1.r_2 viewBind, p0_2 buildVersion, p_2 lifecycle) {
        ug.m_2.f(viewBind, "viewBind");

        viewBind.k1(5, this);
        viewBind.z();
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
        return ug.m_2.a(this.name, ((StickyHeadItem) obj).name);
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0.
        String str = this.name;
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
