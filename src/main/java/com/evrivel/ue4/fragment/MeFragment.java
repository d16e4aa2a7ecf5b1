/*
 * The profile tab page: a BaseGameFragment hosting a new MeView.
 */
package com.evrivel.ue4.fragment;

import com.evrivel.ue4.view.MeView;

public class MeFragment extends BaseGameFragment {
    public MeFragment() {
        super(new MeView());
    }
}
