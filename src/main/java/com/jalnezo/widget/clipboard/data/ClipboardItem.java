/*
 * Holds one clipboard entry: its text, a string id that ItemStore uses as its identity, and a
 * creation time. The setters return the item so calls can be chained, and @Keep stops code
 * shrinking from removing or renaming the class.
 */
package com.jalnezo.widget.clipboard.data;

import androidx.annotation.Keep;

import java.io.Serializable;

import unnamed.ItemStore;

@Keep
public class ClipboardItem implements ItemStore.Identifiable<String>, Serializable {
    public String content;
    
    public String id;
    
    public long createTime;
    
    public ClipboardItem() {
        
    }
    
    public String getContent() {
        return content;
    }
    
    public long getCreateTime() {
        return createTime;
    }
    
    public ClipboardItem setContent(String content) {
        this.content = content;
        return this;
    }
    
    public ClipboardItem setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }
    
    public ClipboardItem setId(String id) {
        this.id = id;
        return this;
    }
    
    /**
     * Sets only the text, so id stays null and createTime stays 0 until the setters are called.
     */
    public ClipboardItem(String content) {
        this.content = content;
    }
    
    @Override
    public String getId() {
        return id;
    }
}
