package app.screenshot.model;

/**
 * Base for positioned items. A new instance starts enabled, and both state fields are created
 * eagerly.
 */
public class ItemConfig {
    public int position;

    public k1.i_2 visibleState = new k1.i_2();
    public k1.i_2 hiddenState = new k1.i_2(true);
    public boolean enabled = true;

    public ItemConfig(int position) {
        this.position = position;
    }


    /**
     * Returns this so the call can be chained after a constructor.
     */
    public ItemConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
