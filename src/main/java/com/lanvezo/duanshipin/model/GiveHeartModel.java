/*
 * Holds a result with a stars count and a boolean flag, as public fields with no logic.
 */
package com.lanvezo.duanshipin.model;

import bestv.commonlibs.model.CommonModel;

public class GiveHeartModel extends CommonModel{

    public ResultBean result;

    public static class ResultBean {

        public int stars;
        public boolean flag;


    }
}
