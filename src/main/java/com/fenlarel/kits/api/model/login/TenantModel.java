/*
 * A company a login name belongs to, made Parcelable so it can travel in an Intent or Bundle;
 * UuaModel.tenantList holds these.
 */
package com.fenlarel.kits.api.model.login;

import android.os.Parcel;
import android.os.Parcelable;

/** A company (tenant) a login name belongs to. */
public class TenantModel implements Parcelable {
    public String tenantCode;
    public String tenantName;

    public TenantModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them, code then name. Changing one order
     * without the other would swap the two values.
     */
    protected TenantModel(Parcel in) {
        tenantCode = in.readString();
        tenantName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tenantCode);
        dest.writeString(tenantName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TenantModel> CREATOR = new Creator<TenantModel>() {
        @Override
        public TenantModel createFromParcel(Parcel in) {
            return new TenantModel(in);
        }

        @Override
        public TenantModel[] newArray(int size) {
            return new TenantModel[size];
        }
    };
}
