/*
 * Checks that JsonUtil.json2Bean maps server JSON onto the login and day beans by key, including
 * nested objects and arrays. It also checks that text which is not complete JSON gives null. Runs
 * as plain JUnit with no Android runtime.
 */
package com.melretec.yitijiteach.yitijiteach;

import com.melretec.yitijiteach.yitijiteach.bean.LoginBean;
import com.melretec.yitijiteach.yitijiteach.bean.NewStudentMsgBean;
import com.melretec.yitijiteach.yitijiteach.utils.JsonUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class JsonUtilTest {

    @Test
    public void responsesMapOntoBeansByTheirKeys() {
        // Numeric fields such as teacher_id 1 and classes_id 10 come back as the strings "1" and
        // "10".
        LoginBean.DataBean login = JsonUtil.json2Bean("{\"code\":200,\"message\":\"ok\",\"data\":{\"user_username\":"
                + "\"13800000000\",\"teacher_id\":1,\"classes_id\":10,\"service_id\":1,\"school_id\":5,\"job_name\":\"老师\"}}",
                LoginBean.class).getData();
        assertEquals("13800000000", login.getUser_username());
        assertEquals("1", login.getTeacher_id());
        assertEquals("10", login.getClasses_id());
        assertEquals("老师", login.getJob_name());

        // The day answer holds the class, the calendar day, a schedule with its audio detail, and
        // one child with morning-check and self-care counts.
        NewStudentMsgBean.DataBean day = JsonUtil.json2Bean("{\"type\":1,\"data\":{\"is_new\":1,"
                + "\"class\":{\"name\":\"大一班\",\"src\":\"b.png\"},\"rili\":{\"date_day\":\"2024-05-06\"},"
                + "\"date\":[\"2024-05-06\"],\"schedule\":[{\"start_time\":\"08:30\",\"end_time\":\"09:00\",\"content\":\"入园\","
                + "\"detail\":[{\"src\":\"a.mp3\",\"type\":\"1\",\"name\":\"早安歌\",\"duration\":120,\"discipline_id\":\"0\",\"id\":7}]}],"
                + "\"student\":[{\"id\":101,\"name\":\"小明\",\"sex\":1,\"check_status\":true,\"tijian\":null,"
                + "\"morningCheck\":{\"jiankang\":1,\"guanzhu\":0,\"chiyao\":0},\"takeCareOf\":{\"heshui\":2,\"dabian\":0,\"xiaobian\":1}}]}}",
                NewStudentMsgBean.class).getData();
        // The JSON key class is read through getClassX.
        assertEquals("大一班", day.getClassX().getName());
        assertEquals("2024-05-06", day.getRili().getDate_day());
        assertEquals("早安歌", day.getSchedule().get(0).getDetail().get(0).getName());
        // The detail's numeric id 7 reads as "7".
        assertEquals("7", day.getSchedule().get(0).getDetail().get(0).getId());
        NewStudentMsgBean.DataBean.StudentBean child = day.getStudent().get(0);
        // sex 1 reads as "1", and tijian null stays null.
        assertEquals("1", child.getSex());
        assertTrue(child.isCheck_status());
        assertNull(child.getTijian());
        // Morning-check and self-care counts stay ints: jiankang 1 and heshui 2.
        assertEquals(1, child.getMorningCheck().getJiankang());
        assertEquals(2, child.getTakeCareOf().getHeshui());
    }

    @Test
    public void malformedJsonGivesNull() {
        // Truncated JSON and an HTML error page both give null rather than an exception.
        assertNull(JsonUtil.json2Bean("{\"data\":{\"user_username\":", LoginBean.class));
        assertNull(JsonUtil.json2Bean("<html>error</html>", LoginBean.class));
    }
}
