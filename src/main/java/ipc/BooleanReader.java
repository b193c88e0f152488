/*
 * Reads the boolean stored under the shared value key; false when it is absent.
 */
package ipc;

import android.os.Bundle;

public class BooleanReader implements ValueReader {

    @Override
    public Object readValue(Bundle bundle) {
        return bundle.getBoolean("leb_ipc_value");
    }
}
