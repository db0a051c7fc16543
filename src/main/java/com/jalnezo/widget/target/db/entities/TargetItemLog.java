/*
 * Plain record whose targetId holds the id of the goal it counts toward.
 */
package com.jalnezo.widget.target.db.entities;

/** One progress entry of a goal (table target_item_log): addNum is added to the goal's count. */
public class TargetItemLog {
    public String id;
    public String widgetSerialId;
    public String targetId;
    public String remark;
    public int addNum;
    public long createTime;
}
