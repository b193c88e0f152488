/*
 * Detects shakes from accelerometer readings. Each reading counts as a hit when its acceleration
 * magnitude exceeds a scaled threshold, and every reading goes into a half-second sliding window.
 * When the window spans at least a quarter second and about three quarters of its samples are
 * hits, the window is cleared and the listener is notified. start registers at the fastest sensor
 * rate and stop unregisters. Window samples are recycled through a pool instead of being allocated
 * for each event.
 */
package pro.capture.screenshot.service;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * shake detector
 */
class ShakeDetector implements SensorEventListener {

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private boolean registered;
    /**
     * Both constructors overwrite this with the scaled value.
     */
    private int threshold = Sensitivity.defaultThreshold();
    private final SampleWindow window = new SampleWindow();
    private Listener listener = null;

    interface Listener {
        void onShake();
    }


    ShakeDetector(Context context, Listener listener) {
        this(context, listener, Sensitivity.defaultThreshold());
    }

    ShakeDetector(Context context, Listener listener, int threshold) {
        sensorManager = (SensorManager) context.getSystemService(
                Context.SENSOR_SERVICE);
        // Scaled by 1.5 and rounded up: MEDIUM 13 becomes ceil(19.5) = 20, so a reading counts as
        // a hit above 20 m/s².
        this.threshold = (int) Math.ceil(threshold * 1.5f);
        this.listener = listener;
    }

    private boolean isAboveThreshold(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Squared magnitudes are compared so no square root is needed; with threshold 20, a hit
        // needs x²+y²+z² > 400, while gravity alone (about 9.8 m/s², roughly 96 squared) stays
        // below that.
        float total = x * x + y * y + z * z;
        return total > threshold * threshold;
    }

    /**
     * Takes a new user threshold, scaled like the constructor's.
     */
    public void setSensitivity(int threshold) {
        this.threshold = (int) Math.ceil(threshold * 1.5f);
    }

    public boolean isRegistered() {
        return registered;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // add the events to our filter
        boolean isAboveThreshold = isAboveThreshold(event);
        // Sensor timestamps are in nanoseconds, the same unit as the window constants.
        long now = event.timestamp;
        window.add(now, isAboveThreshold);

        // check if we have a shake event
        if (window.isTriggered()) {
            // The window is cleared before the callback so the same burst cannot trigger again,
            // and exceptions from the listener are swallowed so sensor delivery continues.
            window.clear();
            try {
                listener.onShake();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Immediately starts shake detection, also requests the accelerating sensor
     * notifications as needed.
     *
     * @return starting state
     */
    public boolean start() {
        // After stop(true) this is null, so a detector stopped that way cannot be started again.
        if (sensorManager == null) {
            return false;
        }
        // Reuses the sensor found by an earlier start.
        if (accelerometer != null) {
            registered = true;
            sensorManager.registerListener(this, accelerometer,
                    SensorManager.SENSOR_DELAY_FASTEST);
            return true;
        }
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            registered = true;
            sensorManager.registerListener(this, accelerometer,
                    SensorManager.SENSOR_DELAY_FASTEST);
        }
        // False when the device has no default accelerometer.
        return accelerometer != null;
    }

    /**
     * Stops shake detection from delivering any new events, also detaches
     * accelerating sensor notifications.
     */
    public void stop(boolean resetFields) {
        // Does nothing if start never found a sensor. Without resetFields, the manager and sensor
        // are kept so start can register again, and registered keeps its value.
        if (accelerometer != null) {
            window.clear();
            sensorManager.unregisterListener(this, accelerometer);
            if (resetFields) {
                registered = false;
                sensorManager = null;
                accelerometer = null;
            }
        }
    }

    private static class Sample {
        long timestamp;
        boolean hit;
        Sample next;
    }

    // reuses Sample instances
    private static class SamplePool {
        private Sample head;

        /**
         * Pushes the sample onto a singly linked free list through next; its other fields are left
         * for add to overwrite.
         */
        void recycle(Sample e) {
            e.next = head;
            head = e;
        }

        Sample obtain() {
            Sample e;
            if (head == null) {
                e = new Sample();
            } else {
                e = head;
                head = e.next;
            }
            return e;
        }
    }

    /**
     * Samples in a linked list from oldest (head) to newest (tail), with running counts of samples
     * and hits.
     */
    private static class SampleWindow {

        private final SamplePool pool = new SamplePool();
        // The first and the last elements
        private Sample head, tail;
        private int sampleCount, hitCount;

        /**
         * Hits must reach floor(n/2) + floor(n/4) of n samples: 10 samples need 5 + 2 = 7 hits,
         * while 3 samples need only 1.
         */
        boolean isTriggered() {
            return tail != null && head != null
                    && tail.timestamp - head.timestamp >= MIN_WINDOW_SIZE_NS
                    && hitCount >= (sampleCount >> 1) + (sampleCount >> 2);
        }

        void clear() {
            while (head != null) {
                Sample next = head.next;
                pool.recycle(head);
                head = next;
            }
            head = tail = null;
            sampleCount = hitCount = 0;
        }

        void evictBefore(long oldest) {
            // Removes samples older than oldest from the head, but never brings the count below
            // three.
            while (sampleCount >= 4 && head != null) {
                // Subtracting before comparing keeps the order correct even if the nanosecond
                // values wrap around.
                if (oldest - head.timestamp <= 0) {
                    break;
                }
                if (head.hit) {
                    hitCount--;
                }
                sampleCount--;
                Sample next = head.next;
                // If the removed sample was the last one, tail is cleared too.
                if ((head.next = next) == null) {
                    tail = null;
                }
                pool.recycle(head);
                head = next;
            }
        }

        /**
         * Eviction runs before the append, so the new sample is never evicted in the same call.
         */
        void add(long now, boolean hit) {
            // evict stale samples
            long oldest = now - SAMPLE_PERIOD_NS;
            evictBefore(oldest);

            // add the sample
            Sample e = pool.obtain();
            e.timestamp = now;
            e.hit = hit;
            e.next = null;
            if (tail != null) {
                tail.next = e;
            }
            tail = e;
            if (head == null) {
                head = e;
            }
            sampleCount++;
            if (hit) {
                hitCount++;
            }
        }

        // How far back to sample shake events (nanoseconds)
        private static final long SAMPLE_PERIOD_NS = 1000000000 / 2;
        // Minimum time span of samples needed to detect a shake (nanoseconds)
        private static final long MIN_WINDOW_SIZE_NS = 250000000L;
    }
}
