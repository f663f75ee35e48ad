/*
 * Carries a share result as a flag and an int count, which are false and 0 until assigned.
 */
package com.lanvezo.duanshipin.model;

import bestv.commonlibs.model.CommonModel;

public class ShareVideoModel extends CommonModel {

    /**
     * flag : false
     * shares : 80
     */

    public boolean flag;
    public int shares;
}
