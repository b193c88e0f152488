package app.screenshot.model;

public class LabeledId {
    public int code;
    public String name;


    /**
     * The id and label are stored as code and name.
     */
    public LabeledId(int id, String label) {
        this.code = id;
        this.name = label;
    }
}
