package com.soltarel.www.bean;

/**
 * A choice of a drop-down menu: the sort code it sends, its name, and whether it is chosen.
 */
public class SelectModel {
    private String id;
    private String name;
    /**
     * checked is the only field with a setter, and nothing here unchecks the other choices of a
     * menu.
     */
    private boolean checked;

    public SelectModel(String id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
