/*
 * Reads the long stored under the shared value key; 0 when it is absent.
 */
package ipc;

import android.os.Bundle;

public class LongReader implements ValueReader {

    @Override
    public Object readValue(Bundle bundle) {
        return bundle.getLong("leb_ipc_value");
    }
}
