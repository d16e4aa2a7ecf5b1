package com.evrivel.ue4.bean;

/**
 * The guest-login answer, also kept in Config under USER_INFO.
 */
public class UserInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * True when there is no user, as in a fresh UserInfo.
     */
    public boolean isNull() {
        return data == null;
    }

    public static class DataBean {
        private String userName;
        private String userIcon;

        public String getUserName() {
            return userName;
        }

        public String getUserIcon() {
            return userIcon;
        }
    }
}
