/*
 * Holds one form field: its configuration from a TBL_CONFIGCAMPO row plus the value being edited,
 * and moves between screens as a Parcelable. The constructor takes only the id, which has no
 * setter. FieldsFicha or criaFieldAuxiliar set the rest through setters. writeToParcel and the
 * Parcel constructor must keep the same field order, because the stream carries no names.
 */
package br.com.selsaren.cadastro;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A configured form field (a TBL_CONFIGCAMPO row) and its current value. Sizes of -1 mean no
 * limit.
 */
public class Field implements Parcelable {

    private int idObjeto;
    private int tela;
    private String titulo;
    private int tipoDado;
    private int tamanhoMin = -1;
    private int tamanhoMax = -1;
    private boolean obriga;
    private boolean consiste;
    /**
     * With these defaults, a field built only from its id is editable, visible, optional and
     * unchecked.
     */
    private boolean editavel = true;
    private boolean visivel = true;
    private String valorPadrao;
    /**
     * Starts as "" so getValorCampo never returns null, even before setValorCampo is called.
     */
    private String valorCampo = "";

    public static final Parcelable.Creator<Field> CREATOR = new Parcelable.Creator<Field>() {
        @Override
        public Field createFromParcel(Parcel in) {
            return new Field(in);
        }

        @Override
        public Field[] newArray(int size) {
            return new Field[size];
        }
    };

    public Field(int idObjeto) {
        this.idObjeto = idObjeto;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Booleans come back from ints, where 1 is
     * true.
     */
    private Field(Parcel in) {
        idObjeto = in.readInt();
        tela = in.readInt();
        titulo = in.readString();
        tipoDado = in.readInt();
        tamanhoMin = in.readInt();
        tamanhoMax = in.readInt();
        obriga = in.readInt() == 1;
        consiste = in.readInt() == 1;
        editavel = in.readInt() == 1;
        visivel = in.readInt() == 1;
        valorPadrao = in.readString();
        valorCampo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idObjeto);
        dest.writeInt(tela);
        dest.writeString(titulo);
        dest.writeInt(tipoDado);
        dest.writeInt(tamanhoMin);
        dest.writeInt(tamanhoMax);
        // Booleans travel as 1 or 0 because they are read back by comparing with 1.
        dest.writeInt(obriga ? 1 : 0);
        dest.writeInt(consiste ? 1 : 0);
        dest.writeInt(editavel ? 1 : 0);
        dest.writeInt(visivel ? 1 : 0);
        // writeString accepts null, so a null titulo or valorPadrao comes back as null.
        dest.writeString(valorPadrao);
        dest.writeString(valorCampo);
    }

    /**
     * A field that is not in the screen configuration.
     */
    public static Field criaFieldAuxiliar(int idObjeto, boolean editavel, boolean visivel, boolean consiste, String titulo) {
        // Size limits stay -1 and obriga stays false, so the field has no length or mandatory rule
        // of its own.
        Field field = new Field(idObjeto);
        field.setEditavel(editavel);
        field.setVisivel(visivel);
        field.setConsiste(consiste);
        field.setTitulo(titulo);
        return field;
    }

    public int getIdObjeto() {
        return idObjeto;
    }

    public int getTela() {
        return tela;
    }

    public void setTela(int tela) {
        this.tela = tela;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public int getTipoDado() {
        return tipoDado;
    }

    public void setTipoDado(int tipoDado) {
        this.tipoDado = tipoDado;
    }

    public int getTamanhoMin() {
        return tamanhoMin;
    }

    public void setTamanhoMin(int tamanhoMin) {
        this.tamanhoMin = tamanhoMin;
    }

    public int getTamanhoMax() {
        return tamanhoMax;
    }

    public void setTamanhoMax(int tamanhoMax) {
        this.tamanhoMax = tamanhoMax;
    }

    public boolean getObriga() {
        return obriga;
    }

    public void setObriga(boolean obriga) {
        this.obriga = obriga;
    }

    public boolean getConsiste() {
        return consiste;
    }

    public void setConsiste(boolean consiste) {
        this.consiste = consiste;
    }

    public boolean getEditavel() {
        return editavel;
    }

    public void setEditavel(boolean editavel) {
        this.editavel = editavel;
    }

    public boolean getVisivel() {
        return visivel;
    }

    public void setVisivel(boolean visivel) {
        this.visivel = visivel;
    }

    public String getValorPadrao() {
        return valorPadrao;
    }

    public void setValorPadrao(String valorPadrao) {
        this.valorPadrao = valorPadrao;
    }

    /**
     * The current value, never null ("" when empty).
     */
    public String getValorCampo() {
        return valorCampo;
    }

    public void setValorCampo(String valorCampo) {
        // null is turned into "" here, so readers can call methods on the value without a check.
        // For example, a null configured default becomes "".
        this.valorCampo = valorCampo == null ? "" : valorCampo;
    }
}
