package br.com.selsaren.online;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Parcel;

import br.com.selsaren.database.DBFoto;
import br.com.selsaren.database.DBTab;
import br.com.selsaren.database.DadosConfiguracao;
import br.com.selsaren.model.GUIDConfig;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Shared part of a module's ConfiguracaoOnline: the queue of sync codes, the full-sync flag, the
 * sync requests and the transmission batches built from the module's tables.
 */
public abstract class ConfiguracaoOnlineUtil {

    /** Sync codes to run, in order. */
    protected ArrayList<Integer> arrayDadosSincronizar = new ArrayList<Integer>();
    /** Option ids of the sync choices (R.string field names). */
    protected String[] opcoes;
    protected GUIDConfig guidConfig;
    private boolean sincronismoCompleto;

    protected ConfiguracaoOnlineUtil() {
    }

    public int getSincronismo(int idx) {
        return arrayDadosSincronizar.get(idx);
    }

    protected boolean isSincronismoCompleto() {
        return sincronismoCompleto;
    }

    protected void setSincronismoCompleto(boolean sincronismoCompleto) {
        this.sincronismoCompleto = sincronismoCompleto;
    }

    protected void writeParcel(Parcel dest, int flags) {
        dest.writeList(arrayDadosSincronizar);
        dest.writeStringArray(opcoes);
        dest.writeInt(sincronismoCompleto ? 1 : 0);
    }

    protected void readParcel(Parcel in) {
        arrayDadosSincronizar = new ArrayList<Integer>();
        in.readList(arrayDadosSincronizar, Integer.class.getClassLoader());
        opcoes = in.createStringArray();
        sincronismoCompleto = in.readInt() == 1;
    }

    /**
     * Stores what a full sync brought (run after it).
     */
    protected void atualizaInformacaoSincronismo(Context contexto) {
        // TODO(#9)
    }

    /**
     * Request of a sync for a screen or table identifier.
     */
    protected Vector<?> configuraSincronismo(int sistema, int modulo, String identificador, String numeroColetor,
                                             String imei, String versao) {
        return null; // TODO(#9)
    }

    protected Vector<?> configuraSincronismo(int sistema, int modulo, String identificador, String numeroColetor,
                                             String imei, String versao, ArrayList<String> idAuxiliares) {
        return null; // TODO(#9)
    }

    /**
     * Request of the device registration.
     */
    protected Vector<?> configuraSincronismoIMEI(Activity activity, DadosConfiguracao dadosConfiguracao,
                                                 int sistema, int modulo) {
        return null; // TODO(#9)
    }

    /**
     * The text sent for a list of batches.
     */
    public String configuraStringEnvio(Vector<?> fichas) {
        return null; // TODO(#9)
    }

    /**
     * The batch of a table for a transmission status; null when the table has nothing to send.
     */
    protected FichaTransmissao recuperaFichaTransmissao(int status, DBTab dbTab, String descricao) {
        return null; // TODO(#9)
    }

    /**
     * The batch of the photos of the records of tipoFicha whose keys are in chaves; null when none.
     */
    protected FichaTransmissao recuperaFichaTransmissaoFotoByTipoChave(int status, DBFoto dbFoto, String descricao,
                                                                       int tipoFicha, ArrayList<String> chaves) {
        return null; // TODO(#9)
    }

    /**
     * Writes the answer of the central service for one record: valores on the rows of dbTab
     * matching whereClause with identificador. tipoTransmissao 0 = send, 1 = validation.
     */
    protected void atualizarStatusEnvio(Context contexto, int tipoTransmissao, DBTab dbTab, ContentValues valores,
                                        String whereClause, String identificador, Object dadosAdicionais, int status) {
        // TODO(#9)
    }
}
