package com.soltarel.www.bean;

/**
 * The links of a PDD promotion: one for the PDD app, one for a web view.
 */
public class PddPromotionModel {
    /**
     * Either link is null when the answer lacks it.
     */
    private String mobile_url;
    private String we_app_web_view_url;

    public String getMobile_url() {
        return mobile_url;
    }

    public String getWe_app_web_view_url() {
        return we_app_web_view_url;
    }
}
