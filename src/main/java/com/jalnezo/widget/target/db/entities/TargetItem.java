/*
 * Plain data holder with public fields and no annotations, read and written directly by its users.
 */
package com.jalnezo.widget.target.db.entities;

/**
 * One goal of a target widget (table target_item). It travels as Gson JSON under "data" between the widget and
 * its editor page.
 */
public class TargetItem {
    public String id;
    public String widgetSerialId;
    public String title;
    public String encourage;
    public String unit;
    public int targetNum;
    /** The count the goal started with; the logs add to it. */
    public int currentNum;
    public long createTime;
}
