/*
 * Builds a ProteusEmptyView for layout nodes of type Space. It passes no attribute names to a and
 * creates the view from the context alone, which ThemedViewFactory may have themed.
 */
package pro.capture.screenshot.component.viewfactory;

import android.content.Context;
import android.view.ViewGroup;

import com.flipkart.android.proteus.ProteusView;
import pro.capture.screenshot.component.proteusview.ProteusEmptyView;

public class SpaceFactory extends ThemedViewFactory<ProteusEmptyView> {
    @Override
    protected void Kc() {
    }

    @Override
    public ProteusView createView(Context context, com.flipkart.android.proteus.f.g attributes,
            com.flipkart.android.proteus.f.j parent, ViewGroup root, int depth) {
        return new ProteusEmptyView(context);
    }

    @Override
    public String getType() {
        return "Space";
    }

    @Override
    public String Kb() {
        return "View";
    }
}
