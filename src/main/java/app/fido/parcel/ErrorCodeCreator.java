/*
 * Rebuilds a FIDO U2F ErrorCode from the int code read off a Parcel, and allocates typed ErrorCode
 * arrays.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.u2f.api.common.ErrorCode;

public final class ErrorCodeCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    return ErrorCode.toErrorCode(parcel.readInt());
  }

  @Override
  public final Object[] newArray(int size) {
    return new ErrorCode[size];
  }
}
