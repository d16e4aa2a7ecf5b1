package com.evrivel.ue4.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page of the tab screen, hosted by a BaseGameFragment.
 */
public interface BaseGameView {
    View onCreateView(LayoutInflater inflater, ViewGroup container);

    void initialize(Activity activity);

    void onDestroy();

    String viewName();
}
