/*
 * Declares the Parcelable contract behind a module's identity. Codes come back as ints, and the
 * main and auxiliary server settings come back as Strings read through a Context, including the
 * certificate flag. Device flags answer as booleans, and the custom-menu and consistency hooks let
 * a module extend the settings screen.
 */
package br.com.selsaren.configuracao;

import android.content.Context;
import android.os.Parcelable;
import android.view.MenuItem;

/**
 * What identifies a module and its defaults: system and module codes, names, version, icon,
 * default server settings (from the FLAVOR_CONFIG_* strings), devices it uses and the checks of the
 * settings screen.
 */
public interface ConfigPersonalizada extends Parcelable {

    int getModulo();

    int getIDImgModulo();

    String getDescModulo(Context contexto);

    String getNomeSistema();

    String getSiglaModulo();

    int getSistema();

    String getLabelVersaoModulo(Context contexto);

    String getVersaoModulo();

    boolean utilizaBlueTooth();

    boolean utilizaImpressora();

    String getServerConfigHost(Context contexto);

    String getServerConfigHostAux(Context contexto);

    String getServerConfigPortaAux(Context contexto);

    String getServerConfigServicoAux(Context contexto);

    String getServerConfigUtilizaCertificadoAux(Context contexto);

    String getServerConfigPorta(Context contexto);

    String getServerConfigServico(Context contexto);

    String getServerConfigUtilizaCertificado(Context contexto);

    String getDirDownloadApp();

    boolean isRequestBluetoothPermission(Context contexto);

    boolean isConfigInicialQRCode(Context contexto);

    void onOptionsItemSelectedCustom(Context contexto, MenuItem item);

    /**
     * Boxed Integer rather than int, so an implementation may return null.
     */
    Integer getIDMenuPrincipalCustom();

    /**
     * Both consistency checks return nothing and declare Exception, so a failure is reported by
     * throwing. consisteFaixaOS receives the first, last and next order numbers together with a
     * message.
     */
    void consisteFaixaOS(Context pContexto, String osInicial, String osFinal, String proximaOS, String pMensConsis) throws Exception;

    void consisteMotivoParada(String pMotivo) throws Exception;
}
