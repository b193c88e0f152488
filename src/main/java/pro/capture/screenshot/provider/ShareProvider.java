/*
 * Sets the parent ShareProvider's authority whenever an instance is constructed.
 */
package pro.capture.screenshot.provider;

@SuppressWarnings("UnusedDeclaration")
public class ShareProvider extends com.bravolia.module.kernel.provider.ShareProvider {

    public ShareProvider() {
        ShareProvider.setAuthority("pro.capture.screenshot.share");
    }
}
