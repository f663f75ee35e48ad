/*
 * Parcelable holder for two maps, string headers and object parameters, so they can be written to
 * and rebuilt from a Parcel. writeToParcel writes the headers and then the params, and CREATOR
 * reads them back in that same order into new maps.
 */
package cn.com.chinatelecom.account.lib.base.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class ParcelableMap implements Parcelable {

    private Map<String, String> additionalHeaders;
    private Map<String, Object> params;

    public Map<String, String> getAdditionalHeaders() {
        return additionalHeaders;
    }

    public void setAdditionalHeaders(Map<String, String> additionalHeaders) {
        this.additionalHeaders = additionalHeaders;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public ParcelableMap() {
    }

    public ParcelableMap(Map<String, String> additionalHeaders, Map<String, Object> params) {
        this.additionalHeaders = additionalHeaders;
        this.params = params;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //将Map中的数据写出到Parcel中
        dest.writeMap(this.additionalHeaders);
        // The order matters: createFromParcel reads the headers first and the params second, so
        // these two writes must stay in this sequence.
        dest.writeMap(this.params);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ParcelableMap> CREATOR = new Parcelable.Creator<ParcelableMap>() {
        @Override
        public ParcelableMap createFromParcel(Parcel source) {
            ParcelableMap bean = new ParcelableMap();
            //读取Parcel里面的数据
            bean.additionalHeaders = source.readHashMap(Map.class.getClassLoader());
            bean.params = source.readHashMap(Map.class.getClassLoader());

            return bean;
        }

        @Override
        public ParcelableMap[] newArray(int size) {
            return new ParcelableMap[size];
        }
    };
}
