/*
 * Stores one child's record for one day in a local table through LiteOrm annotations. Besides the
 * primary key, scope, date and sid are plain columns with no uniqueness annotation. Measurements
 * and times are kept as Strings, stored as given. Serializable lets a whole record be passed as
 * one value.
 */
package com.melretec.yitijiteach.yitijiteach.db;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

import java.io.Serializable;

/**
 * A child of the class on one day: details, photo, morning check and self-care counts.
 * The field names are the column names the callers update and query by.
 */
@Table("student_info")
public class StudentInfo implements Serializable {

    /**
     * Neither constructor sets id, so every record built here starts at 0.
     */
    @PrimaryKey
    private long id;
    private String scope;
    private String date;
    private String sid;
    private String name;
    private String nativePlace;
    private String sex;
    private String birth;
    private String src;
    private String height;
    private String weight;
    private String level;
    private String eye;
    private boolean isCheck;
    private String checkLevel;
    private String waterTime;
    private String pooTime;
    private String peeTime;

    /**
     * Leaves every field at its default: null Strings, false isCheck and 0 id.
     */
    public StudentInfo() {
    }

    /**
     * Takes all seventeen values in field order, scope first and peeTime last. All are Strings
     * except isCheck, so a swapped argument still compiles; match each one by position against the
     * field list.
     */
    public StudentInfo(String scope, String date, String sid, String name, String nativePlace, String sex,
                       String birth, String src, String height, String weight, String level, String eye,
                       boolean isCheck, String checkLevel, String waterTime, String pooTime, String peeTime) {
        this.scope = scope;
        this.date = date;
        this.sid = sid;
        this.name = name;
        this.nativePlace = nativePlace;
        this.sex = sex;
        this.birth = birth;
        this.src = src;
        this.height = height;
        this.weight = weight;
        this.level = level;
        this.eye = eye;
        this.isCheck = isCheck;
        this.checkLevel = checkLevel;
        this.waterTime = waterTime;
        this.pooTime = pooTime;
        this.peeTime = peeTime;
    }

    /**
     * Not every field has a getter: id, scope, date and level have none, so they are set through
     * the constructor but not read back here.
     */
    public String getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public String getSex() {
        return sex;
    }

    public String getBirth() {
        return birth;
    }

    public String getSrc() {
        return src;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getEye() {
        return eye;
    }

    /**
     * Named isCheck() rather than getIsCheck(), the usual form for a boolean getter.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public String getCheckLevel() {
        return checkLevel;
    }

    public String getWaterTime() {
        return waterTime;
    }

    public String getPooTime() {
        return pooTime;
    }

    public String getPeeTime() {
        return peeTime;
    }
}
