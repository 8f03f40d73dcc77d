/*
 * Serializable tree node made of a name and a child list of RegionNew, so regions nest to any
 * depth. A node whose list is null has no children stored.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RegionNew implements Serializable {
    private String name;
    private ArrayList<RegionNew> regions;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<RegionNew> getRegions() {
        return regions;
    }

    public void setRegions(ArrayList<RegionNew> regions) {
        this.regions = regions;
    }
}
