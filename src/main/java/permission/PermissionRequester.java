/*
 * Asks for runtime permissions through a retained RequestFragment, added to the activity under a
 * fixed tag and reused on later calls. request drops permissions already granted and stores a new
 * PublishSubject in the fragment's pending field. It then calls requestPermissions on the
 * fragment. The fragment's onRequestPermissionsResult emits one PermissionResult on that subject
 * and completes it. The pending field is the only state the two share, so one fragment waits for
 * one answer at a time.
 */
package permission;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Runtime permission requests of one activity, through a view-less fragment that receives the
 * answer. Requests may start once the activity is created.
 */
public class PermissionRequester {
    private static final String TAG = "PermissionRequester";
    private static final int REQUEST_CODE = 42;
    private final FragmentActivity activity;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Emits one combined result. Permissions already granted are not asked again; when all are
     * granted the result comes at once. A newer request replaces one still waiting for its answer.
     */
    public Observable<PermissionResult> request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Here the result names every permission asked for, and no rationale is suggested.
            return Observable.just(new PermissionResult(TextUtils.join(", ", permissions), true, false));
        }
        RequestFragment fragment = getFragment();
        // A PublishSubject does not replay, so the caller must subscribe before the answer
        // arrives.
        PublishSubject<PermissionResult> subject = PublishSubject.create();
        // Overwriting pending leaves an earlier subject without a result and never completes it.
        fragment.pending = subject;
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        return subject;
    }

    private RequestFragment getFragment() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment instanceof RequestFragment) {
            return (RequestFragment) fragment;
        }
        RequestFragment requestFragment = new RequestFragment();
        // commitNow attaches the fragment before requestPermissions is called on it.
        fragmentManager.beginTransaction().add(requestFragment, TAG).commitNow();
        return requestFragment;
    }

    public static class RequestFragment extends Fragment {
        PublishSubject<PermissionResult> pending;

        public RequestFragment() {
            // Retaining the fragment keeps pending across a configuration change.
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            PublishSubject<PermissionResult> subject = pending;
            // Answers to other request codes, or arriving with nothing pending, are ignored.
            if (requestCode != REQUEST_CODE || subject == null) {
                return;
            }
            // Cleared before emitting, so a repeated callback finds nothing pending and does
            // nothing.
            pending = null;
            // Empty arrays give granted false.
            boolean granted = permissions.length > 0;
            boolean showRationale = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    // One denied permission that can still be explained is enough. For example,
                    // with two denied permissions and a rationale for one of them, showRationale
                    // is true.
                    showRationale |= shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            // This name lists only the permissions actually asked for, not the ones already
            // granted.
            subject.onNext(new PermissionResult(TextUtils.join(", ", permissions), granted, showRationale));
            subject.onComplete();
        }
    }
}
