/*
 * Keeps an OrgsBean list privately. setOrgs stores the given list itself, and getOrgs returns that
 * same list.
 */
package com.lanvezo.duanshipin.model;

import java.util.List;

public class SearchOrganizationsModel {
    private List<OrgsBean> Orgs;

    public List<OrgsBean> getOrgs() {
        return Orgs;
    }

    public void setOrgs(List<OrgsBean> orgs) {
        Orgs = orgs;
    }
}
