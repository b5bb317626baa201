package cn.lorreren.android.model;

public class CellInfo {
    private int cid;
    private int lac;
    private int rssi;

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setLac(int lac) {
        this.lac = lac;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    public String toString() {
        return cid + ":" + lac + ":" + rssi;
    }
}
