/*
 * Implements Impressao as a print job that reports neither a printout for the form nor use of a
 * printer, and whose imprimir only shows the FICHA_INVALIDA toast on the given PrinterActivity.
 * The form id and record id go through Parcel so the object can be carried in an Intent extra.
 */
package br.com.selsaren.LP.cadastro;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.selsaren.LP.R;
import br.com.selsaren.bluetooth.printerZJ5802.PrinterActivity;
import br.com.selsaren.cadastro.Impressao;
import br.com.selsaren.util.ToastUtil;

public class ImpressaoLP implements Impressao {

  private int idFicha;
  private long idRecord;

  /**
   * Sets both ids to -1 when no form or record is known.
   */
  public ImpressaoLP() {
    this(-1, -1L);
  }

  public ImpressaoLP(int idFicha, long idRecord) {
    this.idFicha = idFicha;
    this.idRecord = idRecord;
  }

  @Override
  public boolean fichaPossuiImpressao() {
    return false;
  }

  @Override
  public boolean moduloUtilizaImpressora() {
    return false;
  }

  @Override
  public void imprimir(PrinterActivity printerActivity) {
    ToastUtil.showShortInfo(printerActivity, printerActivity.getString(R.string.FICHA_INVALIDA));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(idFicha);
    dest.writeLong(idRecord);
  }

  public static final Parcelable.Creator<ImpressaoLP> CREATOR = new Parcelable.Creator<ImpressaoLP>() {
    @Override
    public ImpressaoLP createFromParcel(Parcel source) {
      return new ImpressaoLP(source);
    }

    @Override
    public ImpressaoLP[] newArray(int size) {
      return new ImpressaoLP[size];
    }
  };

  public ImpressaoLP(Parcel source) {
    readFromParcel(source);
  }

  private void readFromParcel(Parcel source) {
    idFicha = source.readInt();
    idRecord = source.readLong();
  }
}
