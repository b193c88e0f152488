/*
 * Turns a bundle into one value; IpcRouter picks the implementation by class name.
 */
package ipc;

import android.os.Bundle;

public interface ValueReader {

    Object readValue(Bundle bundle);
}
