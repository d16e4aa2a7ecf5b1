/*
 * Shows the game list screen. onCreateView inflates the layout once and reuses it. initialize
 * wires pull-to-refresh and a single-column list, then starts the first load. Each load, first or
 * by swipe, calls NativeBridge.refreshFunc, fetches the level config through HttpUtil, assigns
 * play counts and refills the adapter's list. Tapping an item passes its level path to
 * NativeBridge.openGameFunc.
 */
package com.evrivel.ue4.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrivel.ue4.adapter.GameListAdapter;
import com.evrivel.ue4.adapter.OnItemClickListener;
import com.evrivel.ue4.bean.GameInfo;
import com.evrivel.ue4.fragment.BaseGameView;
import com.evrivel.ue4.network.API;
import com.evrivel.ue4.network.HttpUtil;
import com.evrivel.ue4.network.OnHttpCallback;
import com.evrivel.ue4.util.Random;
import com.wag.bridge.NativeBridge;
import com.xbw.youqu.R;

import java.util.ArrayList;
import java.util.List;

/***
 * 首页游戏列表界面
 * 分类游戏列表
 */
public class HomeView implements BaseGameView {

    private View rootView;
    private Context getContext(){
        return  rootView.getContext();
    }
    private GameListAdapter adapter;
    private List<GameInfo.DataBean> list;
    private SwipeRefreshLayout game_refresh;
    private RecyclerView game_list;
    private API api;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Kept across calls, so a second onCreateView returns the same view. initialize needs it
        // set first, because every view lookup goes through it.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_home,container,false);
        }

        return rootView;
    }

    @Override
    public void initialize(Activity activity) {

        game_refresh = rootView.findViewById(R.id.game_refresh);
        game_list = rootView.findViewById(R.id.game_list);
        game_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
        initView();
        initData();
    }


    private void initView(){
        // A span count of 1 makes the grid a single column.
        game_list.setLayoutManager(new GridLayoutManager(getContext(),1));
        adapter = new GameListAdapter();
        // The list is never reassigned; requestData clears and refills it, then notifies the
        // adapter.
        list = new ArrayList<>();
        adapter.setData(list);
        game_list.setAdapter(adapter);
        adapter.setItemClickListener(new OnItemClickListener<GameInfo.DataBean>() {
            @Override
            public void onItemClick(GameInfo.DataBean gameInfo) {
                NativeBridge.openGameFunc(gameInfo.getLevelPath());
            }
        });
    }

    private void initData() {
        this.api = HttpUtil.getApi();
        requestData();
    }

    /**
     * Both outcomes run on the main thread because HttpUtil posts callbacks there, and either way
     * the refresh spinner stops.
     */
    private void requestData(){
        NativeBridge.refreshFunc();
        HttpUtil.request(api.getGameList(), new OnHttpCallback<GameInfo>() {
            @Override
            public void onSuccess(GameInfo data) {
                // Play counts are assigned before the last entry is picked, so the shown item
                // carries its generated value. An empty data list leaves the list empty.
                convert(data);
                list.clear();
                // 只展示配置中的最后一项
                if (!data.getData().isEmpty()) {
                    list.add(data.getData().get(data.getData().size() - 1));
                }

                adapter.notifyDataSetChanged();
                game_refresh.setRefreshing(false);
            }

            @Override
            public void onFailed(Exception e) {
                game_refresh.setRefreshing(false);
            }
        });
    }

    /***
     * 对游戏进行转换
     * 1.播放次数伪随机
     */
    public void convert(GameInfo info){
        List<GameInfo.DataBean> list = info.getData();
        for(int i = 0;i<list.size();i++){
            GameInfo.DataBean bean = list.get(i);
            // Play is 120 plus 120 times the value for index i; for example, a value of 0.5 gives
            // 180.
            double v = 120 + 120 * Random.getRandom(i);
            bean.setPlay(v);
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public String viewName() {
        return "HomeView";
    }
}
