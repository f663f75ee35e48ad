/*
 * Pairs one et value with its tkus string list, as used by AdMplusBean.
 */
package bestv.commonlibs.model.ad;

import java.util.List;

public class Tracking {
    public String et;
    public List<String> tkus;
}
