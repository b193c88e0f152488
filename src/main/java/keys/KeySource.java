package keys;

import android.content.Context;

import java.io.InputStream;

/**
 * Where the billing check gets the store's in-app public key from: the stream of the key as it is
 * stored (encrypted), and the password that opens it.
 */
public interface KeySource {

    /** Opens the stored key; the caller closes the stream. */
    InputStream openStream(Context context);

    /** The password of the stored key. */
    String getPublicKey();
}
