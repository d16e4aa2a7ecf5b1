/*
 * Forwards the Fragment lifecycle to one BaseGameView. onCreateView builds the view, and
 * onActivityCreated initializes it with the attached activity. onResume stamps the time and
 * onPause sends the elapsed milliseconds with viewName() to AnalyticUtil. onDestroy releases the
 * view.
 */
package com.evrivel.ue4.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.AnalyticUtil;

/**
 * Hosts one BaseGameView as a page and reports, each time it pauses, how long it was shown.
 */
public abstract class BaseGameFragment extends Fragment {
    private final BaseGameView gameView;
    /**
     * This is 0 until the first onResume and is reset on every resume, so each pause reports only
     * the latest stretch on screen. For example, a resume at 1000 ms and a pause at 4500 ms report
     * 3500.
     */
    private long resumeTime;

    protected BaseGameFragment(BaseGameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return gameView.onCreateView(inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView and once the activity exists, so the view can use both its
        // layout and the activity.
        gameView.initialize(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticUtil.pushAnalytics(System.currentTimeMillis() - resumeTime, gameView.viewName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gameView.onDestroy();
    }
}
