/*
 * Holds an int state that starts at 0, plus the string fields msdDbID and msdDbType.
 */
package com.lanvezo.duanshipin.model.msg;

import bestv.commonlibs.model.CommonModel;

public class AddGroupStateModel extends CommonModel {

    public int state = 0;
    public String msdDbID;
    public String msdDbType;

}
