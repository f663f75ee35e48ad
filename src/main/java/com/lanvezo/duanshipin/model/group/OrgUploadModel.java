/*
 * Holds an id and a name, both starting empty, and compares them by value.
 */
package com.lanvezo.duanshipin.model.group;

public class OrgUploadModel {

    public OrgUploadModel() {
    }

    public String id = "";
    public String name = "";

    @Override
    public boolean equals(Object o) {
        // Two OrgUploadModel objects are equal when both id and name match. Any other argument
        // falls back to identity comparison.
        if (o instanceof OrgUploadModel) {
            OrgUploadModel otherModel = (OrgUploadModel) o;
            return otherModel.id.equals(this.id) && otherModel.name.equals(this.name);
        }
        return super.equals(o);
    }
}
