package com.evrivel.ue4.bean;

import java.util.List;

/**
 * LevelConfig.json: the games of the list.
 */
public class GameInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String levelPath;
        // Not in the file: HomeView sets it before the list is shown.
        private double play;

        public String getName() {
            return name;
        }

        public String getLevelPath() {
            return levelPath;
        }

        public double getPlay() {
            return play;
        }

        public void setPlay(double play) {
            this.play = play;
        }
    }
}
