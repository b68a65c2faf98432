/*
 * Tells the shared registration screen code which fully qualified class names to use for the trip
 * screens: the class that saves a screen's data and the class that validates it. Both names are
 * built from C_PACKAGE, so they must match this package. The object holds no state, so its
 * Parcelable support only rebuilds an empty instance.
 */
package br.com.selsaren.LP.cadastro;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.selsaren.LP.Global;
import br.com.selsaren.cadastro.ConfiguracaoTelaCadastro;

public class ConfiguracaoTelaCadastroLP implements ConfiguracaoTelaCadastro {

    private final String C_PACKAGE = "br.com.selsaren.LP.cadastro.";
    private final String C_GRAVACAO_VIAGEM = C_PACKAGE + "GravacaoViagem";


    public ConfiguracaoTelaCadastroLP() {
    }

    @Override
    public String getClassNameForGravacao(int funCodigo) throws Exception {
        String class_name = "";
        // Only Global.ID_TELA_VIAGEM_LIBERACAO maps to GravacaoViagem; any other code falls to
        // default and returns the empty string.
        switch (funCodigo) {
            case Global.ID_TELA_VIAGEM_LIBERACAO:
                class_name =  C_GRAVACAO_VIAGEM;
                break;

            default:
                break;
        }
        return class_name;
    }

    @Override
    public String getClassNameForConsistencia(int funCodigo) throws Exception {
        // funCodigo is not read, so every screen shares ConsistenciaLP.
        return C_PACKAGE + "ConsistenciaLP";
    }


    private ConfiguracaoTelaCadastroLP(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ConfiguracaoTelaCadastroLP createFromParcel(Parcel in) {
            return new ConfiguracaoTelaCadastroLP(in);
        }

        public ConfiguracaoTelaCadastroLP[] newArray(int size) {
            return new ConfiguracaoTelaCadastroLP[size];
        }
    };

    private void readFromParcel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

}
