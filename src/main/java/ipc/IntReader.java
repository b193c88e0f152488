/*
 * Reads the int stored under the shared value key; 0 when it is absent.
 */
package ipc;

import android.os.Bundle;

public class IntReader implements ValueReader {

    @Override
    public Object readValue(Bundle bundle) {
        return bundle.getInt("leb_ipc_value");
    }
}
