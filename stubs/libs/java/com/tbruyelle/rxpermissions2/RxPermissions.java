/*
 * Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (the RxPermissions library is not served
 * by the registry). Own code, only the members the app calls: request(...) answers one Boolean,
 * true when every permission is granted. Permissions not yet granted are asked of the system
 * through a headless fragment; the answer is read from the real permission state
 * (ContextCompat.checkSelfPermission) once the system reports back.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            if (allGranted(permissions)) return Observable.just(true);
            AsyncSubject<Boolean> answer = AsyncSubject.create();
            requestFragment().ask(permissions, answer);
            return answer;
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    private RequestFragment requestFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment f = (RequestFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new RequestFragment();
            fm.beginTransaction().add(f, TAG).commitNow();
        }
        return f;
    }

    /** The headless fragment that asks the system and hears its report. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private String[] asked;
        private AsyncSubject<Boolean> answer;

        void ask(String[] permissions, AsyncSubject<Boolean> answer) {
            this.asked = permissions;
            this.answer = answer;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || answer == null) return;
            boolean granted = true;
            for (String p : asked) {
                if (ContextCompat.checkSelfPermission(requireContext(), p) != PackageManager.PERMISSION_GRANTED) granted = false;
            }
            AsyncSubject<Boolean> a = answer;
            answer = null;
            a.onNext(granted);
            a.onComplete();
        }
    }
}
