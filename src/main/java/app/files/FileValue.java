/*
 * Wraps a File as a DataResource by handing it unchanged to the superclass constructor.
 */
package app.files;

import java.io.File;

import image.decode.DataResource;

public class FileValue extends DataResource<File> {
    public FileValue(File file) {
        super(file);
    }
}
