/*
 * Animates a view by rewriting its layout parameters frame by frame rather than transforming how
 * it is drawn. Each method builds an anonymous Animation whose applyTransformation writes
 * interpolated margins or width into the LayoutParams and requests layout, so neighbouring views
 * reflow too. Every method ignores the call while the view's current animation has not ended, and
 * each run lasts 200 ms.
 */
package com.appbrain.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class LayoutAnimator {
    private ViewGroup parent;
    
    public LayoutAnimator(ViewGroup parent) {
        this.parent = parent;
    }

    /**
     * The view's LayoutParams must be MarginLayoutParams. The cast runs while the Animation is
     * constructed here, so a mismatch throws from this call. When the guard below drops the call,
     * li is never invoked.
     */
    public final void animateMargins(final View view, final int left, final int top, final int right,
            final int bottom, Animation.AnimationListener li) {
        if (view.getAnimation() != null && !view.getAnimation().hasEnded()) {
            return;
        }
        Animation anim = new Animation() {
            private int startLeft;
            private int startTop;
            private int startRight;
            private int startBottom;
            {
                ViewGroup.LayoutParams paramso = view.getLayoutParams();
                ViewGroup.MarginLayoutParams pm = (ViewGroup.MarginLayoutParams) paramso;
                startLeft = pm.leftMargin;
                startRight = pm.rightMargin;
                startTop = pm.topMargin;
                startBottom = pm.bottomMargin;
            }
            // These fields are declared after the initializer block on purpose: Java runs
            // initializers in text order, so placed above it they would subtract zero start
            // margins.
            private int diffLeft = left - startLeft;
            private int diffRight = right - startRight;
            private int diffTop = top - startTop;
            private int diffBottom = bottom - startBottom;

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                if (interpolatedTime >= 1) {
                    params.leftMargin = left;
                    params.rightMargin = right;
                    params.topMargin = top;
                    params.bottomMargin = bottom;

                } else {
                    // Example: start 10, target 50 and interpolatedTime 0.5 give 10 + (int)(40 *
                    // 0.5) = 30. Truncation can fall short of the target, so the branch above sets
                    // the exact target on the last frame.
                    params.leftMargin = startLeft + (int) (diffLeft * interpolatedTime);
                    params.rightMargin = startRight + (int) (diffRight * interpolatedTime);
                    params.topMargin = startTop + (int) (diffTop * interpolatedTime);
                    params.bottomMargin = startBottom + (int) (diffBottom * interpolatedTime);
                }
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        anim.setDuration(200);
        if (li != null) {
            anim.setAnimationListener(li);
        }
        view.startAnimation(anim);
    }
    
    public final void expandWidth(final View view) {
        if (view.getAnimation() != null && !view.getAnimation().hasEnded()) {
            return;
        }
        // Measuring without constraints gives the natural width that the animation grows to.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int width = view.getMeasuredWidth();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.setVisibility(View.VISIBLE);
                if (interpolatedTime >= 1) {
                    view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    // The width never drops below 1: width 300 at interpolatedTime 0.002 truncates
                    // to 0, so 1 is used.
                    view.getLayoutParams().width = Math.max(1,
                            (int) (width * interpolatedTime));
                }
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Starting the view visible at width 1 keeps it from showing at full width before the
        // first frame.
        view.setVisibility(View.VISIBLE);
        view.getLayoutParams().width = 1;
        view.requestLayout();

        a.setDuration(200);
        view.startAnimation(a);
        
    }

    public final void collapseWidth(final View view) {
        if (view.getAnimation() != null && !view.getAnimation().hasEnded()) {
            return;
        }
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int width = view.getMeasuredWidth();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime >= 1) {
                    // WRAP_CONTENT is restored while hiding, so a later expandWidth measures the
                    // natural width again.
                    view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    view.setVisibility(View.GONE);
                } else {
                    // Truncation can reach 0 before the end. For example, width 100 at 0.995 gives
                    // (int) 0.5 = 0, so the view is hidden early, just as on the final frame.
                    int newWidth = (int) (width * (1 - interpolatedTime));
                    if (newWidth == 0) {
                        view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        view.setVisibility(View.GONE);
                    } else {
                        view.getLayoutParams().width = newWidth;
                        view.requestLayout();
                    }
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }

        };

        view.setVisibility(View.VISIBLE);
        a.setDuration(200);
        view.startAnimation(a);
    }
    

}
