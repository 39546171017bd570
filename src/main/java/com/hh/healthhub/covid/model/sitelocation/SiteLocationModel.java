package com.hh.healthhub.covid.model.sitelocation;

/**
 * A covid pass site: its id, its display name and whether it is active.
 */
public class SiteLocationModel {

    private String id;
    private String name;
    private boolean active;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
