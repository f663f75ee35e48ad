/*
 * A short alias, so callers can write L.e(...) for LogUtil's static methods.
 */
package bestv.commonlibs.util;

public class L extends LogUtil{

    public L() {
        super();
    }

}
