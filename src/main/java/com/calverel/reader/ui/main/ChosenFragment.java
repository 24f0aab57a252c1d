/*
 * Fragment that inflates the fragment_chosen layout and logs each lifecycle step it overrides; it
 * keeps no other state.
 */
package com.calverel.reader.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calverel.reader.R;

/**
 * 精选页面
 */
public class ChosenFragment extends Fragment {

    private static final String TAG = "ChosenFragment";
    /**
     * Shared by all callers; nothing in this class clears it.
     */
    private static ChosenFragment sChosenFragment;

    /**
     * Every call after the first returns the same instance, so all callers get one fragment
     * object, not a new one each time.
     */
    public static ChosenFragment newInstance() {
        if (sChosenFragment == null){
            sChosenFragment = new ChosenFragment();
        }
        return sChosenFragment;
    }

    @Override
    public void onAttach(Context context) {
        Log.e(TAG, "ChosenFragment----> onAttach");
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "ChosenFragment----> onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e(TAG, "ChosenFragment----> onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_chosen, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e(TAG, "ChosenFragment----> onViewCreated");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "ChosenFragment----> onDetach");
    }
}
