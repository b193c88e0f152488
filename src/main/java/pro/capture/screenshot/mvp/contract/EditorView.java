/*
 * Task-dispatching contract with callbacks for editor start and end, undo, redo, clear, zoom and
 * pan.
 */
package pro.capture.screenshot.mvp.contract;

public interface EditorView extends TaskView {

    void onEditorStart();
    void onEditorUndo();
    void onEditorRedo();
    void onEditorClear();
    void onEditorZoom();
    void onEditorPan();
    void onEditorEnd();

}
