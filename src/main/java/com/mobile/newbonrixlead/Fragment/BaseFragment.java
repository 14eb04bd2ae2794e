package com.mobile.newbonrixlead.Fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mobile.newbonrixlead.R;

/**
 * The app's screens: each sets its own toolbar once its view exists, and opens the next screen in
 * the activity's container.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarForFragment();
    }

    /**
     * Back returns to the screen that this one replaces.
     */
    public void replaceFragment(Fragment fragment, int containerId, String tag) {
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(containerId, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    public abstract void setToolbarForFragment();
}
