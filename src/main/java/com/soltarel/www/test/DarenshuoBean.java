/*
 * Holds the parsed response of the influencer articles. It has four lists or objects, each with
 * its own nested type. The fields have only getters, so a parser such as Gson fills them by
 * reflection.
 */
package com.soltarel.www.test;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The influencers' articles: the top ones for the banner, the newest, all of them with their
 * category, and the names of the four categories.
 */
public class DarenshuoBean {
    private List<TopdataBean> topdata;
    private List<NewdataBean> newdata;
    private List<ClickdataBean> clickdata;
    /**
     * The field name keeps the response's own spelling, talent_Category, so that it matches
     * without an annotation.
     */
    private TalentCategoryBean talent_Category;

    public List<TopdataBean> getTopdata() {
        return topdata;
    }

    public List<NewdataBean> getNewdata() {
        return newdata;
    }

    public List<ClickdataBean> getClickdata() {
        return clickdata;
    }

    public TalentCategoryBean getTalent_Category() {
        return talent_Category;
    }

    public static class TopdataBean {
        private String article_banner;

        public String getArticle_banner() {
            return article_banner;
        }
    }

    public static class NewdataBean {
        private String shorttitle;
        private String talent_name;
        private String article_banner;
        private String head_img;

        public String getShorttitle() {
            return shorttitle;
        }

        public String getTalent_name() {
            return talent_name;
        }

        public String getArticle_banner() {
            return article_banner;
        }

        public String getHead_img() {
            return head_img;
        }
    }

    /**
     * Only this nested type implements Serializable, so only its instances can be written with
     * Java serialization. talentcat holds each article's category.
     */
    public static class ClickdataBean implements Serializable {
        private String name;
        private String article;
        private String article_banner;
        private String talentcat;

        public String getName() {
            return name;
        }

        public String getArticle() {
            return article;
        }

        public String getArticle_banner() {
            return article_banner;
        }

        public String getTalentcat() {
            return talentcat;
        }
    }

    /** The names of categories "1" to "4". */
    public static class TalentCategoryBean {
        /**
         * Gson's SerializedName maps the JSON keys "1" to "4", which cannot be Java field names,
         * onto these fields.
         */
        @SerializedName("1")
        private String _$1;
        @SerializedName("2")
        private String _$2;
        @SerializedName("3")
        private String _$3;
        @SerializedName("4")
        private String _$4;

        public String get_$1() {
            return _$1;
        }

        public String get_$2() {
            return _$2;
        }

        public String get_$3() {
            return _$3;
        }

        public String get_$4() {
            return _$4;
        }
    }
}
