/*
 * Declares nothing beyond MessageView's id-keyed confirm and cancel.
 */
package app.input;

public interface LoadingView extends MessageView {
}
