/*
 * Models the news list response and its entries. Unlike the other models here, it extends raw
 * BaseHttpModel and keeps its fields at top level, with the entries in list_news. Each
 * ListNewsBean exposes its fields through getters whose names differ from the field names, and
 * getType sorts an entry by its image count.
 */
package com.braledor.traffic.jian.business.account.model;

import com.braledor.traffic.jian.common.http.BaseHttpModel;

import java.io.Serializable;
import java.util.List;

public class MainNewsModel extends BaseHttpModel {

    private int status;
    private String t;
    private String rec_time;
    private List<ListNewsBean> list_news;
    /**
     * Element types are left open, so callers get List<?> and must cast anything they read from
     * it.
     */
    private List<?> slides_news;
    private List<?> top_news;

    public String getRecTime() {
        return rec_time;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return t;
    }

    public List<ListNewsBean> getListNews() {
        return list_news;
    }

    public List<?> getSlidesNews() {
        return slides_news;
    }

    public List<?> getTopNews() {
        return top_news;
    }

    public static class ListNewsBean implements Serializable{

        private String cata;
        private ExtBean ext;
        private String i;
        private String s;
        private String tm;
        private String tt;
        private String url;
        private List<String> img;
        private List<String> mid_img;

        public String getCata() {
            return cata;
        }

        public ExtBean getExt() {
            return ext;
        }

        public String getId() {
            return i;
        }

        public String getSummary() {
            return s;
        }

        public String getTime() {
            return tm;
        }

        public String getNewsTitle() {
            return tt;
        }

        public String getUrl() {
            return url;
        }

        public List<String> getImg() {
            return img;
        }

        public List<String> getMidImg() {
            return mid_img;
        }

        /**
         * Returns 1 when img holds one or two items and 0 in every other case, including null,
         * empty and three or more; for example, two images give 1 and three give 0.
         */
        public int getType() {
            if(img == null){
                return 0;
            }
            int imageCount = img.size();
            if (imageCount > 0 && imageCount < 3) {
                return 1;
            }
            return 0;
        }

        /**
         * The flags are kept as ints, not booleans, and are returned unchanged.
         */
        public static class ExtBean implements Serializable{

            private int is_ad;
            private int is_clk;

            public int getIsAd() {
                return is_ad;
            }

            public int getIsClk() {
                return is_clk;
            }
        }
    }
}
