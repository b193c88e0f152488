/*
 * Stream helpers: quiet closing, and copying with buffers taken from a shared Glide LruArrayPool
 * capped at 20 KB. Copy errors are rethrown unchecked.
 */
package app.util;

import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * IO工具
 */
public class IoUtils {
    public static final LruArrayPool BUFFER_POOL = new LruArrayPool(20 * 1024);

    public static void closeQuietly(Closeable closeable) {
        try {
            if (null != closeable) {
                closeable.close();
            }
        } catch (IOException ignored) {
            // ignore
        }
    }

    public static void copy(InputStream in, OutputStream out) {
        copy(in, out, 1024 * 4);
    }

    public static void copy(InputStream in, OutputStream out, int bufferSize) {
        // copy closes neither stream and runs until read returns -1.
        byte[] buffer = obtainBuffer(bufferSize);
        while (true) {
            int readCount;
            try {
                readCount = in.read(buffer);
            } catch (IOException e) {
                // Read and write errors leave this method unchecked but keep their IOException
                // type.
                throw sneakyThrow(e);
            }
            if (-1 == readCount) {
                break;
            }
            try {
                out.write(buffer, 0, readCount);
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }
    }

    public static byte[] obtainBuffer(int bufferSize) {
        // The pool can hand back an array larger than bufferSize, and read fills the whole array,
        // so a chunk can be bigger than the size asked for.
        return getBufferPool().get(bufferSize, byte[].class);
    }

    public static LruArrayPool getBufferPool() {
        return BUFFER_POOL;
    }

    /**
     * 原样抛出受检异常，不需要在方法上声明
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
