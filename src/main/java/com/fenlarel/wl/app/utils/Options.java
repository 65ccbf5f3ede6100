/*
 * Carries the web-screen settings across a Parcel. The constructor taking a Parcel reads the
 * fields in exactly the order writeToParcel writes them, and booleans travel as single bytes (1 or
 * 0).
 */
package com.fenlarel.wl.app.utils;

import android.os.Parcel;
import android.os.Parcelable;

/** How a web page screen opens: its URL, title bar, buttons and language. */
public class Options implements Parcelable {

    public String url;
    public String title;
    public int titleRes;
    /**
     * The three buttons, the title and the title bar default to shown; darkStatusBar defaults to
     * false.
     */
    public boolean showTitleBar = true;
    public boolean showCloseButton = true;
    public boolean showReloadButton = true;
    public boolean showTitle = true;
    public boolean darkStatusBar;
    public String language;

    /**
     * Only the URL is set here; callers adjust the public fields afterwards.
     */
    public Options(String url) {
        this.url = url;
    }

    protected Options(Parcel in) {
        url = in.readString();
        title = in.readString();
        titleRes = in.readInt();
        // Any non-zero byte reads as true.
        showTitleBar = in.readByte() != 0;
        showCloseButton = in.readByte() != 0;
        showReloadButton = in.readByte() != 0;
        showTitle = in.readByte() != 0;
        darkStatusBar = in.readByte() != 0;
        language = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding or reordering a field here needs the same change in the Parcel constructor, or
        // the fields after it are read into the wrong places.
        dest.writeString(url);
        dest.writeString(title);
        dest.writeInt(titleRes);
        dest.writeByte((byte) (showTitleBar ? 1 : 0));
        dest.writeByte((byte) (showCloseButton ? 1 : 0));
        dest.writeByte((byte) (showReloadButton ? 1 : 0));
        dest.writeByte((byte) (showTitle ? 1 : 0));
        dest.writeByte((byte) (darkStatusBar ? 1 : 0));
        dest.writeString(language);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework uses CREATOR to rebuild instances, and newArray to rebuild arrays of them.
     */
    public static final Creator<Options> CREATOR = new Creator<Options>() {
        @Override
        public Options createFromParcel(Parcel in) {
            return new Options(in);
        }

        @Override
        public Options[] newArray(int size) {
            return new Options[size];
        }
    };
}
