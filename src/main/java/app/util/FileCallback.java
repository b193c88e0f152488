/*
 * A one-argument callback whose body may throw FileNotFoundException.
 */
package app.util;

import java.io.FileNotFoundException;

public interface FileCallback<P1> {
    void accept(P1 param1) throws FileNotFoundException;
}
