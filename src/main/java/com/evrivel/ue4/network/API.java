/*
 * Declares the Retrofit endpoints. Level config is fetched with a GET relative to the base URL
 * that HttpUtil supplies. The two POSTs give absolute URLs, which Retrofit uses in place of that
 * base. HttpUtil.getApi builds the implementation.
 */
package com.evrivel.ue4.network;

import com.evrivel.ue4.bean.GameInfo;
import com.evrivel.ue4.bean.UserInfo;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface API {

    /**
     * 获取游戏关卡配置
     **/
    @GET("app_resource/ios/LevelConfig.json")
    Call<GameInfo> getGameList();


    /**
     * 游客登陆
     **/
    @FormUrlEncoded
    @POST("https://accounts.example/apiserv/user/visitorRegister")
    Call<UserInfo> guestLogin(@Field("onlyId") String onlyId);

    /**
     * 推送数据到自定义服务器
     **/
    @POST("https://log.example/log/main")
    Call<ResponseBody> pushAnalytics(@Body Map<String,Object> params);

}
