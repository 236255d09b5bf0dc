/*
 * Carries the signed-in teacher's identifiers and job name. Only data is mapped, so the response's
 * code and message are not kept on this object.
 */
package com.melretec.yitijiteach.yitijiteach.bean;

/**
 * The teacher's login / account info response: {code, message, data}.
 */
public class LoginBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_username;
        private String teacher_id;
        /**
         * Every id here, classes_id included, is a String, and the field names keep the
         * underscores of their keys, with no renaming annotation.
         */
        private String classes_id;
        private String service_id;
        private String school_id;
        private String job_name;

        public String getUser_username() {
            return user_username;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        public String getClasses_id() {
            return classes_id;
        }

        public String getService_id() {
            return service_id;
        }

        public String getSchool_id() {
            return school_id;
        }

        public String getJob_name() {
            return job_name;
        }
    }
}
