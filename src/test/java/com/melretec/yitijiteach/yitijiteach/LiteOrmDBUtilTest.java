/*
 * Exercises LiteOrmDBUtil on Robolectric's database. Student rows are inserted, selected by date
 * and by sid, updated column by column through LiteOrm's WhereBuilder and ColumnsValue, and
 * cleared. Schedule rows cache a JSON string with a version under a date. Each test deletes its
 * table at the end.
 */
package com.melretec.yitijiteach.yitijiteach;

import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.melretec.yitijiteach.yitijiteach.db.ScheduleTb;
import com.melretec.yitijiteach.yitijiteach.db.StudentInfo;
import com.melretec.yitijiteach.yitijiteach.utils.LiteOrmDBUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiteOrmDBUtilTest {

    /**
     * Builds a student row for a date and sid, named "name" + sid. As read back below, it starts
     * unchecked with check level "0".
     */
    private static StudentInfo child(String date, String sid) {
        return new StudentInfo("all", date, sid, "name" + sid, "", "1", "2019-03-01", "", "-", "-", "3", "",
                false, "0", "0", "0", "0");
    }

    /**
     * Returns the first row with the sid; an empty result throws IndexOutOfBoundsException.
     */
    private static StudentInfo bySid(String sid) {
        return LiteOrmDBUtil.getQueryByWhere(StudentInfo.class, "sid", new String[]{sid}).get(0);
    }

    @Test
    public void studentsAreQueriedByDateUpdatedBySidAndDeleted() {
        LiteOrmDBUtil.insert(child("2024-05-06", "101"));
        LiteOrmDBUtil.insert(child("2024-05-06", "102"));
        LiteOrmDBUtil.insert(child("2024-05-05", "103"));
        // Two rows share 2024-05-06, and the 2024-05-05 row is left out.
        List<StudentInfo> today = LiteOrmDBUtil.getQueryByWhere(StudentInfo.class, "date", new String[]{"2024-05-06"});
        assertEquals(2, today.size());
        assertEquals("name101", today.get(0).getName());

        // Only these two columns change. isCheck is given as the string "true" and still reads
        // back as true.
        HashMap<String, Object> map = new HashMap<>();
        map.put("isCheck", "true");
        map.put("checkLevel", "2");
        // Restricted to sid 102 by a bound argument, so 101 keeps its starting values.
        LiteOrmDBUtil.getLiteOrm().update(new WhereBuilder(StudentInfo.class, "sid=?", new String[]{"102"}),
                new ColumnsValue(map), ConflictAlgorithm.Replace);
        assertTrue(bySid("102").isCheck());
        assertEquals("2", bySid("102").getCheckLevel());
        assertFalse(bySid("101").isCheck());
        assertEquals("0", bySid("101").getCheckLevel());

        LiteOrmDBUtil.deleteAll(StudentInfo.class);
        assertTrue(LiteOrmDBUtil.getQueryAll(StudentInfo.class).isEmpty());
    }

    @Test
    public void scheduleCacheKeepsTheJsonOfItsDateAndValuesStayParameters() {
        // The apostrophes in the JSON must survive the round trip unchanged.
        String json = "{\"data\":{\"content\":\"it's 'quoted'\"}}";
        LiteOrmDBUtil.insert(new ScheduleTb("2024-05-06", json, "1.1.7"));
        List<ScheduleTb> rows = LiteOrmDBUtil.getQueryByWhere(ScheduleTb.class, "date", new String[]{"2024-05-06"});
        assertEquals(json, rows.get(0).getList());
        // The third constructor value reads back through getVision.
        assertEquals("1.1.7", rows.get(0).getVision());
        // A quote-laden date is matched literally as a value, so it selects no row rather than
        // every row.
        assertTrue(LiteOrmDBUtil.getQueryByWhere(ScheduleTb.class, "date", new String[]{"x' OR '1'='1"}).isEmpty());
        LiteOrmDBUtil.deleteAll(ScheduleTb.class);
        assertTrue(LiteOrmDBUtil.getQueryAll(ScheduleTb.class).isEmpty());
    }
}
