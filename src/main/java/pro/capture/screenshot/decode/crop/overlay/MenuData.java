package pro.capture.screenshot.decode.crop.overlay;

/**
 * The menu that mvp.contract.MenuView binds.
 */
public interface MenuData {
}
