/*
 * Reads the Parcelable stored under the shared value key; null when it is absent.
 */
package ipc;

import android.os.Bundle;

public class ParcelableReader implements ValueReader {

    @Override
    public Object readValue(Bundle bundle) {
        return bundle.getParcelable("leb_ipc_value");
    }
}
