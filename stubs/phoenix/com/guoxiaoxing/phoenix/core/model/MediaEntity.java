/** Stand-in for the unserved Phoenix library: only the members the app calls. */
package com.guoxiaoxing.phoenix.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/** One picked media file, by its path on the device. */
public class MediaEntity implements Parcelable {

    private final String localPath;

    public MediaEntity(String localPath) {
        this.localPath = localPath;
    }

    protected MediaEntity(Parcel in) {
        localPath = in.readString();
    }

    public String getLocalPath() {
        return localPath;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaEntity && TextUtils.equals(localPath, ((MediaEntity) o).localPath);
    }

    @Override
    public int hashCode() {
        return localPath == null ? 0 : localPath.hashCode();
    }

    @Override
    public String toString() {
        return "MediaEntity{localPath=" + localPath + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(localPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaEntity> CREATOR = new Creator<MediaEntity>() {
        @Override
        public MediaEntity createFromParcel(Parcel in) {
            return new MediaEntity(in);
        }

        @Override
        public MediaEntity[] newArray(int size) {
            return new MediaEntity[size];
        }
    };
}
