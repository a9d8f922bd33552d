/*
 * Immutable value that pairs a PackageInfo with the label, APK size and path found for it. The
 * list screen builds these objects, and the info screen receives one as the "info" extra.
 * writeToParcel and CREATOR must stay in step for that trip to work.
 */
package com.pelvitix.tools.apk;

import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An installed package with its label and the size and path of its APK. Parcelable, because
 * PackageInfo is, so it can travel as an intent extra.
 */
public class ApkInfo implements Parcelable {
    private final PackageInfo packageInfo;
    private final String label;
    private final long size;
    private final String filePath;

    public ApkInfo(PackageInfo packageInfo, String label, long size, String filePath) {
        this.packageInfo = packageInfo;
        this.label = label;
        this.size = size;
        this.filePath = filePath;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public String getLabel() {
        return label;
    }

    public long getSize() {
        return size;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is packageInfo, label, size, filePath, and createFromParcel reads in
        // that same order. Any new field must be added at the same place in both methods.
        dest.writeParcelable(packageInfo, flags);
        dest.writeString(label);
        dest.writeLong(size);
        dest.writeString(filePath);
    }

    public static final Creator<ApkInfo> CREATOR = new Creator<ApkInfo>() {
        @Override
        public ApkInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads happen in constructor order,
            // which matches the write order above.
            return new ApkInfo(in.readParcelable(PackageInfo.class.getClassLoader()), in.readString(), in.readLong(), in.readString());
        }

        @Override
        public ApkInfo[] newArray(int size) {
            return new ApkInfo[size];
        }
    };
}
