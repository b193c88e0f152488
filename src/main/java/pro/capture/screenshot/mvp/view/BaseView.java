/*
 * Empty marker type that the other view contracts extend, directly or through others.
 */
package pro.capture.screenshot.mvp.view;

public interface BaseView { }
