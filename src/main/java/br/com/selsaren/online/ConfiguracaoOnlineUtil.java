/*
 * Gives module configurations the shared machinery of sync and transmission. A subclass fills
 * arrayDadosSincronizar and opcoes, implements ConfiguracaoOnline, and hands itself to the static
 * runners. executarSincronismo walks the queued codes, builds each request vector, turns it into a
 * form body and posts it. executarTransmissao gathers FichaTransmissao batches, sends each as the
 * text of configuraStringEnvio, and writes back the per-record answers. Both runners work off the
 * main thread and report only through Andamento, posted with runOnUiThread.
 */
package br.com.selsaren.online;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Parcel;
import android.provider.Settings;
import android.text.TextUtils;

import br.com.selsaren.R;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.database.DBFoto;
import br.com.selsaren.database.DBTab;
import br.com.selsaren.database.DadosConfiguracao;
import br.com.selsaren.model.GUIDConfig;
import br.com.selsaren.table.TabConfigIMEI;
import br.com.selsaren.util.AppPreferences;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * Shared part of a module's ConfiguracaoOnline: the queue of sync codes, the full-sync flag, the
 * sync requests and the transmission batches built from the module's tables, and the runs of sync
 * and transmission against the central service (HTTP POST to HOST:PORTA/SERVICO/metodo of
 * CONFIGURACAO_SERVIDOR, or of the GUIDConfig while the device registers).
 */
public abstract class ConfiguracaoOnlineUtil {

    /** Method of the central service that receives transmitted records. */
    public static final String METODO_ENVIO = "envio_dados";
    /**
     * Key in the AppPreferences.PREFERENCIAS file, written by atualizaInformacaoSincronismo and
     * read by getDataUltimoSincronismo.
     */
    private static final String PREF_DATA_ULTIMO_SINCRONISMO = "DATA_ULTIMO_SINCRONISMO";
    /**
     * Form names by position: element c of a request vector is sent as CAMPOS_SINCRONISMO[c]. This
     * order must match configuraSincronismo, which builds six values plus a seventh for
     * auxiliaries.
     */
    private static final String[] CAMPOS_SINCRONISMO = { "sistema", "modulo", "identificador", "coletor",
            "imei", "versao", "auxiliares" };

    /** Sync codes to run, in order. */
    protected ArrayList<Integer> arrayDadosSincronizar = new ArrayList<Integer>();
    /** Option ids of the sync choices (R.string field names). */
    protected String[] opcoes;
    /**
     * When set, post uses its host, port and service instead of the stored configuration. A sync
     * run without errors then also updates the device configuration through TabConfigIMEI.
     */
    protected GUIDConfig guidConfig;
    /**
     * Travels with the queue when parceled, and subclasses read and set it.
     */
    private boolean sincronismoCompleto;

    /**
     * What a run reports, on the main thread.
     */
    public interface Andamento {

        /**
         * Called with progress text before each sync code or batch.
         */
        void informa(String texto);

        /**
         * Called once at the end of every run, whether it succeeded or failed.
         */
        void termina(boolean sucesso, String mensagem);
    }

    protected ConfiguracaoOnlineUtil() {
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the queue.
     */
    public int getSincronismo(int idx) {
        return arrayDadosSincronizar.get(idx);
    }

    protected boolean isSincronismoCompleto() {
        return sincronismoCompleto;
    }

    protected void setSincronismoCompleto(boolean sincronismoCompleto) {
        this.sincronismoCompleto = sincronismoCompleto;
    }

    /**
     * Writes the queue, the option ids, and the flag as 1 or 0. readParcel reads them back in this
     * same order, so both must change together. guidConfig is not written.
     */
    protected void writeParcel(Parcel dest, int flags) {
        dest.writeList(arrayDadosSincronizar);
        dest.writeStringArray(opcoes);
        dest.writeInt(sincronismoCompleto ? 1 : 0);
    }

    protected void readParcel(Parcel in) {
        // A fresh list is filled because readList appends to the list it is given.
        arrayDadosSincronizar = new ArrayList<Integer>();
        in.readList(arrayDadosSincronizar, Integer.class.getClassLoader());
        opcoes = in.createStringArray();
        sincronismoCompleto = in.readInt() == 1;
    }

    /**
     * Stores what a full sync brought (run after it): its date, and the forced sync is done.
     */
    protected void atualizaInformacaoSincronismo(Context contexto) {
        // Formats the date as day/month/year hour:minute in the device locale and saves it with
        // apply, which writes in the background.
        contexto.getSharedPreferences(AppPreferences.PREFERENCIAS, Context.MODE_PRIVATE).edit()
                .putString(PREF_DATA_ULTIMO_SINCRONISMO,
                        new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date()))
                .apply();
        // The forced-sync flag is cleared only after the date is stored.
        new AppPreferences(contexto).setForcarExecucaoSincronismo(false);
    }

    /**
     * Date and time of the last full sync, null when none ran.
     */
    public static String getDataUltimoSincronismo(Context contexto) {
        return contexto.getSharedPreferences(AppPreferences.PREFERENCIAS, Context.MODE_PRIVATE)
                .getString(PREF_DATA_ULTIMO_SINCRONISMO, null);
    }

    /**
     * Request of a sync for a screen or table identifier.
     */
    protected Vector<?> configuraSincronismo(int sistema, int modulo, String identificador, String numeroColetor,
                                             String imei, String versao) {
        // Six elements in CAMPOS_SINCRONISMO order. A null numeroColetor or imei is left out of
        // the form.
        return new Vector<Object>(Arrays.asList(sistema, modulo, identificador, numeroColetor, imei, versao));
    }

    protected Vector<?> configuraSincronismo(int sistema, int modulo, String identificador, String numeroColetor,
                                             String imei, String versao, ArrayList<String> idAuxiliares) {
        Vector<Object> requisicao = new Vector<Object>(configuraSincronismo(sistema, modulo, identificador,
                numeroColetor, imei, versao));
        // The auxiliary ids travel as one comma-joined value, so ["A","B"] becomes "A,B". A null
        // list adds a null element, which the form skips.
        requisicao.add(idAuxiliares == null ? null : TextUtils.join(",", idAuxiliares));
        return requisicao;
    }

    /**
     * Request of the device registration: the device id (the stored IMEI, else the Android id), its
     * collector and the GUID it registers with.
     */
    protected Vector<?> configuraSincronismoIMEI(Activity activity, DadosConfiguracao dadosConfiguracao,
                                                 int sistema, int modulo) {
        String imei = dadosConfiguracao == null ? null : dadosConfiguracao.getImei();
        // An empty or missing stored IMEI falls back to the device's Android id.
        if (TextUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // The GUID takes the identificador position. This object must also implement
        // ConfiguracaoOnline, or the cast fails.
        return configuraSincronismo(sistema, modulo, guidConfig == null ? null : guidConfig.getGuid(),
                dadosConfiguracao == null ? null : dadosConfiguracao.getColetor(), imei,
                ((ConfiguracaoOnline) this).getVersaoModulo());
    }

    /**
     * The text sent for a list of batches (FichaTransmissao): a record a line,
     * "TIPO_FICHA tab CHAVE tab values as a JSON array".
     */
    public String configuraStringEnvio(Vector<?> fichas) {
        StringBuilder texto = new StringBuilder();
        Gson gson = new Gson();
        // Each element must be a FichaTransmissao.
        for (Object ficha : fichas) {
            for (EstruturaFichaTransmissao.Registro registro : ((FichaTransmissao) ficha).getEstrutura().getRegistros()) {
                texto.append(registro.getTipoFicha()).append('\t').append(registro.getChave()).append('\t')
                        .append(gson.toJson(registro.getDados())).append('\n');
            }
        }
        return texto.toString();
    }

    /**
     * The batch of a table for a transmission status; null when the table has nothing to send.
     */
    protected FichaTransmissao recuperaFichaTransmissao(int status, DBTab dbTab, String descricao) {
        EstruturaFichaTransmissao estrutura = dbTab.recuperaEstruturaFichaTransmissao(status);
        // A null structure, or one with no records, gives no batch, so callers can drop nulls.
        if (estrutura == null || estrutura.getQuantidade() == 0) {
            return null;
        }
        return new FichaTransmissao(descricao, estrutura);
    }

    /**
     * The batch of the photos of the records of tipoFicha whose keys are in chaves; null when none.
     */
    protected FichaTransmissao recuperaFichaTransmissaoFotoByTipoChave(int status, DBFoto dbFoto, String descricao,
                                                                       int tipoFicha, ArrayList<String> chaves) {
        EstruturaFichaTransmissao estrutura = dbFoto.recuperaEstruturaFichaTransmissao(status, tipoFicha, chaves);
        // Only a null structure gives null here; an empty one still becomes a batch.
        return estrutura == null ? null : new FichaTransmissao(descricao, estrutura);
    }

    /**
     * Writes the answer of the central service for one record: valores on the rows of dbTab
     * matching whereClause with identificador. tipoTransmissao 0 = send, 1 = validation.
     */
    protected void atualizarStatusEnvio(Context contexto, int tipoTransmissao, DBTab dbTab, ContentValues valores,
                                        String whereClause, String identificador, Object dadosAdicionais, int status) {
        if (dbTab != null) {
            // whereClause must hold exactly one placeholder, which is bound to identificador.
            dbTab.atualizar(valores, whereClause, new String[] { identificador });
        }
    }

    /**
     * Runs the queued sync codes of configuracaoOnline on a background thread: each code is fetched
     * from the central service and handed to its Tabela; a code that fails is reported and the
     * others still run, a lost connection stops the run. atualizaInfoSincronismo follows a run
     * without errors.
     */
    public static void executarSincronismo(final Activity activity, final ConfiguracaoOnline configuracaoOnline,
                                           final Andamento andamento) {
        // The method returns at once, and every result arrives through andamento.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Holds one line per failure; an empty builder at the end means success.
                StringBuilder erros = new StringBuilder();
                try {
                    // Any non-null pending list stops the run before a code is fetched, and this
                    // becomes the only error.
                    if (configuracaoOnline.naoExecutarSincronismoComFichasPendentesParaEnvio()
                            && configuracaoOnline.configuraPendenciaEnvio(activity) != null) {
                        throw new Exception(activity.getString(R.string.SINC_FICHAS_PENDENTES));
                    }
                    int quantidade = configuracaoOnline.getQuantidadeSinc();
                    for (int i = 0; i < quantidade; i++) {
                        int codigo = configuracaoOnline.getSincronismo(i);
                        // A skipped code still counts in the position (i + 1 of quantidade) shown
                        // for the next one.
                        if (!configuracaoOnline.atualizaTabela(codigo)) {
                            continue;
                        }
                        String descricao = configuracaoOnline.getDescricaoSincronismo(activity, codigo);
                        informa(activity, andamento, activity.getString(R.string.SINC_EXECUTANDO, descricao, i + 1, quantidade));
                        // Registration codes carry the device data, while the others carry their
                        // screen identifier.
                        Vector<?> requisicao = codigo == 1000 || codigo == 1001
                                ? configuracaoOnline.configuraSincronismoIMEI(activity)
                                : configuracaoOnline.configuraSincronismo(configuracaoOnline.recuperaIdentificadorTela(codigo));
                        // For example, code 20 with the request (3, 7, "T1", null, "abc", "2.0")
                        // gives tabela=20&sistema=3&modulo=7&identificador=T1&imei=abc&versao=2.0.
                        // The null collector is left out, and each value is URL-encoded as UTF-8.
                        StringBuilder formulario = new StringBuilder("tabela=" + codigo);
                        for (int c = 0; c < requisicao.size(); c++) {
                            if (requisicao.get(c) != null) {
                                formulario.append('&').append(CAMPOS_SINCRONISMO[c]).append('=')
                                        .append(URLEncoder.encode(String.valueOf(requisicao.get(c)), "UTF-8"));
                            }
                        }
                        try {
                            String dados = post(activity, configuracaoOnline,
                                    configuracaoOnline.getMetodoSincronismo(codigo), formulario.toString());
                            // A failure here, or a server answer other than 200, counts only
                            // against this code, and the loop goes on.
                            configuracaoOnline.recuperaTabela(codigo).atualizaTabela(activity, dados);
                        } catch (IOException e) {
                            // A network failure is rethrown to the outer catch. That ends the
                            // whole run, skipping the remaining codes and atualizaInfoSincronismo.
                            throw e;
                        } catch (Exception e) {
                            erros.append('\n').append(descricao).append(": ").append(e.getMessage());
                        }
                    }
                    // Only a run with no errors updates the sync information and, while
                    // registering, the device configuration.
                    if (erros.length() == 0) {
                        configuracaoOnline.atualizaInfoSincronismo(activity);
                        // A registration (sent with a GUIDConfig) ends in the device configuration.
                        if (configuracaoOnline instanceof ConfiguracaoOnlineUtil
                                && ((ConfiguracaoOnlineUtil) configuracaoOnline).guidConfig != null) {
                            new TabConfigIMEI(configuracaoOnline.getDBSqlDDL()).atualizaDBConfiguracao();
                        }
                    }
                } catch (Exception e) {
                    erros.append('\n').append(e.getMessage());
                }
                // Each error starts on its own line after the SINC_COM_ERROS text.
                termina(activity, andamento, erros.length() == 0, erros.length() == 0
                        ? activity.getString(R.string.SINC_CONCLUIDO)
                        : activity.getString(R.string.SINC_COM_ERROS) + erros);
            }
        }).start();
    }

    /**
     * Sends the unsent records of configuracaoOnline (configuraEnvio) and those the central service
     * left pending (configuraPendenciaEnvio) on a background thread, a batch a request, and writes
     * each record's answer with atualizaStatusEnvio. Without a connection nothing changes.
     */
    public static void executarTransmissao(final Activity activity, final ConfiguracaoOnline configuracaoOnline,
                                           final Andamento andamento) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int enviados = 0;
                try {
                    ArrayList<FichaTransmissao> fichas = new ArrayList<FichaTransmissao>();
                    // New records come first, then those the service left pending; a null list
                    // adds nothing.
                    for (ArrayList<FichaTransmissao> lista : Arrays.asList(configuracaoOnline.configuraEnvio(activity),
                            configuracaoOnline.configuraPendenciaEnvio(activity))) {
                        if (lista != null) {
                            fichas.addAll(lista);
                        }
                    }
                    // With nothing to send, the run reports success without contacting the server
                    // or calling acaoAposTransmissaoDados.
                    if (fichas.isEmpty()) {
                        termina(activity, andamento, true, activity.getString(R.string.TRANSMISSAO_NADA_ENVIAR));
                        return;
                    }
                    for (FichaTransmissao ficha : fichas) {
                        informa(activity, andamento, activity.getString(R.string.TRANSMISSAO_ENVIANDO, ficha.getDescricao()));
                        // Each batch is its own request, so a failure ends the loop with earlier
                        // batches already sent and marked.
                        Vector<FichaTransmissao> lote = new Vector<FichaTransmissao>();
                        lote.add(ficha);
                        String resposta = post(activity, configuracaoOnline, METODO_ENVIO,
                                configuracaoOnline.configuraStringEnvio(lote));
                        // Lines that are not exactly three tab-separated parts are ignored,
                        // including the single empty part of an empty answer. A status that is not
                        // a number throws NumberFormatException and fails the run.
                        for (String linha : resposta.split("\n")) {
                            String[] partes = linha.split("\t");
                            if (partes.length == 3) {
                                int status = Integer.parseInt(partes[2].trim());
                                configuracaoOnline.atualizaStatusEnvio(activity, partes[0], partes[1], status);
                                // Only records answered with DBTab.ENVIO_ENVIADO count toward the
                                // total in TRANSMISSAO_CONCLUIDA.
                                enviados += status == DBTab.ENVIO_ENVIADO ? 1 : 0;
                            }
                        }
                    }
                    configuracaoOnline.acaoAposTransmissaoDados(0);
                    termina(activity, andamento, true, activity.getString(R.string.TRANSMISSAO_CONCLUIDA, enviados));
                } catch (IOException e) {
                    configuracaoOnline.acaoAposTransmissaoDados(1);
                    termina(activity, andamento, false, activity.getString(R.string.TRANSMISSAO_MSG_SEM_SINAL));
                } catch (Exception e) {
                    configuracaoOnline.acaoAposTransmissaoDados(1);
                    termina(activity, andamento, false, String.valueOf(e.getMessage()));
                }
            }
        }).start();
    }

    /**
     * An answer of the central service other than 200, with its text.
     */
    private static class RespostaServidor extends Exception {

        RespostaServidor(String mensagem) {
            super(mensagem);
        }
    }

    private static String post(Context contexto, ConfiguracaoOnline configuracaoOnline, String metodo, String corpo)
            throws IOException, RespostaServidor {
        // Without a server (or a connection to it) the run stops: IOException.
        GUIDConfig guid = configuracaoOnline instanceof ConfiguracaoOnlineUtil
                ? ((ConfiguracaoOnlineUtil) configuracaoOnline).guidConfig : null;
        // certificado stays null for a GUIDConfig, so registration always uses http.
        String host, porta, servico, certificado = null;
        if (guid != null) {
            host = guid.getHost();
            porta = guid.getPorta();
            servico = guid.getServico();
        } else {
            DadosConfiguracao dados = new DBConfiguracao(configuracaoOnline.getDBSqlDDL()).getConfiguracao();
            // A missing configuration or host becomes an IOException, which both runners treat
            // like a lost connection.
            if (dados == null || TextUtils.isEmpty(dados.getHost())) {
                throw new IOException(contexto.getString(R.string.SERVIDOR_NAO_CONFIGURADO));
            }
            host = dados.getHost();
            porta = dados.getPorta();
            servico = dados.getServico();
            certificado = dados.getUtilizaCertificado();
        }
        // HTTPS is used only when the stored value is "S" in any case, or "1".
        boolean https = "S".equalsIgnoreCase(certificado) || "1".equals(certificado);
        HttpURLConnection conexao = (HttpURLConnection) new URL((https ? "https" : "http") + "://" + host + ":"
                + porta + "/" + servico + "/" + metodo).openConnection();
        try {
            // Allows 10 seconds to connect and 60 to read; a timeout surfaces as an IOException.
            conexao.setConnectTimeout(10000);
            conexao.setReadTimeout(60000);
            conexao.setRequestMethod("POST");
            conexao.setDoOutput(true);
            // Transmission sends its tab-separated text as plain text, while sync codes send the
            // form body.
            conexao.setRequestProperty("Content-Type", METODO_ENVIO.equals(metodo)
                    ? "text/plain; charset=UTF-8" : "application/x-www-form-urlencoded");
            // Closing the output stream finishes the request body before the response code is
            // read.
            try (OutputStream saida = conexao.getOutputStream()) {
                saida.write(corpo.getBytes(StandardCharsets.UTF_8));
            }
            int codigo = conexao.getResponseCode();
            String texto;
            // Codes from 400 up read the error stream, which may be null. The body is read for any
            // code so the error message can carry it.
            try (InputStream entrada = codigo < 400 ? conexao.getInputStream() : conexao.getErrorStream()) {
                texto = entrada == null ? "" : new String(readAll(entrada), StandardCharsets.UTF_8);
            }
            // Any code other than 200, including another 2xx, throws with the code and the answer
            // text.
            if (codigo != HttpURLConnection.HTTP_OK) {
                throw new RespostaServidor(contexto.getString(R.string.SERVIDOR_ERRO, codigo, texto));
            }
            return texto;
        } finally {
            // Runs on every path, including the throws above.
            conexao.disconnect();
        }
    }

    private static byte[] readAll(InputStream entrada) throws IOException {
        try (InputStream origem = entrada) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads 8 KB at a time until read returns -1 (or 0) and closes the stream.
            for (int lidos; (lidos = origem.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, lidos);
            }
            return bytes.toByteArray();
        }
    }

    private static void informa(Activity activity, final Andamento andamento, final String texto) {
        // Both runners call this from their background thread, and the callback must run on the
        // main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                andamento.informa(texto);
            }
        });
    }

    private static void termina(Activity activity, final Andamento andamento, final boolean sucesso,
                                final String mensagem) {
        // Posted the same way as informa, so it runs after any progress already posted.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                andamento.termina(sucesso, mensagem);
            }
        });
    }
}
