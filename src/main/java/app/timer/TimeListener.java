/*
 * Callback that receives an elapsed time value on each tick.
 */
package app.timer;

public interface TimeListener {
    void onTick(long elapsedTime);
}
