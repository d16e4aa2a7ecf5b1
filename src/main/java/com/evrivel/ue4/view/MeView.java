/*
 * Shows the profile screen: the version name, links to the user and privacy pages opened in
 * WebActivity, and the user's icon and name. The user comes from the copy cached under USER_INFO
 * in Config. Without one, a guest login with the device's id fetches the user and caches it, so
 * later visits skip the network. Config.init must have run before initialize.
 */
package com.evrivel.ue4.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.YourCompany.MyProject5.BuildConfig;
import com.bumptech.glide.Glide;
import com.evrivel.ue4.WebActivity;
import com.evrivel.ue4.bean.UserInfo;
import com.evrivel.ue4.fragment.BaseGameView;
import com.evrivel.ue4.network.HttpUtil;
import com.evrivel.ue4.network.OnHttpCallback;
import com.evrivel.ue4.util.Config;
import com.evrivel.ue4.util.DeviceUtil;
import com.xbw.youqu.R;

/***
 * 我的界面
 */
public class MeView implements BaseGameView {

    private View rootView;
    private ImageView iv_user_icon;
    private TextView tv_user_name;
    private TextView tv_version;
    private Activity activity;
    /**
     * One listener serves both rows and picks the page by view id; any other id does nothing.
     */
    private final View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rel_user_user_pro: {
                    WebActivity.start(v.getContext(),v.getContext().getString(R.string.user_pro),"http://www.policy.example/useragreement/user_policy.html");
                    break;
                }
                case R.id.rel_user_secret_pro: {
                    WebActivity.start(v.getContext(),v.getContext().getString(R.string.secret_pro),"http://www.policy.example/useragreement/privacy_policy.html");
                    break;
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_me,container,false);
        }
        return rootView;
    }

    @Override
    public void initialize(Activity activity) {

        // Kept for DeviceUtil.getOnlyId, which needs it when a guest login is required.
        this.activity = activity;
        initView();
        initData();
    }

    private void initView() {
        iv_user_icon = rootView.findViewById(R.id.iv_user_icon);
        tv_user_name = rootView.findViewById(R.id.tv_user_name);
        rootView.findViewById(R.id.rel_user_secret_pro).setOnClickListener(listener);
        rootView.findViewById(R.id.rel_user_user_pro).setOnClickListener(listener);
        tv_version = rootView.findViewById(R.id.tv_version);

    }

    private void initData() {
        tv_version.setText(BuildConfig.VERSION_NAME);
        this.getUserInfo();
    }

    public void getUserInfo(){
        // A new UserInfo is the default when nothing is cached, and isNull decides whether the
        // cached copy is shown.
        UserInfo userInfo = Config.get("USER_INFO", new UserInfo(), UserInfo.class);
        if(!userInfo.isNull()){
            Glide.with(iv_user_icon.getContext()).asDrawable().load(userInfo.getData().getUserIcon()).into(iv_user_icon);
            tv_user_name.setText(userInfo.getData().getUserName());
        } else {
            String onlyId = DeviceUtil.getOnlyId(activity);
            HttpUtil.request(HttpUtil.getApi().guestLogin(onlyId), new OnHttpCallback<UserInfo>() {
                @Override
                public void onSuccess(UserInfo data) {
                    // Runs on the main thread through HttpUtil, so the views are updated directly,
                    // and the reply is cached only after it is shown.
                    Glide.with(iv_user_icon.getContext()).asDrawable().load(data.getData().getUserIcon()).into(iv_user_icon);
                    tv_user_name.setText(data.getData().getUserName());
                    Config.save("USER_INFO", data);
                }

                @Override
                public void onFailed(Exception e) {

                }
            });
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public String viewName() {
        return "MeView";
    }
}
