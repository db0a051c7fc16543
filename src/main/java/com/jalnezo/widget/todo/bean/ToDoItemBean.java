/*
 * Holds one to-do item: its id, title, done status, sort position and three timestamps. The
 * widgets store and reload it through a bean store, with getId as the lookup key, and the sort
 * screen writes lists of it as JSON.
 */
package com.jalnezo.widget.todo.bean;

import java.io.Serializable;

import unnamed.BeanStore;
import unnamed.StringBuilderUtils;

/**
 * 名称：待办事项定义
 */
public class ToDoItemBean implements Serializable, BeanStore.Identifiable<String> {

    private String id;
    private String title;
    /**
     * 0 means open; the widget shows any other value as checked, and its click toggles between 0
     * and 1.
     */
    private int status = 0;
    /**
     * Set by the sort screen to the item's 1-based position.
     */
    private int sort;
    // 创建时间
    private long createTime;
    // 日历时间
    private long calendarTime;
    // 完成时间
    private long finishTime;

    public ToDoItemBean() {
        // A bean made with this constructor starts with createTime from StringBuilderUtils.now();
        // setCreateTime can replace it.
        createTime = StringBuilderUtils.now();
    }

    public long getCalendarTime() {
        return calendarTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    @Override
    public String getId() {
        return id;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setCalendarTime(long calendarTime) {
        this.calendarTime = calendarTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns this so a caller can set the sort inside an expression, as saveSortOrder does when
     * filling its list.
     */
    public ToDoItemBean setSort(int sort) {
        this.sort = sort;
        return this;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ToDoItem{");
        sb.append("id=").append(id);
        sb.append(", title='");
        // The status label is passed as appendQuoted's last argument rather than appended here.
        StringBuilderUtils.appendQuoted(sb, title, '\'', ", status=");
        sb.append(status);
        sb.append(", sort=").append(sort);
        sb.append(", createTime=").append(createTime);
        sb.append(", calendarTime=").append(calendarTime);
        sb.append(", finishTime=").append(finishTime);
        sb.append('}');
        return sb.toString();
    }
}
