package com.melretec.yitijiteach.yitijiteach.db;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

/**
 * A cached schedule response: the raw JSON of one day, and the app version that stored it.
 */
@Table("schedule_tb")
public class ScheduleTb {

    @PrimaryKey
    private long id;
    private String date;
    private String list;
    private String vision;

    public ScheduleTb() {
    }

    public ScheduleTb(String date, String list, String vision) {
        this.date = date;
        this.list = list;
        this.vision = vision;
    }

    public String getList() {
        return list;
    }

    public String getVision() {
        return vision;
    }
}
