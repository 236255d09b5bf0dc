/*
 * The parsed day schedule used for editing: a list of slots, each with its own id, times, text
 * content and the materials placed in it. Unlike the slots of StudentMsgBean and
 * NewStudentMsgBean, each slot here carries an id, and so does each material.
 */
package com.melretec.yitijiteach.yitijiteach.bean;

import java.util.List;

/**
 * A day's schedule slots and the materials put in each, for editing.
 */
public class ScheduleIntelligentBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ScheduleBean> schedule;

        public List<ScheduleBean> getSchedule() {
            return schedule;
        }

        public static class ScheduleBean {
            private String id;
            /**
             * Slot times are Strings as received, so ordering or comparing slots requires the
             * caller to parse them.
             */
            private String start_time;
            private String end_time;
            private String content;
            private List<DetailBean> detail;

            public String getId() {
                return id;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getContent() {
                return content;
            }

            public List<DetailBean> getDetail() {
                return detail;
            }

            /**
             * Has the same fields as CourseSourceBean's MaterialBean (id, type, title, src), with
             * type likewise a String code.
             */
            public static class DetailBean {
                private String id;
                private String title;
                private String type;
                private String src;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getType() {
                    return type;
                }

                public String getSrc() {
                    return src;
                }
            }
        }
    }
}
