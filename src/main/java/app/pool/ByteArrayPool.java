/*
 * Pool of byte arrays grouped by exact size in an LRU cache of at most twelve size buckets, with
 * totalBytes counting pooled bytes under a lock shared with the cache's removal hook.
 */
package app.pool;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.collection.LruCache;

/**
 * Hands out byte arrays, reusing pooled buffers of the requested size when available.
 */
public class ByteArrayPool {
    /**
     * Guards totalBytes, which both getBuffer and the cache's removal hook change.
     */
    public final Object lock = new Object();
    public final SizeBucketCache cache;
    public final AtomicBoolean released = new AtomicBoolean(false);
    public int totalBytes = 0;
    public final int capacity;

    public ByteArrayPool(int capacity) {
        cache = new SizeBucketCache(12);
        this.capacity = capacity;
    }

    public byte[] getBuffer(int requestedBytes) {
        LinkedList<byte[]> pooledBuffers = cache.get(requestedBytes);
        if (pooledBuffers != null) {
            // Only a buffer of exactly requestedBytes is reused; an empty or absent bucket falls
            // through to a new array.
            byte[] buffer = pooledBuffers.poll();
            if (buffer != null) {
                synchronized (lock) {
                    totalBytes -= buffer.length;
                }
                return buffer;
            }
        }
        return new byte[requestedBytes];
    }

    public class SizeBucketCache extends LruCache<Integer, LinkedList<byte[]>> {

        public SizeBucketCache(int size) {
            super(size);
        }

        // Keeps the pooled byte count in step with buckets dropped from the cache.
        @Override
        public void entryRemoved(boolean evicted, Integer key, LinkedList<byte[]> oldValue, LinkedList<byte[]> newValue) {
            synchronized (lock) {
                if (evicted || newValue != null) {
                    // Each buffer in a bucket has length key, so e.g. an evicted 4096 bucket of
                    // three buffers removes 12288 bytes.
                    totalBytes -= (key * oldValue.size());
                }
            }
        }

    }
}
