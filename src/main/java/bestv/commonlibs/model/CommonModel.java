/*
 * The base response shape: code starts at 0, and the JSON key message binds to error through
 * Gson's SerializedName.
 */
package bestv.commonlibs.model;

import com.google.gson.annotations.SerializedName;

public class CommonModel {
    public int code = 0;

    @SerializedName("message")
    public String error;

    public String errorDetail;

    public boolean Ok;

    public CommonModel() {
    }

    public CommonModel(int code, String error) {
        this.code = code;
        this.error = error;
    }
}
