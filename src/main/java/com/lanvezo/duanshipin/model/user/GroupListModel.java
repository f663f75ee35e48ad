/*
 * Pairs an Orgs list of GroupModel entries with an int Next. Next is 0 until assigned, which
 * matches the sample value.
 */
package com.lanvezo.duanshipin.model.user;

import bestv.commonlibs.model.CommonModel;

import java.util.List;

public class GroupListModel extends CommonModel {

    /**
     * Orgs : [{"ID":1,"Name":"GroupTop","Description":"Top","Latitude":1.1,"Longitude":0,"VirtualRoot":"content/","OpenJoin":true,"Icon":"images/2","Level":0,"Members":0,"Fans":0,"isFollow":true,"isMember":true}]
     * Next : 0
     */
    public int Next;
    public List<GroupModel> Orgs;


}
