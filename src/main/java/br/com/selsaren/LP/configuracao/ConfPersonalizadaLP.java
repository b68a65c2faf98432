/*
 * Supplies this module's answers to the shared ConfigPersonalizada contract. It returns fixed
 * identifiers, version data from Versao, and server settings read as text from Android string
 * resources for a main and an auxiliary server. A few flags come from comparing resource text, and
 * the download folder comes from ParametrosLP. The instance holds no fields, so every call works
 * the same whatever the call order. The Parcelable support writes and reads nothing, and the menu
 * and validation hooks do nothing.
 */
package br.com.selsaren.LP.configuracao;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MenuItem;

import br.com.selsaren.LP.R;
import br.com.selsaren.LP.Versao;
import br.com.selsaren.LP.cadastro.ImpressaoLP;
import br.com.selsaren.LP.online.ConfiguracaoMenuSincronismoILP;
import br.com.selsaren.LP.table.ParametrosLP;
import br.com.selsaren.configuracao.ConfigPersonalizada;

import java.io.IOException;

public class ConfPersonalizadaLP implements ConfigPersonalizada {

    public ConfPersonalizadaLP() {
    }

    @Override
    public int getModulo() {
        return 12;
    }

    @Override
    public int getIDImgModulo() {
        return br.com.selsaren.LP.R.drawable.modulo_icon;
    }

    @Override
    public String getDescModulo(Context contexto) {
        return contexto.getString(br.com.selsaren.LP.R.string.app_titulo);
    }

    @Override
    public String getNomeSistema() {
        return "SISMA";
    }

    @Override
    public String getSiglaModulo() {
        return "LP";
    }

    @Override
    public int getSistema() {
        return 1;
    }

    @Override
    public String getLabelVersaoModulo(Context contexto) {
        // Delegates to Versao so the label shown for the module matches the one the rest of the
        // app uses.
        return Versao.getLabelVersao(contexto);
    }

    @Override
    public String getVersaoModulo() {
        return Versao.getVersao();
    }

    @Override
    public boolean utilizaBlueTooth() {
        // A new ConfiguracaoMenuSincronismoILP is built on each call and its answer is not cached,
        // so each call reads that class's current setting.
        ConfiguracaoMenuSincronismoILP confSinc = new ConfiguracaoMenuSincronismoILP();
        return confSinc.utilizaBlueTooth();
    }

    @Override
    public boolean utilizaImpressora() {
        // Builds a fresh ImpressaoLP per call, as above, and returns its moduloUtilizaImpressora
        // answer unchanged.
        ImpressaoLP impLP = new ImpressaoLP();
        return impLP.moduloUtilizaImpressora();
    }

    /* (non-Javadoc)
         * @see br.com.selsaren.configuracao.ConfigPersonalizada#getServerConfigHost(android.content.Context)
         */
    @Override
    public String getServerConfigHost(Context contexto) {
        return contexto.getString(br.com.selsaren.LP.R.string.FLAVOR_CONFIG_SERVER_HOST);
    }

    /* (non-Javadoc)
     * @see br.com.selsaren.configuracao.ConfigPersonalizada#getServerConfigHostAux(android.content.Context)
     */
    @Override
    public String getServerConfigHostAux(Context contexto) {
        return contexto.getString(br.com.selsaren.LP.R.string.FLAVOR_CONFIG_SERVER_HOST_AUX);
    }

    /* (non-Javadoc)
         * @see br.com.selsaren.configuracao.ConfigPersonalizada#getServerConfigPortaAux(android.content.Context)
         */
    @Override
    public String getServerConfigPortaAux(Context contexto) {
        // The port comes back as raw resource text, not as a number, so callers parse it.
        return contexto.getString(br.com.selsaren.LP.R.string.FLAVOR_CONFIG_SERVER_PORTA_AUX);
    }

    /* (non-Javadoc)
     * @see br.com.selsaren.configuracao.ConfigPersonalizada#getServerConfigServicoAux(android.content.Context)
     */
    @Override
    public String getServerConfigServicoAux(Context contexto) {
        return contexto.getString(br.com.selsaren.LP.R.string.FLAVOR_CONFIG_SERVER_SERVICO_AUX);
    }

    /* (non-Javadoc)
     * @see br.com.selsaren.configuracao.ConfigPersonalizada#getServerConfigUtilizaCertificadoAux(android.content.Context)
     */
    @Override
    public String getServerConfigUtilizaCertificadoAux(Context contexto) {
        // The certificate flag is also raw text, not a boolean.
        return contexto.getString(br.com.selsaren.LP.R.string.FLAVOR_CONFIG_SERVER_UTILIZA_CERTIFICADO_AUX);
    }

    /* (non-Javadoc)
         * @see br.com.selsaren.configuracao.ConfigPersonalizada#getServerConfigPorta(android.content.Context)
         */
    @Override
    public String getServerConfigPorta(Context contexto) {
        return contexto.getString(br.com.selsaren.LP.R.string.FLAVOR_CONFIG_SERVER_PORTA);
    }

    /* (non-Javadoc)
         * @see br.com.selsaren.configuracao.ConfigPersonalizada#getServerConfigServico(android.content.Context)
         */
    @Override
    public String getServerConfigServico(Context contexto) {
        return contexto.getString(br.com.selsaren.LP.R.string.FLAVOR_CONFIG_SERVER_SERVICO);
    }

    /* (non-Javadoc)
     * @see br.com.selsaren.configuracao.ConfigPersonalizada#getServerConfigUtilizaCertificado(android.content.Context)
     */
    @Override
    public String getServerConfigUtilizaCertificado(Context contexto) {
        return contexto.getString(R.string.FLAVOR_CONFIG_SERVER_UTILIZA_CERTIFICADO);
    }

    /* (non-Javadoc)
     * @see br.com.selsaren.configuracao.ConfigPersonalizada#getDirDownloadApp()
     */
    @Override
    public String getDirDownloadApp() {
        try {
            // A failure inside getConfig surfaces as IOException and is handled below.
            String dirArquivoConfig = ParametrosLP.getInstance().getConfig("DIR_DOWNLOAD_APP_FROM_FILE_INI");
            // Without the new-certificate flavor the configured folder is used as is.
            if(!Versao.isAppCompiladoFlavorForNovoCertificado())
                return dirArquivoConfig;
            // With that flavor the folder gets the suffix "_v2", so a configured "APPDIR" becomes
            // "APPDIR_v2".
            return dirArquivoConfig + "_v" + 2;
        } catch (IOException e) {
            // When the parameter can't be read, the result falls back to the system name "SISMA".
            return getNomeSistema();
        }
    }

    @Override
    public boolean isRequestBluetoothPermission(Context contexto) {
        String requestPermission = contexto.getString(br.com.selsaren.LP.R.string.FLAVOR_REQUEST_BLUETOOTH_PERMISSION);
        // The match ignores case, so "true" and "True" enable the request, and any other text,
        // including empty, gives false.
        return requestPermission.equalsIgnoreCase("TRUE");
    }

    @Override
    public boolean isConfigInicialQRCode(Context contexto) {
        String utilizaQRCode = contexto.getString(R.string.FLAVOR_CONFIG_QR_CODE);
        // Only the exact text "1" turns on QR-code setup; "01", " 1" or empty give false.
        return utilizaQRCode.equalsIgnoreCase("1");
    }

    /* (non-Javadoc)
     * @see br.com.selsaren.configuracao.ConfigPersonalizada#onOptionsItemSelectedCustom(android.content.Context, android.view.MenuItem)
     */
    @Override
    public void onOptionsItemSelectedCustom(Context contexto, MenuItem item) {

    }

    /* (non-Javadoc)
     * @see br.com.selsaren.configuracao.ConfigPersonalizada#getIDMenuPrincipalCustom()
     */
    @Override
    public Integer getIDMenuPrincipalCustom() {
        // Returns null instead of a menu resource id.
        return null;
    }

    /**
     * The body is empty and never throws, so every OS range passes this check.
     */
    @Override
    public void consisteFaixaOS(Context pContexto, String osInicial, String osFinal, String proximaOS, String pMensConsis) throws Exception {


    }

    /**
     * Never throws, so every stop reason is accepted.
     */
    @Override
    public void consisteMotivoParada(String pMotivo) throws Exception {

    }

    @Override
    public int describeContents() {
        // 0 tells Android the parcel carries no special objects such as file descriptors.
        return 0;
    }

    /**
     * Nothing is written because the class has no fields to carry.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    private void readFromParcel(Parcel in) {
    }

    /**
     * Rebuilds instances from a parcel through the private constructor below.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public ConfPersonalizadaLP createFromParcel(Parcel source) {
            return new ConfPersonalizadaLP(source);
        }

        @Override
        public ConfPersonalizadaLP[] newArray(int size) {
            return new ConfPersonalizadaLP[size];
        }
    };

    /**
     * readFromParcel reads nothing, which matches writeToParcel writing nothing, so the parcel
     * stays in step.
     */
    private ConfPersonalizadaLP(Parcel in) {
        readFromParcel(in);
    }

}
