/*
 * Shows guests a placeholder screen whose only action is a login image. Tapping it opens the
 * sign-in screen through GuestLoginUtility.showSignInActivity.
 */
package ae.welrivel.cycling.GuestLogin;

import ae.welrivel.cycling.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class GuestDummyFragment extends Fragment {

    private ImageView ivLogin;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_guest_dummy, container, false);
        // initView must run before initListener, because the listener is attached to the ivLogin
        // view that initView looks up.
        initView(rootView);
        initListener();

        return rootView;
    }

    private void initView(View rootView) {
        ivLogin = rootView.findViewById(R.id.ivLogin);
    }

    private void initListener() {
        ivLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuestLoginUtility.showSignInActivity(getActivity());
            }
        });
    }
}
