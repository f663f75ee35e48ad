// Stand-in for the Aliyun short-video SDK's com.aliyun.svideo.sdk.external.struct.form.IMVForm (not
// served by any registry): one MV (music video template) entry, known here by its name.
package com.aliyun.svideo.sdk.external.struct.form;

public class IMVForm {
    private String name;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
