/*
 * The parsed older day-schedule response: the calendar entry, the class, a list of date strings
 * and the day's slots. NewStudentMsgBean also uses its RiliBean and ClassBean, so changing either
 * one changes both formats.
 */
package com.melretec.yitijiteach.yitijiteach.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A day's schedule in the older format (data.is_new 0): items with a title and a length.
 */
public class StudentMsgBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private RiliBean rili;
        /**
         * class is a Java keyword, so Gson maps the JSON key "class" onto the field classX.
         */
        @SerializedName("class")
        private ClassBean classX;
        private List<String> date;
        private List<ScheduleBean> schedule;

        public RiliBean getRili() {
            return rili;
        }

        public ClassBean getClassX() {
            return classX;
        }

        public List<String> getDate() {
            return date;
        }

        public List<ScheduleBean> getSchedule() {
            return schedule;
        }

        /**
         * Shared with NewStudentMsgBean; it holds only date_day, as a String.
         */
        public static class RiliBean {
            private String date_day;

            public String getDate_day() {
                return date_day;
            }
        }

        public static class ClassBean {
            private String name;
            private String src;

            public String getName() {
                return name;
            }

            public String getSrc() {
                return src;
            }
        }

        public static class ScheduleBean {
            /**
             * Slot times are Strings, kept unparsed.
             */
            private String start_time;
            private String end_time;
            private String content;
            private List<DetailBean> detail;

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
             * The older item has title and length where the newer DetailBean has name and
             * duration. It has no id, so items can be told apart only by their src, type and
             * title.
             */
            public static class DetailBean {
                private String src;
                private String type;
                private String title;
                /**
                 * length is a String, so any numeric use needs parsing first.
                 */
                private String length;

                public String getSrc() {
                    return src;
                }

                public String getType() {
                    return type;
                }

                public String getTitle() {
                    return title;
                }

                public String getLength() {
                    return length;
                }
            }
        }
    }
}
