package app.screenshot.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LifecycleOwner;

import viewbind.BindableItem;

import java.util.List;

public final class ExpandableQuestion implements BindableItem {
    public final String question;
    public final List<CharSequence> answers;
    public final MutableLiveData<Boolean> expanded;



    public ExpandableQuestion(String question, List<? extends CharSequence> answers, MutableLiveData<Boolean> isExpanded) {
        // Each Kotlin null check throws if its argument is null, so all three fields are non-null
        // after construction.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(question, "question");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(answers, "answers");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(isExpanded, "isExpanded");
        this.question = question;
        // Unchecked cast of the same list object; nothing is copied, so later changes to the
        // caller's list show here.
        this.answers = (List<CharSequence>) answers;
        expanded = isExpanded;
    }

    // Bit mask selects which arguments take their default values
    public ExpandableQuestion(String question, List answers, MutableLiveData isExpanded, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Only the bit with value 4 is checked. When it is set, the isExpanded argument is ignored
        // and a fresh live data holding false is used. Question and answers are always passed
        // through.
        this(question, answers, (mask & 4) != 0 ? new MutableLiveData(Boolean.FALSE) : isExpanded);
    }


    @Override
    public void bind(androidx.databinding.ViewDataBinding viewBind, ViewModel buildVersion, LifecycleOwner lifecycle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewBind, "viewBind");

        // Puts this item into binding variable 5. executePendingBindings then applies it at once
        // rather than on the next frame.
        viewBind.setVariable(5, this);
        viewBind.executePendingBindings();
    }

    public final List<CharSequence> getAnswers() {
        return answers;
    }

    public final String getQuestion() {
        return question;
    }

    public final MutableLiveData<Boolean> getExpanded() {
        return expanded;
    }
}
