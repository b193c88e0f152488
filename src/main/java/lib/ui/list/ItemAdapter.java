package lib.ui.list;

/**
 * The list adapter that mvp.contract.MaterialListView binds.
 */
public interface ItemAdapter {
}
