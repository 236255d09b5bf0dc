/*
 * Models the newer day-schedule response. It reuses StudentMsgBean's calendar and class types, so
 * both formats share them, and defines its own schedule items and child record. A slot has start
 * and end times, text content and linked items. A child record nests check-up Strings and two
 * groups of int counts. No type here has setters, so every value comes from deserialization.
 */
package com.melretec.yitijiteach.yitijiteach.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A day's schedule in the newer format (data.is_new not 0), whose items may link a courseware
 * lesson, and the class's children with their check-up, morning check and self-care counts.
 */
public class NewStudentMsgBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Borrowed from StudentMsgBean.DataBean, so the calendar and class parts have one shape in
         * both formats, and a change there affects this type too.
         */
        private StudentMsgBean.DataBean.RiliBean rili;
        /**
         * class is a Java keyword, so Gson maps the JSON key "class" onto the field classX.
         */
        @SerializedName("class")
        private StudentMsgBean.DataBean.ClassBean classX;
        /**
         * Date strings kept unparsed, exactly as received.
         */
        private List<String> date;
        private List<ScheduleBean> schedule;
        private List<StudentBean> student;

        public StudentMsgBean.DataBean.RiliBean getRili() {
            return rili;
        }

        public StudentMsgBean.DataBean.ClassBean getClassX() {
            return classX;
        }

        public List<String> getDate() {
            return date;
        }

        public List<ScheduleBean> getSchedule() {
            return schedule;
        }

        public List<StudentBean> getStudent() {
            return student;
        }

        /**
         * Has the same fields as StudentMsgBean.DataBean.ScheduleBean; it differs only in its
         * nested DetailBean.
         */
        public static class ScheduleBean {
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
             * Compared with the older item (src, type, title, length), this one has id, name,
             * duration and discipline_id instead of title and length. All values are Strings, so
             * duration must be parsed before any arithmetic.
             */
            public static class DetailBean {
                private String id;
                private String src;
                private String type;
                private String name;
                private String duration;
                private String discipline_id;

                public String getId() {
                    return id;
                }

                public String getSrc() {
                    return src;
                }

                public String getType() {
                    return type;
                }

                public String getName() {
                    return name;
                }

                public String getDuration() {
                    return duration;
                }

                public String getDiscipline_id() {
                    return discipline_id;
                }
            }
        }

        public static class StudentBean {
            private String id;
            private String name;
            private String native_place;
            private String sex;
            private String birth;
            private String img_url;
            /**
             * The only primitive boolean here, so it reads false when the key is absent; it is
             * never null.
             */
            private boolean check_status;
            /**
             * These three nested objects are references and stay null unless filled, so check them
             * before reading their fields.
             */
            private TijianBean tijian;
            private MorningCheckBean morningCheck;
            private TakeCareOfBean takeCareOf;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getNative_place() {
                return native_place;
            }

            public String getSex() {
                return sex;
            }

            public String getBirth() {
                return birth;
            }

            public String getImg_url() {
                return img_url;
            }

            public boolean isCheck_status() {
                return check_status;
            }

            public TijianBean getTijian() {
                return tijian;
            }

            public MorningCheckBean getMorningCheck() {
                return morningCheck;
            }

            public TakeCareOfBean getTakeCareOf() {
                return takeCareOf;
            }

            /**
             * Measurements are Strings, so an empty or non-numeric value passes through unchanged,
             * and any numeric use needs parsing.
             */
            public static class TijianBean {
                private String height;
                private String weight;
                private String le_eye;
                private String right_eye;

                public String getHeight() {
                    return height;
                }

                public String getWeight() {
                    return weight;
                }

                public String getLe_eye() {
                    return le_eye;
                }

                public String getRight_eye() {
                    return right_eye;
                }
            }

            /**
             * The counts are primitive ints, so a missing key reads as 0 and cannot be told apart
             * from a real zero.
             */
            public static class MorningCheckBean {
                private int jiankang;
                private int guanzhu;
                private int chiyao;

                public int getJiankang() {
                    return jiankang;
                }

                public int getGuanzhu() {
                    return guanzhu;
                }

                public int getChiyao() {
                    return chiyao;
                }
            }

            /**
             * The same int rule as MorningCheckBean: an absent count reads as 0.
             */
            public static class TakeCareOfBean {
                private int heshui;
                private int dabian;
                private int xiaobian;

                public int getHeshui() {
                    return heshui;
                }

                public int getDabian() {
                    return dabian;
                }

                public int getXiaobian() {
                    return xiaobian;
                }
            }
        }
    }
}
