/*
 * Gson fills this object from a response with code, msg and a data list; each Item carries url,
 * name and showname, the last read through getShowName. code is boxed, so it stays null when the
 * JSON lacks it.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BiliHotResp {

    @SerializedName("code")
    private Integer code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private List<Item> data;


    public Integer getCode() {
        return code;
    }

    public List<Item> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class Item {
        @SerializedName("url")
        private String url;

        @SerializedName("name")
        private String name;

        @SerializedName("showname")
        private String showName;

        public String getName() {
            return name;
        }

        public String getShowName() {
            return showName;
        }

        public String getUrl() {
            return url;
        }
    }

}
