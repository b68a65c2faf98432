/*
 * A Parcelable value for one photo slot, passed in Intent extras between TelaFotoUtil and
 * TelaFoto; ordem fixes its place in the four-slot list.
 */
package br.com.selsaren.gui.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo slot of a record: its position (1..4), its type (1 collection, 2 delivery) and the
 * name of its file in the pictures directory (null while no photo was taken).
 */
public class Foto implements Parcelable {

    /**
     * Fixed at construction; createListaFotos uses ordem - 1 as the slot index.
     */
    private int ordem;
    private int tipoFoto;
    private String nome;

    public static final Parcelable.Creator<Foto> CREATOR = new Parcelable.Creator<Foto>() {
        @Override
        public Foto createFromParcel(Parcel in) {
            return new Foto(in);
        }

        @Override
        public Foto[] newArray(int size) {
            return new Foto[size];
        }
    };

    public Foto(int ordem, int tipoFoto, String nome) {
        this.ordem = ordem;
        this.tipoFoto = tipoFoto;
        this.nome = nome;
    }

    /**
     * Reads in the order writeToParcel writes (ordem, tipoFoto, nome); changing one side alone
     * mixes up the fields.
     */
    private Foto(Parcel in) {
        ordem = in.readInt();
        tipoFoto = in.readInt();
        nome = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordem);
        dest.writeInt(tipoFoto);
        dest.writeString(nome);
    }

    public int getOrdem() {
        return ordem;
    }

    public int getTipoFoto() {
        return tipoFoto;
    }

    /**
     * An empty slot keeps type 0 until TelaFoto writes a file for it.
     */
    public void setTipoFoto(int tipoFoto) {
        this.tipoFoto = tipoFoto;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }
}
