/*
 * Share panel contract with only show and hide; it does not extend BaseView.
 */
package app.input;

public interface ShareView {
    void showShare();

    void hideShare();
}
