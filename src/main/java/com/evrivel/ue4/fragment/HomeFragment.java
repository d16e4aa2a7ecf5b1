/*
 * The home tab page: a BaseGameFragment hosting a new HomeView.
 */
package com.evrivel.ue4.fragment;

import com.evrivel.ue4.view.HomeView;

public class HomeFragment extends BaseGameFragment {
    public HomeFragment() {
        super(new HomeView());
    }
}
