/*
 * Carries the parameters of a photo query from one activity to another as a Parcelable. The sender
 * builds it with the public constructor. The receiver gets a rebuilt copy through CREATOR and the
 * private Parcel constructor. Every field is final, so the values never change after construction.
 */
package br.com.selsaren.gui.consulta;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.selsaren.online.ConfiguracaoOnline;

/**
 * What ConsultaFoto shows: the photos of type tipoFoto of the record (tipoFicha, idDocumento),
 * titled with descricaoTipo.
 */
public class DadosFotoConsulta implements Parcelable {

    private final int tipoFicha;
    private final int idDocumento;
    private final int tipoFoto;
    private final String descricaoTipo;
    private final ConfiguracaoOnline configuracaoOnline;

    /**
     * Required by the Parcelable contract; getParcelableExtra uses it to rebuild the object on the
     * receiving side.
     */
    public static final Parcelable.Creator<DadosFotoConsulta> CREATOR = new Parcelable.Creator<DadosFotoConsulta>() {
        @Override
        public DadosFotoConsulta createFromParcel(Parcel in) {
            return new DadosFotoConsulta(in);
        }

        @Override
        public DadosFotoConsulta[] newArray(int size) {
            return new DadosFotoConsulta[size];
        }
    };

    public DadosFotoConsulta(int tipoFicha, int idDocumento, int tipoFoto, String descricaoTipo,
                             ConfiguracaoOnline configuracaoOnline) {
        this.tipoFicha = tipoFicha;
        this.idDocumento = idDocumento;
        this.tipoFoto = tipoFoto;
        this.descricaoTipo = descricaoTipo;
        this.configuracaoOnline = configuracaoOnline;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If one order changes
     * without the other, the ints are read into the wrong fields with no error; for example,
     * tipoFicha and idDocumento would swap.
     */
    private DadosFotoConsulta(Parcel in) {
        tipoFicha = in.readInt();
        idDocumento = in.readInt();
        tipoFoto = in.readInt();
        descricaoTipo = in.readString();
        // The class loader of ConfiguracaoOnline lets the parcel find that class's CREATOR; a null
        // that was written comes back as null.
        configuracaoOnline = in.readParcelable(ConfiguracaoOnline.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tipoFicha);
        dest.writeInt(idDocumento);
        dest.writeInt(tipoFoto);
        dest.writeString(descricaoTipo);
        // flags is passed on, so the nested object is written under the same flags as this one.
        dest.writeParcelable(configuracaoOnline, flags);
    }

    public int getTipoFicha() {
        return tipoFicha;
    }

    public int getIdDocumento() {
        return idDocumento;
    }

    public int getTipoFoto() {
        return tipoFoto;
    }

    public String getDescricaoTipo() {
        return descricaoTipo;
    }

    public ConfiguracaoOnline getConfiguracaoOnline() {
        return configuracaoOnline;
    }
}
