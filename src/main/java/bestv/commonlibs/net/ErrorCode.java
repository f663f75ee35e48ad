/*
 * Named server error codes, plus two checks over them.
 */
package bestv.commonlibs.net;

public class ErrorCode {

    public final static int code_user_needlogin = 401;//需要登录
    public final static int code_token_invalid = 30005;//token失效
    public final static int code_token_expired = 30006;//token过期
    public final static int code_token_empty = 40008; //token is null
    public final static int code_login_out = 20036;    //手机号在其他地方登录
    public final static int code_user_unknow = 404001;//用户为空


    /*
     * 手机号在其他地方登录
     */
    public static boolean isLoginOut(int code) {

        return code == code_login_out;
    }

    /*
    * token错误判断
    */
    public static boolean isTokenError(int code) {
        // Returns true only for 30005, 30006 and 40008. The codes 401, 20036 and 404001 return
        // false here; 20036 is matched by isLoginOut instead.
        switch (code) {
            case code_token_invalid:
            case code_token_expired:
            case code_token_empty:
                return true;
            default:
                return false;
        }
    }


}
