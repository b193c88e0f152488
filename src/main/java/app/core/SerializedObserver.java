/*
 * Serializes the signals of an RxJava Observer so the downstream observer gets them one at a time,
 * even when onNext, onError and onComplete are called from different threads. The first caller to
 * find no delivery in progress sets emitting under this object's monitor and calls downstream
 * directly. Callers that arrive meanwhile wrap their signal with NotificationLite and append it to
 * queue. The delivering thread then drains that queue in drainQueue. onSubscribe must come first,
 * because dispose, isDisposed and the null branch of onNext all use upstream.
 */
package app.core;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

public final class SerializedObserver<T> implements Observer<T>, Disposable {
   public final Observer<? super T> downstream;
   /**
    * When true, an error that arrives during delivery goes to the tail of the queue, so items
    * queued before it are still delivered first.
    */
   public final boolean delayError;
   /**
    * Set once by onSubscribe; DisposableHelper.validate rejects a second subscription.
    */
   public Disposable upstream;
   /**
    * True while one thread owns delivery to downstream; read and written only under the monitor.
    */
   public boolean emitting;
   /**
    * Created only when a signal arrives during delivery, with chunks of 4 slots; null means
    * nothing is pending.
    */
   public AppendOnlyLinkedArrayList<Object> queue;
   /**
    * Volatile so the unlocked fast-path checks see a termination made under the lock by another
    * thread.
    */
   public volatile boolean done;

   public SerializedObserver(Observer<? super T> actual) {
      this(actual, false);
   }

   public SerializedObserver(Observer<? super T> actual, boolean delayError) {
      this.downstream = actual;
      this.delayError = delayError;
   }

   @Override
   public void onSubscribe(Disposable d) {
      if (DisposableHelper.validate(this.upstream, d)) {
         this.upstream = d;
         this.downstream.onSubscribe(this);
      }

   }

   @Override
   public void onNext(T t) {
      if (!this.done) {
         if (t == null) {
            // A null item ends the stream: upstream is cancelled and the error takes the normal
            // onError path.
            this.upstream.dispose();
            this.onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
         } else {
            synchronized(this) {
               if (this.done) {
                  return;
               }

               if (this.emitting) {
                  AppendOnlyLinkedArrayList<Object> q = this.queue;
                  if (q == null) {
                     q = new AppendOnlyLinkedArrayList<>(4);
                     this.queue = q;
                  }

                  q.add(NotificationLite.next(t));
                  return;
               }

               this.emitting = true;
            }

            // Delivered outside the lock so downstream code never runs while holding the monitor;
            // drainQueue then delivers whatever others queued in the meantime.
            this.downstream.onNext(t);
            this.drainQueue();
         }
      }
   }

   @Override
   public void onError(Throwable t) {
      if (this.done) {
         // Once terminated, errors are routed to the global plugin handler instead of downstream.
         RxJavaPlugins.onError(t);
      } else {
         boolean reportError;
         synchronized(this) {
            if (this.done) {
               reportError = true;
            } else if (this.emitting) {
               this.done = true;
               AppendOnlyLinkedArrayList<Object> q = this.queue;
               if (q == null) {
                  q = new AppendOnlyLinkedArrayList<>(4);
                  this.queue = q;
               }

               Object error = NotificationLite.error(t);
               if (this.delayError) {
                  q.add(error);
               } else {
                  // Without delayError the error takes the first slot, so draining reaches it
                  // before the queued items.
                  q.setFirst(error);
               }

               return;
            } else {
               this.done = true;
               // Claiming emitting blocks any other thread from starting delivery while
               // downstream.onError runs.
               this.emitting = true;
               reportError = false;
            }
         }

         if (reportError) {
            RxJavaPlugins.onError(t);
         } else {
            this.downstream.onError(t);
         }

      }
   }

   @Override
   public void onComplete() {
      if (!this.done) {
         synchronized(this) {
            if (this.done) {
               return;
            }

            if (this.emitting) {
               AppendOnlyLinkedArrayList<Object> q = this.queue;
               if (q == null) {
                  q = new AppendOnlyLinkedArrayList<>(4);
                  this.queue = q;
               }

               q.add(NotificationLite.complete());
               return;
            }

            this.done = true;
            this.emitting = true;
         }

         this.downstream.onComplete();
      }
   }

   @Override
   public void dispose() {
      this.upstream.dispose();
   }

   @Override
   public boolean isDisposed() {
      return this.upstream.isDisposed();
   }

   /**
    * Each pass takes the whole queue under the lock and delivers it outside the lock, repeating
    * until none is left; then emitting is cleared. accept returns true on a terminal signal, and
    * the method returns with emitting still set.
    */
   public void drainQueue() {
      while(true) {
         AppendOnlyLinkedArrayList<Object> q;
         synchronized(this) {
            q = this.queue;
            if (q == null) {
               this.emitting = false;
               return;
            }

            this.queue = null;
         }

         if (q.accept(this.downstream)) {
            return;
         }
      }
   }
}
