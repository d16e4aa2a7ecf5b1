/*
 * Drives a two-tab screen: a ViewPager holds the home and me pages, and two tab areas sit in a
 * bar. Taps on a tab and swipes between pages both go through switchTab, which restyles both tabs
 * and moves the pager, so the bar and the pager stay in step. onCreate must call initView before
 * initData, because initData calls switchTab, and switchTab uses the views that initView looks up.
 */
package com.evrivel.ue4;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrivel.ue4.adapter.MainPageAdapter;
import com.evrivel.ue4.fragment.HomeFragment;
import com.evrivel.ue4.fragment.MeFragment;
import com.xbw.youqu.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {

    private ViewPager main_view_pager;
    private HomeFragment homeFragment;
    private MeFragment meFragment;
    private ImageView iv_home_icon, iv_me_icon;
    private TextView tv_home_name, tv_me_name;

    /**
     * A single handler serves both tab areas; a click from any other view id does nothing.
     */
    private final View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rel_main_home:
                    switchTab(0);
                    break;

                case R.id.rel_main_me:
                    switchTab(1);
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);
        // Runs first so the views exist before initData styles them.
        initView();
        initData();
    }

    private void initView() {
        main_view_pager = findViewById(R.id.main_view_pager);
        iv_home_icon = findViewById(R.id.iv_home_icon);
        tv_home_name = findViewById(R.id.tv_home_name);
        iv_me_icon = findViewById(R.id.iv_me_icon);
        tv_me_name = findViewById(R.id.tv_me_name);

        findViewById(R.id.rel_main_home).setOnClickListener(listener);
        findViewById(R.id.rel_main_me).setOnClickListener(listener);
    }

    /**
     * Position 0 selects home and 1 selects me; any other value leaves the styling unchanged but
     * is still passed to setCurrentItem. The selected icon becomes 80dp square and the other 46dp.
     * After a tap, setCurrentItem fires onPageSelected, which calls switchTab again with the same
     * position; that second call targets the page already shown, so no further callback follows.
     */
    private void switchTab(int position) {
        switch (position) {
            case 0:
                iv_home_icon.setImageResource(R.drawable.tab_home_selected);
                tv_home_name.setTextColor(getResources().getColor(R.color.black));

                iv_me_icon.setImageResource(R.drawable.tab_me_unselected);
                tv_me_name.setTextColor(getResources().getColor(R.color.gray));

                updateSize(iv_home_icon, 80, 80);
                updateSize(iv_me_icon, 46, 46);
                break;

            case 1:
                iv_home_icon.setImageResource(R.drawable.tab_home_unselected);
                tv_home_name.setTextColor(getResources().getColor(R.color.gray));

                iv_me_icon.setImageResource(R.drawable.tab_me_selected);
                tv_me_name.setTextColor(getResources().getColor(R.color.black));

                updateSize(iv_home_icon, 46, 46);
                updateSize(iv_me_icon, 80, 80);
                break;
        }
        main_view_pager.setCurrentItem(position);
    }

    /**
     * Writes pixel sizes into the view's existing layout params, then sets them again so the new
     * size is applied; the view must already have layout params.
     */
    private void updateSize(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = dp(width);
        layoutParams.height = dp(height);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Converts dp to pixels and truncates the result; for example, 46dp at a density of 2.75 gives
     * 126.5, stored as 126.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The null checks keep any fragment instances already created. Adding them to the list in this
     * order fixes the pager positions at 0 for home and 1 for me, which matches the cases in
     * switchTab.
     */
    private void initData() {
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        if (meFragment == null) {
            meFragment = new MeFragment();
        }
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(meFragment);
        MainPageAdapter adapter = new MainPageAdapter(getSupportFragmentManager(), fragments);
        main_view_pager.setAdapter(adapter);
        main_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switchTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Styles the home tab as selected from the start; the following setCurrentItem(0) repeats
        // the move that switchTab already made.
        switchTab(0);
        main_view_pager.setCurrentItem(0);
    }

}
