/*
 * A read-only bean shaped like the hot-list JSON, with getters only. Any key missing from the body
 * leaves its field at null or 0, so getData() can be null and needs a check before iterating.
 */
package unnamed;

import java.util.List;

/** Zhihu hot list: {code, msg, data: [{title, url}]}. */
public class ZhihuHotResp {

    private int code;
    private String msg;
    private List<ZhihuHotItem> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ZhihuHotItem> getData() {
        return data;
    }

    public static class ZhihuHotItem {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
