package com.soltarel.www.bean;

import java.util.List;

/**
 * The membership page of the user: level, what it gives, the VIP offer and its picture, and the
 * member entrances.
 */
public class MemberModel {
    private String level_name;
    private String describe;
    /**
     * Every field except entrances is text, and none is parsed here.
     */
    private String vip;
    private String info;
    private String pic;
    private String price;
    /**
     * entrances is null, not empty, when its key is missing.
     */
    private List<String> entrances;

    public String getLevel_name() {
        return level_name;
    }

    public String getDescribe() {
        return describe;
    }

    public String getVip() {
        return vip;
    }

    public String getInfo() {
        return info;
    }

    public String getPic() {
        return pic;
    }

    /** The price of a year of VIP membership, in yuan. */
    public String getPrice() {
        return price;
    }

    public List<String> getEntrances() {
        return entrances;
    }
}
