/*
 * Reads the float stored under the shared value key; 0 when it is absent.
 */
package ipc;

import android.os.Bundle;

public class FloatReader implements ValueReader {

    @Override
    public Object readValue(Bundle bundle) {
        return bundle.getFloat("leb_ipc_value");
    }
}
