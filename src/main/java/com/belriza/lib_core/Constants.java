/*
 * Holds only static string constants in nested classes: SHEDULE_TYPE and RECORD_TYPE each map a
 * category to a short numeric code stored as a String, and Share collects key names. Nothing is
 * computed, so callers must compare against these exact strings.
 */
package com.belriza.lib_core;

public class Constants {

    /**
     * Because the codes are Strings, an int code has to be converted before it is compared with
     * them.
     */
    public static class SHEDULE_TYPE{

        //0=啥也不干（既不是课件 也不是MP3），1=课件 2=pdf  3=MP3 4=视频
        public static final String NONE = "0";

        public static final String COURSEWARE = "1";

        public static final String PDF = "2";

        public static final String MP3 = "3";

        public static final String VIDEO = "4";
    }

    /**
     * The codes run "0" through "8" with no gaps. COURSEWARE here is "4" while
     * SHEDULE_TYPE.COURSEWARE is "1", so constants from the two tables are not interchangeable.
     */
    public static class RECORD_TYPE{

        public static final String LOGIN = "0";
        public static final String MONING_CHECK = "1";
        public static final String CIRCLE_TIME = "2";
        public static final String ROLL_CALL = "3";
        public static final String COURSEWARE = "4";
        public static final String DAY_OF_PROGRESS = "5";
        public static final String SRORY_BOOK = "6";
        public static final String SCEEN_MUSIC = "7";
        public static final String GAME = "8";
    }

    public static final String APPID_BUGLY = "YOUR_BUGLY_APP_ID";
    public static final String COURSEWARE_MEDIA_FILE_NAME= "/TeachSystem/";
    /**
     * The key strings mix camelCase, snake_case and upper case, so each must be used exactly as
     * written.
     */
    public static class Share{
        public static final String PHONE  = "phone";
        public static final String IS_DOWNLOAD_PHOTO = "isDownLoadPhoto";

        public static final String ISLOGIN = "isLogin";
        public static final String CLASS_PHOTO = "classPhoto";
        public static final String TEACHER_ID = "teacher_id";
        public static final String CLASS_ID = "classes_id";
        public static final String ACCOUNT_ID = "account_id";
        public static final String CLASS_NAME = "className";

        public static final String BUSINESS_ID = "business_id";
        public static final String NUMBER_SN = "number_sn";

        public static final String SERVICE_ID = "service_id";

        public static final String SCHOOL_TYPE = "school_type";
        public static final String USER_IDENTIFY = "USER_IDENTIFY";

        public static final String SCHOOL_ID="school_id";

        public static final String CALENDAR_DATE="calendar_date";
    }

}
