package cn.lorreren.android.model;

public class WifiAp {
    private int level;
    private String bssid;
    private String ssid;

    public void setLevel(int level) {
        this.level = level;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public String toString() {
        return bssid + ":" + ssid + ":" + level;
    }
}
