/*
 * A ViewPager that keeps multi-finger gestures out of its own paging and tracks whether paging is
 * at rest. Interception is refused whenever more than one pointer is down. When a child has asked
 * the pager not to intercept, dispatch lifts that request for multi-pointer events and then
 * restores it. While attached, a page-change listener built around PageScrollStateListener feeds
 * each scroll state into setScrollState, which keeps idle current; the same listener is removed on
 * detach. The intercept and touch methods turn IllegalArgumentException from the base pager into a
 * plain false.
 */
package com.bravolia.module.kernel.widget.imageviewer.common.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.ext.ViewPagerExtensionsKt;

public final class MultiTouchViewPager extends ViewPager {
   public ViewPager.OnPageChangeListener pageChangeListener;
   /**
    * Mirrors the last value passed to requestDisallowInterceptTouchEvent and is read by
    * dispatchTouchEvent.
    */
   public boolean disallowIntercept;
   /**
    * Starts true, so the pager counts as idle before any scroll state arrives.
    */
   public boolean idle;

   public MultiTouchViewPager(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.idle = true;
   }

   public static final void applyScrollState(MultiTouchViewPager pager, int state) {
      pager.setScrollState(state);
   }

   public final boolean isIdle() {
      return this.idle;
   }

   // the pager is idle only while the scroll state is 0
   public final void setScrollState(int state) {
      boolean isIdle;
      if (state == 0) {
         isIdle = true;
      } else {
         isIdle = false;
      }

      this.idle = isIdle;
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent ev) {
      boolean handled;
      // Only multi-pointer events take this path, and only while a child holds the disallow flag;
      // the flag is set back to true afterwards so the child's request still stands for later
      // events.
      if (ev.getPointerCount() > 1 && this.disallowIntercept) {
         this.requestDisallowInterceptTouchEvent(false);
         handled = super.dispatchTouchEvent(ev);
         this.requestDisallowInterceptTouchEvent(true);
      } else {
         handled = super.dispatchTouchEvent(ev);
      }

      return handled;
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      // The returned listener is kept so onDetachedFromWindow can remove the same instance.
      this.pageChangeListener = ViewPagerExtensionsKt.addPageChangeListener$default(this, null, null, new PageScrollStateListener(this), 3, null);
   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      ViewPager.OnPageChangeListener listener = this.pageChangeListener;
      if (listener != null) {
         this.removeOnPageChangeListener(listener);
      }

   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
      boolean intercepted;
      done: {
         intercepted = false;

         try {
            // With two or more pointers the base class is never asked, and the method ends with
            // false.
            if (ev.getPointerCount() <= 1) {
               intercepted = super.onInterceptTouchEvent(ev);
               break done;
            }
         } catch (IllegalArgumentException e) {
            // ignored; the event is reported as not intercepted
            break done;
         }

         intercepted = false;
      }

      return intercepted;
   }

   @Override
   @SuppressLint({"ClickableViewAccessibility"})
   public boolean onTouchEvent(MotionEvent ev) {
      boolean handled = false;

      try {
         handled = super.onTouchEvent(ev);
      } catch (IllegalArgumentException e) {
         // ignored; the event is reported as not handled
      }

      return handled;
   }

   @Override
   public void requestDisallowInterceptTouchEvent(boolean disallow) {
      this.disallowIntercept = disallow;
      super.requestDisallowInterceptTouchEvent(disallow);
   }
}
