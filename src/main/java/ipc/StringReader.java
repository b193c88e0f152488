/*
 * Reads the String stored under the shared value key; null when it is absent.
 */
package ipc;

import android.os.Bundle;

public class StringReader implements ValueReader {

    @Override
    public Object readValue(Bundle bundle) {
        return bundle.getString("leb_ipc_value");
    }
}
