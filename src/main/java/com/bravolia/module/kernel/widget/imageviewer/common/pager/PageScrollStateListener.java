/*
 * A one-argument Kotlin function object bound to a MultiTouchViewPager receiver; each call
 * forwards an int scroll state to applyScrollState, and the boxed form unboxes a Number and
 * returns Unit.
 */
package com.bravolia.module.kernel.widget.imageviewer.common.pager;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PageScrollStateListener extends FunctionReferenceImpl implements Function1 {
   public PageScrollStateListener(Object receiver) {
      super(1, receiver, MultiTouchViewPager.class, "onPageScrollStateChanged", "onPageScrollStateChanged(I)V", 0);
   }

   public final void invoke(int state) {
      MultiTouchViewPager.applyScrollState((MultiTouchViewPager)this.receiver, state);
   }

   @Override
   public Object invoke(Object state) {
      this.invoke(((Number)state).intValue());
      return Unit.INSTANCE;
   }
}
