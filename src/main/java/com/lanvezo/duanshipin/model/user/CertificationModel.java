/*
 * Wraps a nested ResultBean that carries a ticketId and authToken pair.
 */
package com.lanvezo.duanshipin.model.user;

import bestv.commonlibs.model.CommonModel;

public class CertificationModel extends CommonModel {

    public ResultBean result;

    public static class ResultBean {

        public String ticketId;
        public String authToken;

    }
}
