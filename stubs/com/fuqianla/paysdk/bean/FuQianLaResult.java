/* Stand-in for the FuQianLa payment result (billing service, not served here): only what this app calls. */
package com.fuqianla.paysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** payCode "9000" means paid. */
public class FuQianLaResult implements Parcelable {

    public String payCode;

    public FuQianLaResult() {
    }

    private FuQianLaResult(Parcel in) {
        payCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payCode);
    }

    public static final Creator<FuQianLaResult> CREATOR = new Creator<FuQianLaResult>() {
        @Override
        public FuQianLaResult createFromParcel(Parcel in) {
            return new FuQianLaResult(in);
        }

        @Override
        public FuQianLaResult[] newArray(int size) {
            return new FuQianLaResult[size];
        }
    };
}
