/*
 * The parsed roll-call list for one day. Unlike the other response types here, ListBean has a
 * setter, so a child's state can be changed in place after parsing, such as set to 2 to show that
 * child as signed in.
 */
package com.melretec.yitijiteach.yitijiteach.bean;

import java.util.List;

/**
 * The roll-call list of a day: each child, with state 2 when signed in.
 */
public class RollCallBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String name;
            private String img_url;
            /**
             * A primitive int: an absent state reads as 0, so only an explicit 2 counts as signed
             * in.
             */
            private int state;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg_url() {
                return img_url;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
