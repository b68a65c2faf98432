/*
 * The runners in ConfiguracaoOnlineUtil drive a module only through this interface. They read the
 * sync queue with getQuantidadeSinc and getSincronismo, skip codes atualizaTabela rejects, build
 * requests with configuraSincronismo, and pass each answer to recuperaTabela's Tabela.
 * Transmission takes batches from configuraEnvio and configuraPendenciaEnvio, turns them into text
 * with configuraStringEnvio, and writes back each answer through atualizaStatusEnvio. Being
 * Parcelable lets the configuration travel to the screen that runs them.
 */
package br.com.selsaren.online;

import android.content.Context;
import android.os.Parcelable;

import br.com.selsaren.database.DBSqlDDL;
import br.com.selsaren.model.GUIDConfig;
import br.com.selsaren.table.Tabela;

import java.util.ArrayList;
import java.util.Vector;

/**
 * A module's sync and transmission with the central service: which sync codes run (and in what
 * order), which Tabela receives each one, which records are sent, and how their status is marked.
 * Sync codes 1000/1001 register the device (TabConfigIMEI); transmission types are the module's
 * record types, 500 for photos.
 */
public interface ConfiguracaoOnline extends Parcelable {

    String getMetodoSincronismo(int sinc);

    int getSistema();

    int getModulo();

    String getVersaoModulo();

    String getLabelVersaoModulo(Context context);

    /**
     * executarSincronismo asks getSincronismo for every index from 0 up to, but not including,
     * this count.
     */
    int getQuantidadeSinc();

    byte getServicoSincronismo(int sinc);

    String getArquivoEnvio(int tipoEnvio);

    EstruturaFichaTransmissao configuraDadosValidacaoBT(EstruturaFichaTransmissao fichaEstrutura);

    /**
     * Receives 0 after a transmission where every batch went through, and 1 after any failure.
     */
    void acaoAposTransmissaoDados(int tipoRetorno);

    void configuraSincronismoConfiguracaoIMEI(GUIDConfig codConfig);

    void configuraArraySincronismo(String id);

    int getSincronismo(int idx);

    /**
     * The identificador sent for a non-registration code.
     */
    String recuperaIdentificadorTela(int tabela);

    /**
     * Receives the whole answer text of its code.
     */
    Tabela recuperaTabela(int tabela);

    Vector<?> configuraSincronismo(String identificador);

    Vector<?> configuraSincronismo(String identificador, ArrayList<String> idAux);

    Vector<?> configuraSincronismoIMEI(Context context);

    ArrayList<FichaTransmissao> configuraFichasTransmissao(Context context, int status);

    ArrayList<FichaTransmissao> configuraEnvio(Context context);

    /**
     * A non-null result blocks sync when naoExecutarSincronismoComFichasPendentesParaEnvio is
     * true; null means nothing is pending.
     */
    ArrayList<FichaTransmissao> configuraPendenciaEnvio(Context context);

    ArrayList<FichaTransmissao> configuraValidacao(Context context, int status);

    /**
     * tipoFicha and identificador are the first two parts of an answer line, and status is the
     * parsed third part.
     */
    void atualizaStatusEnvio(Context context, String tipoFicha, String identificador, int status);

    void atualizaStatusValiacao(Context context, String tipoFicha, String identificador, int status);

    String configuraStringEnvio(Vector<?> fichas);

    String getDescricaoSincronismo(Context context, int opcaoSincronismo);

    String getDescricaoEnvio(Context context, int opcaoEnvio);

    void setIDSincronismo(Context context, long value);

    void atualizaInfoSincronismo(Context context);

    int getIDOpcoesSincronismo();

    Context getContexto();

    /**
     * False makes a sync run skip this code.
     */
    boolean atualizaTabela(int tabela);

    DBSqlDDL getDBSqlDDL();

    boolean naoExecutarSincronismoComFichasPendentesParaEnvio();

    int getFotoResizeFactor();

    int getFotoQualityFactor();

    boolean executarSincTelaProgressoAutomaticamente();
}
