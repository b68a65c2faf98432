// Stand-in for Google Mobile Vision's Barcode (a camera barcode reader, a device service not
// served here): the value read, carried as a Parcelable in the barcode screen's result.
package com.google.android.gms.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

public class Barcode implements Parcelable {

  /**
   * Sole field and the only one parcelled; Mobile Vision's Barcode also has rawValue, format and
   * cornerPoints.
   */
  public String displayValue;

  public Barcode(String displayValue) {
    this.displayValue = displayValue;
  }

  protected Barcode(Parcel in) {
    displayValue = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(displayValue);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<Barcode> CREATOR = new Creator<Barcode>() {
    @Override
    public Barcode createFromParcel(Parcel in) {
      return new Barcode(in);
    }

    @Override
    public Barcode[] newArray(int size) {
      return new Barcode[size];
    }
  };
}
