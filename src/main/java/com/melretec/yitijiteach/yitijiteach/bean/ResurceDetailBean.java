/*
 * The parsed materials of one category. type is a primitive int here, so an entry lacking it reads
 * as 0, which matches none of the codes 1, 2 or 3.
 */
package com.melretec.yitijiteach.yitijiteach.bean;

import java.util.List;

/**
 * The materials of a category: type 1 audio, 2 video, 3 PDF.
 */
public class ResurceDetailBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String src;
        private int type;

        public String getName() {
            return name;
        }

        public String getSrc() {
            return src;
        }

        public int getType() {
            return type;
        }
    }
}
