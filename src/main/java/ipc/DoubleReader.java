/*
 * Reads the double stored under the shared value key; 0.0 when it is absent.
 */
package ipc;

import android.os.Bundle;

public class DoubleReader implements ValueReader {

    @Override
    public Object readValue(Bundle bundle) {
        return bundle.getDouble("leb_ipc_value");
    }
}
