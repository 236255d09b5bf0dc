package com.melretec.yitijiteach.yitijiteach.bean;

import java.util.List;

/**
 * The games of a category, each an HTML page at game_src.
 */
public class GameResurceDetailBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String game_src;

        public String getName() {
            return name;
        }

        public String getGame_src() {
            return game_src;
        }
    }
}
