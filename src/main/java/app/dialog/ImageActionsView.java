/*
 * A bar of delete, edit and share buttons acting on one Uri from a list. setItems supplies the
 * list, setSelectedIndex picks the entry, and a click passes the selected Uri to the listener for
 * that button. The view handles its own three buttons' clicks, and nothing fires while the list is
 * null or empty or the index lies outside it. Listeners start as no-ops and are replaced through
 * the setOn...Event methods, whose getters return the same functions cast to a Uri signature.
 */
package app.dialog;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.res.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageActionsView extends RelativeLayout implements View.OnClickListener {
    // No-op handlers until real ones are set
    public Function1<? super Uri, Unit> onDeleteListener = uri -> Unit.INSTANCE;
    public Function1<? super Uri, Unit> onShareListener = uri -> Unit.INSTANCE;
    public Function1<? super Uri, Unit> onEditListener = uri -> Unit.INSTANCE;
    public List<? extends Uri> items;
    /**
     * -1 means nothing is selected, so clicks are ignored until an index is set.
     */
    public int selectedIndex;

    public ImageActionsView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.selectedIndex = -1;

        // Inflating with this view as root attaches the layout here, so the findViewById calls
        // below find the buttons.
        View.inflate(context, R.layout.view_image_actions, this);

        setFitsSystemWindows(true);

        findViewById(R.id.button_delete).setOnClickListener(this);
        findViewById(R.id.button_edit).setOnClickListener(this);
        findViewById(R.id.button_share).setOnClickListener(this);

    }

    public final void setItems(List<? extends Uri> list) {
        this.items = list;
        // Pulls the index back when the list shrinks: index 4 with a new list of 2 becomes 1, and
        // an empty list gives -1. The list must not be null, since its size is read.
        if (this.selectedIndex >= list.size()) {
            this.selectedIndex = list.size() - 1;
        }
    }

    public final void setSelectedIndex(int index) {
        // No range check here; onClick checks the index before use.
        this.selectedIndex = index;
    }

    public final Function1<Uri, Unit> getOnDeleteEvent() {
        return (Function1<Uri, Unit>) this.onDeleteListener;
    }

    public final Function1<Uri, Unit> getOnEditEvent() {
        return (Function1<Uri, Unit>) this.onEditListener;
    }

    public final Function1<Uri, Unit> getOnShareEvent() {
        return (Function1<Uri, Unit>) this.onShareListener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(final View v) {
        List<? extends Uri> list = this.items;
        if (list != null && !list.isEmpty()) {
            int i = this.selectedIndex;
            List<? extends Uri> list2 = this.items;
            if (i < list2.size() && this.selectedIndex >= 0) {
                if (v.getId() == R.id.button_delete) {
                    Function1<? super Uri, Unit> func1 = this.onDeleteListener;
                    List<? extends Uri> list3 = this.items;
                    func1.invoke(list3.get(this.selectedIndex));
                    return;
                }
                if (v.getId() == R.id.button_share) {
                    Function1<? super Uri, Unit> func12 = this.onShareListener;
                    List<? extends Uri> list4 = this.items;
                    func12.invoke(list4.get(this.selectedIndex));
                } else if (v.getId() == R.id.button_edit) {
                    Function1<? super Uri, Unit> func13 = this.onEditListener;
                    List<? extends Uri> list5 = this.items;
                    func13.invoke(list5.get(this.selectedIndex));
                }
            }
        }
    }

    public final void setOnDeleteEvent(Function1<? super Uri, Unit> func1) {
        this.onDeleteListener = func1;
    }

    public final void setOnEditEvent(Function1<? super Uri, Unit> func1) {
        this.onEditListener = func1;
    }

    public final void setOnShareEvent(Function1<? super Uri, Unit> func1) {
        this.onShareListener = func1;
    }
}
