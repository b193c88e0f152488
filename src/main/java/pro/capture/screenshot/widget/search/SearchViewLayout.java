package pro.capture.screenshot.widget.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import pro.capture.screenshot.R;

/**
 * Search bar with two states. Collapsed it is a card with a hint; a tap on it expands the bar:
 * the toolbar it is attached to hides, and the expanded box (back, url text, help and more
 * buttons, and a content frame that holds the fragment given to setup) fades in. Back or collapse
 * returns to the card. The address typed in the expanded box goes to the search listener on the
 * keyboard's go/search action.
 */
public class SearchViewLayout extends FrameLayout implements View.OnClickListener {

    private static final int ANIMATION_DURATION = 200;

    private View collapsedBox;
    private TextView collapsedHint;
    private View expandedView;
    private TextView editText;
    private TextView searchText;

    private FragmentActivity activity;
    private Fragment contentFragment;
    private Toolbar toolbar;
    private boolean expanded;
    private SearchListener searchListener;
    private OnSearchListener onSearchListener;
    private OnToggleAnimationListener toggleListener;

    public SearchViewLayout(Context context) {
        super(context);
    }

    public SearchViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        collapsedBox = findViewById(R.id.search_box_collapsed);
        collapsedHint = findViewById(R.id.search_box_collapsed_hint);
        editText = findViewById(R.id.search_expanded_edit_text);
        searchText = findViewById(R.id.search_expanded_text);
        View box = findViewById(R.id.search_expanded_box);
        // The expanded layout is the included root that holds the expanded box.
        expandedView = box != null && box.getParent() instanceof View ? (View) box.getParent() : null;
        if (collapsedBox != null) {
            collapsedBox.setOnClickListener(this);
        }
        setClick(R.id.search_expanded_back_button);
        setClick(R.id.search_expanded_help);
        setClick(R.id.search_expanded_more);
        if (editText != null) {
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                            && event.getAction() == KeyEvent.ACTION_DOWN;
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO
                            || actionId == EditorInfo.IME_ACTION_DONE || enter) {
                        submit(v.getText() == null ? null : v.getText().toString());
                        return true;
                    }
                    return false;
                }
            });
        }
        if (expandedView != null) {
            expandedView.setVisibility(View.GONE);
        }
    }

    private void setClick(int id) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    /**
     * The fragment is shown in the expanded content frame; it is added the first time the bar
     * expands.
     */
    public void setup(FragmentActivity activity, Fragment fragment) {
        this.activity = activity;
        this.contentFragment = fragment;
    }

    /**
     * This toolbar is hidden while the bar is expanded.
     */
    public void attachToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void setHint(String hint) {
        if (collapsedHint != null) {
            collapsedHint.setText(hint);
        }
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    /**
     * Shows the address of the page now open in the expanded box.
     */
    public void setExpandedText(String text) {
        if (editText != null) {
            editText.setText(text);
        }
        if (searchText != null) {
            searchText.setText(text);
        }
    }

    public void setSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    public void setSearchListener(OnSearchListener listener) {
        this.onSearchListener = listener;
    }

    public void setOnToggleAnimationListener(OnToggleAnimationListener listener) {
        this.toggleListener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isSearchOpen() {
        return expanded;
    }

    public void closeSearch() {
        collapse();
    }

    public void expand(boolean requestFocus) {
        if (expanded) {
            return;
        }
        expanded = true;
        addContentFragment();
        if (toggleListener != null) {
            toggleListener.onToggleStart(true);
        }
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        if (expandedView != null && collapsedBox != null) {
            ViewAnimHelper.fadeOut(collapsedBox, ANIMATION_DURATION);
            ViewAnimHelper.fadeIn(expandedView, ANIMATION_DURATION, 0, new ViewAnimHelper.FadeListener() {
                @Override
                public void onAnimationEnd() {
                    toggleEnded();
                }
            });
        } else {
            toggleEnded();
        }
        if (requestFocus && editText != null) {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    public void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        if (toggleListener != null) {
            toggleListener.onToggleStart(false);
        }
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
        if (expandedView != null && collapsedBox != null) {
            ViewAnimHelper.fadeOut(expandedView, ANIMATION_DURATION);
            ViewAnimHelper.fadeIn(collapsedBox, ANIMATION_DURATION, 0, new ViewAnimHelper.FadeListener() {
                @Override
                public void onAnimationEnd() {
                    toggleEnded();
                }
            });
        } else {
            toggleEnded();
        }
    }

    private void toggleEnded() {
        // Reports the state the bar is in now: true while it stays expanded.
        if (toggleListener != null) {
            toggleListener.onToggleEnd(expanded);
        }
    }

    private void addContentFragment() {
        if (activity == null || contentFragment == null || contentFragment.isAdded()
                || findViewById(R.id.search_expanded_content) == null) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.search_expanded_content, contentFragment)
                .commitAllowingStateLoss();
    }

    private void submit(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (searchListener != null) {
            searchListener.onSearchSubmit(text);
        }
        if (onSearchListener != null) {
            onSearchListener.onQueryTextChanged(text);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_box_collapsed) {
            expand(true);
        } else if (id == R.id.search_expanded_back_button) {
            // A listener that goes back in its page takes the back button; otherwise it closes.
            if (onSearchListener != null) {
                onSearchListener.onBackClick(v);
            } else {
                collapse();
            }
        } else if (id == R.id.search_expanded_help) {
            if (searchListener != null) {
                searchListener.onTutorialClick(v);
            }
        } else if (id == R.id.search_expanded_more) {
            if (searchListener != null) {
                searchListener.showMenu(v);
            } else if (onSearchListener != null) {
                onSearchListener.showMenu(v);
            }
        }
    }

    public interface SearchListener {
        void showMenu(View anchor);

        void onTutorialClick(View view);

        void onSearchSubmit(String query);
    }

    public interface OnSearchListener {
        void showMenu(View anchor);

        void onBackClick(View view);

        void onQueryTextChanged(String query);
    }

    /**
     * onToggleStart gets true when the bar starts to expand, false when it starts to collapse;
     * onToggleEnd gets whether it is expanded once the change is done.
     */
    public interface OnToggleAnimationListener {
        void onToggleStart(boolean show);

        void onToggleEnd(boolean hide);
    }
}
