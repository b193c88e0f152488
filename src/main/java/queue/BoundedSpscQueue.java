/*
 * Fixed-size ring buffer queue for one producer thread calling offer and one consumer thread
 * calling poll. Capacity is the requested size rounded up to a power of two, so ever-growing
 * indexes wrap to slots with a bit mask, and a slot is null while it is free. The producer finds
 * room by checking slots a step ahead instead of reading the consumer index, and the consumer
 * detects data by a non-null slot. Ordered lazySet writes publish slots and indexes between the
 * two threads.
 */
package queue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import io.reactivex.internal.util.Pow2;

import messaging.MessageQueue;

public final class BoundedSpscQueue<E> extends AtomicReferenceArray<E> implements MessageQueue<E> {
    // upper bound for the number of slots the producer checks ahead
    public static final Integer MAX_LOOK_AHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    // producer index up to which the slots are known to be free
    public long producerLookAhead;
    // array length minus one
    public final int mask = length() - 1;
    public final AtomicLong producerIndex = new AtomicLong();
    public final AtomicLong consumerIndex = new AtomicLong();
    /**
     * A quarter of the requested, unrounded capacity, capped by the property: 100 gives 25 and
     * 20000 gives 4096 by default. Below 4 it is 0, so every offer checks its own slot.
     */
    public final int lookAheadStep;

    public BoundedSpscQueue(int requestedCapacity) {
        super(Pow2.roundToPowerOfTwo(requestedCapacity));
        lookAheadStep = Math.min(requestedCapacity / 4, MAX_LOOK_AHEAD_STEP);
    }

    /**
     * The index is cast to int before masking; the low bits survive the cast, so wrapping stays
     * correct past the int range.
     */
    public int calcWrappedOffset(long index) {
        return mask & (int) index;
    }

    public int calcOffset(long index, int mask) {
        return ((int) index) & mask;
    }

    public E lvElement(int offset) {
        return get(offset);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clear() {
        while (poll() != null || !isEmpty()) ;
    }

    /**
     * lazySet is an ordered store: it is not reordered with earlier writes, but it may become
     * visible to other threads a little later.
     */
    public void soConsumerIndex(long index) {
        consumerIndex.lazySet(index);
    }

    public void soElement(int offset, E value) {
        lazySet(offset, value);
    }

    public void soProducerIndex(long index) {
        producerIndex.lazySet(index);
    }

    @Override
    public boolean isEmpty() {
        // Index-based, so the answer can briefly lag the slots because both indexes are set
        // lazily.
        return producerIndex.get() == consumerIndex.get();
    }

    @Override
    public E poll() {
        // A null slot at the consumer index means empty. Clearing the slot is what lets the
        // producer reuse it.
        final long index = consumerIndex.get();
        final int wrappedOffset = calcWrappedOffset(index);
        final E value = lvElement(wrappedOffset);
        if (value == null) {
            return null;
        }
        soConsumerIndex(index + 1);
        soElement(wrappedOffset, null);
        return value;
    }

    @Override
    public boolean offer(E e) {
        // Null is refused because a null slot is the marker for free space.
        if (e == null) {
            throw new NullPointerException("Null is not a valid element");
        }

        final int mask = this.mask;
        final long producerIndex = this.producerIndex.get();
        int offset = calcOffset(producerIndex, mask);

        // The look-ahead check runs only once the producer passes the last verified index. With
        // step 25 at index 0, it checks slot 25; if that slot is free, producerLookAhead becomes
        // 25 and the next offers up to index 24 skip the check, since the consumer empties slots
        // in order. Otherwise only the current slot is checked.
        if (producerIndex >= producerLookAhead) {
            long lookAheadElement = producerIndex + lookAheadStep;
            if (lvElement(calcOffset(lookAheadElement, mask)) == null) {
                producerLookAhead = lookAheadElement;
            } else {
                if (lvElement(offset) != null) {
                    // full and cannot grow
                    return false;
                }
            }
        }
        // The slot is written before the index, so isEmpty cannot report an element whose slot is
        // still null.
        soElement(offset, e);
        soProducerIndex(producerIndex + 1);
        return true;
    }
}
