package app.gesture

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/* Yields the view itself, then for a ViewGroup the views of its sequence. */
public fun allViews(view:View):Sequence<View>{
    // Lazy: views are produced only as the caller iterates.
    return sequence {
        yield(view)
        if(view is ViewGroup){
            yieldAll(view.children.flatMap { allViews(it) })
        }

    }

}
