/*
 * Main menu activity for the trip module. It fills the shared menu base with module-specific
 * schema, parameters, online settings and customizations, then registers grid items whose handlers
 * open the exit release list, the trip screen, the query list or the map, or reset the database.
 * Every handler except the map one first checks the active session. On each resume it shows the
 * in-progress trip and its latest destination. When login with forced password change is enabled,
 * it may send the user to the change screen and log out if that screen returns without success.
 * Analytics events are logged on open and on button taps.
 */
package br.com.selsaren.LP.gui.menus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import br.com.selsaren.LP.R;
import br.com.selsaren.LP.SismaLP;
import br.com.selsaren.LP.cadastro.PersonalizacaoTelaCamposLP;
import br.com.selsaren.LP.configuracao.ConfPersonalizadaLP;
import br.com.selsaren.LP.database.DBDestinos;
import br.com.selsaren.LP.database.DBMateriais;
import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.LP.database.DBViagem;
import br.com.selsaren.LP.gui.ListaConsultaViagem;
import br.com.selsaren.LP.gui.TelaListaLiberacao;
import br.com.selsaren.LP.gui.TelaViagem;
import br.com.selsaren.LP.login.LoginConfiguracaoLP;
import br.com.selsaren.LP.mapa.PersonalizacaoMapaLP;
import br.com.selsaren.LP.model.FichaDestino;
import br.com.selsaren.LP.model.FichaViagem;
import br.com.selsaren.LP.online.ConfiguracaoOnlineLP;
import br.com.selsaren.LP.table.ParametrosLP;
import br.com.selsaren.LP.table.TabDestino;
import br.com.selsaren.database.DBFoto;
import br.com.selsaren.database.DBTab;
import br.com.selsaren.gui.TelaForcaAlteracaoSenha;
import br.com.selsaren.gui.dialogs.DialogAlerta;
import br.com.selsaren.gui.dialogs.DialogReset;
import br.com.selsaren.gui.login.Login;
import br.com.selsaren.gui.mapa.TelaMapa;
import br.com.selsaren.gui.menus.MenuPrincipal;
import br.com.selsaren.model.DadosLogin;
import br.com.selsaren.util.AppPreferences;
import br.com.selsaren.util.SDCardUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class MenuPrincipalLP extends MenuPrincipal {

    /**
     * Request code that onActivityResult matches to recognize the return from the forced password
     * change screen.
     */
    private static final int ID_RESULT_ACTIVITY_FORCA_TROCA_SENHA = 15;

    protected FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Item ids shared by ItemMenu, getItemMenu, addItemMenuLista and containsItemMenuLista. The
     * same id links a grid entry, its shortcut view and its visibility check.
     */
    private final int C_MENU_LIBERACAO_SAIDA = 0;
    private final int C_MENU_VIAGEM = 1;

    private final int C_MENU_RESETAR = 2;
    private final int C_MENU_CONSULTA = 3;

    private final int C_MENU_CONSULTA_ONLINE = 4;

    private final int C_MENU_MAPA = 5;


    @Override public void onCreate(Bundle savedInstanceState) {
        // Everything up to loginConfiguracao is assigned before super.onCreate, so these fields
        // already hold the module's objects while the base class's onCreate runs.
        SismaLP.contexto = this;
        sistema = 1;
        modulo = 12;
        dbSqlDDL = new DBSqlDDL_LP();
        parametros = ParametrosLP.getInstance();
        configuraOnline = new ConfiguracaoOnlineLP();
        personalizacaoTelaCampos = new PersonalizacaoTelaCamposLP();
        personalizacaoMapa = new PersonalizacaoMapaLP();
        configPersonalizada = new ConfPersonalizadaLP();
        loginConfiguracao = new LoginConfiguracaoLP();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.menu_principal);

        setGridAndScroll(R.id.gv, R.id.scroll);
        setToolBar(R.id.menu_principal_toolbar, R.string.app_titulo, R.id.drawer_layout, R.id.nav_view);

        verificaAtualizacao();

        // Each guarded handler returns early, doing nothing, when verificarSessaoAtiva reports no
        // active session.
        View.OnClickListener listener_liberacao_saida = v -> {
            if (!verificarSessaoAtiva())
                return;
            fireBaseButtonEvent("BT_LIBERACAO_SAIDA");
            Intent it = new Intent(getContext(), TelaListaLiberacao.class);
            startActivity(it);
        };

        View.OnClickListener listener_resetar = v -> {
            if (!verificarSessaoAtiva())
                return;

            // Before asking for confirmation, this logs each of the four tables and lists the
            // pictures directory. Nothing is deleted at this step.
            DBViagem dbViagem = new DBViagem();
            dbViagem.gerarLogTabela();

            DBDestinos dbDestinos = new DBDestinos();
            dbDestinos.gerarLogTabela();

            DBMateriais dbMateriais = new DBMateriais();
            dbMateriais.gerarLogTabela();

            DBFoto dbFoto = new DBFoto(new ConfiguracaoOnlineLP());
            dbFoto.gerarLogTabela();

            SDCardUtils.listFilesDir(getContext(), "DIRECTORY_PICTURES");
            // Confirming calls resetarDB, which opens the reset dialog built in acaoExclucao.
            new DialogAlerta(getContext(), getString(R.string.G_A000), "Limpar DB?", view -> resetarDB(), null);
        };

        View.OnClickListener listener_viagem = v -> {
            if (!verificarSessaoAtiva())
                return;

            DBViagem db = new DBViagem();
            // The trip screen opens only when a trip is in progress; otherwise an alert is shown
            // and no event is logged.
            boolean habilitado = db.possuiViagemEmProgresso();
            if (habilitado) {
                fireBaseButtonEvent("BT_VIAGEM");
                Intent it = new Intent(getContext(), TelaViagem.class);
                startActivity(it);
            } else {
                new DialogAlerta(getContext(), getString(R.string.G_A000), getString(R.string.ALERTA_OPCAO_VIAGEM_INVALIDA), null);
            }
        };


        View.OnClickListener listener_consulta = v -> {
            if (!verificarSessaoAtiva()) {
                return;
            }

            Intent it = new Intent(getContext(), ListaConsultaViagem.class);
            startActivity(it);
        };

        View.OnClickListener listener_mapa = v -> {
            Intent intent = new Intent(MenuPrincipalLP.this, TelaMapa.class);
            intent.putExtra("PERSONALIZACAO_MAPA", personalizacaoMapa);
            startActivity(intent);
        };

        // The online query item is built with a null listener. The reset item uses a fixed text
        // instead of a string resource.
        MenuPrincipal.ItemMenu[] menuItems = new ItemMenu[] {
                new ItemMenu(C_MENU_LIBERACAO_SAIDA, getString(R.string.FICHA_LIBERACAO_SAIDA), R.drawable.atalho_ficha, R.layout.adpter_gridview, listener_liberacao_saida),
                new ItemMenu(C_MENU_VIAGEM, getString(R.string.VIAGEM), R.drawable.atalho_ficha, R.layout.adpter_gridview, listener_viagem),
                new ItemMenu(C_MENU_RESETAR, "RESETAR DB", R.drawable.atalho_ficha, R.layout.adpter_gridview, listener_resetar),

                new ItemMenu(C_MENU_CONSULTA, getString(R.string.G_CON001), R.drawable.atalho_consulta, R.layout.adpter_gridview_light_blue, listener_consulta),
                new ItemMenu(C_MENU_CONSULTA_ONLINE, getString(R.string.G_CON002), R.drawable.atalho_consulta_online, R.layout.adpter_gridview_medium_blue, null),
                new ItemMenu(C_MENU_MAPA, getString(R.string.G_GPS_APONTAMENTOS), R.drawable.atalho_mapa, R.layout.adpter_gridview_dark_blue, listener_mapa),

        };

        setItensMenu(menuItems);

        configuraInfoModulo();

        configuraBotoesMenuFooter();

        // The same listeners are attached to the fixed shortcut views, looked up through their
        // item ids, so each shortcut behaves like its grid entry.
        findViewById(R.id.item_ficha_liberacao_saida).setOnClickListener(
                getItemMenu(C_MENU_LIBERACAO_SAIDA).getOnClickListener());
        findViewById(R.id.item_viagem).setOnClickListener(
                getItemMenu(C_MENU_VIAGEM).getOnClickListener());
        findViewById(R.id.item_consulta).setOnClickListener(
                getItemMenu(C_MENU_CONSULTA).getOnClickListener());
        findViewById(R.id.item_consulta_online).setOnClickListener(
                getItemMenu(C_MENU_CONSULTA_ONLINE).getOnClickListener());

        findViewById(R.id.item_mapa).setOnClickListener(
                getItemMenu(C_MENU_MAPA).getOnClickListener());
        findViewById(R.id.item_resetar).setOnClickListener(
                getItemMenu(C_MENU_RESETAR).getOnClickListener());

        // Created after the listeners are registered. fireBaseButtonEvent uses it only from
        // clicks, which arrive after onCreate has returned.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle params = new Bundle();
        // The open event carries coletor as item id and the company name from the module
        // parameters.
        params.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(coletor));
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, ParametrosLP.getInstance().getNomeEmpresaForFirebase());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, params);
    }

    /**
     * Named target for the confirmation alert callback, so the reset goes through the overridable
     * acaoExclucao.
     */
    private void resetarDB() {
        acaoExclucao();
    }

    @Override
    protected void onResume() {
        // Set again on each resume, not only in onCreate, so it points at this activity whenever
        // the menu comes back to the front.
        SismaLP.contexto = this;
        super.onResume();

        // The trip status is refreshed every time the menu returns, for example after leaving the
        // trip screen.
        showStatusViagem();

        if (ParametrosLP.getInstance().getHabilitaLogin() &&
                ParametrosLP.getInstance().getForcaTrocaSenha()) {
            verificarTrocaSenha();
        }
    }

    private void verificarTrocaSenha() {
        DadosLogin dadosLogin = Login.getDadosLogin();
        // Without stored login data there is nothing to check and no dialog appears.
        if (dadosLogin != null) {
            LoginConfiguracaoLP loginConfiguracao = new LoginConfiguracaoLP();
            if (loginConfiguracao.deveForcarTrocaSenha(this, dadosLogin)) {
                // The change screen opens only after the user confirms the alert. Its result comes
                // back under request code 15.
                new DialogAlerta(this, getString(R.string.G_A000),
                        getString(R.string.ALERTA_AVISO_TROCA_SENHA), view -> {
                    Intent intent = new Intent(this, TelaForcaAlteracaoSenha.class);
                    intent.putExtras(loginConfiguracao.getExtrasForcaTrocaSenha(this, dadosLogin));
                    startActivityForResult(intent, ID_RESULT_ACTIVITY_FORCA_TROCA_SENHA);
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ID_RESULT_ACTIVITY_FORCA_TROCA_SENHA) {
            // Password change not completed: log the user out
            if (resultCode != RESULT_OK) {
                fazerLogout();
            }
        } else {
            // Any other request code is passed to the superclass unchanged.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void fazerLogout() {
        // The stored login data is cleared before the menu closes, so the saved session does not
        // outlive the logout.
        new AppPreferences(this).setDadosLogin(null);
        finish();
    }

    @Override
    protected void configuraListaMenu() {
        findViewById(R.id.item_ficha_liberacao_saida).setVisibility(containsItemMenuLista(
                C_MENU_LIBERACAO_SAIDA) ? View.VISIBLE : View.GONE);
        findViewById(R.id.item_viagem).setVisibility(containsItemMenuLista(
                C_MENU_VIAGEM) ? View.VISIBLE : View.GONE);
        findViewById(R.id.item_consulta_online).setVisibility(
                containsItemMenuLista(C_MENU_CONSULTA_ONLINE) ? View.VISIBLE : View.GONE);
        findViewById(R.id.item_mapa).setVisibility(
                containsItemMenuLista(C_MENU_MAPA) ? View.VISIBLE : View.GONE);
    }

    private void showStatusViagem() {
        DBViagem dbViagem = new DBViagem();
        FichaViagem viagem = dbViagem.getViagemEmProgresso();
        TextView tvStatus = findViewById(R.id.menu_principal_tv_status);
        TextView tvDest = findViewById(R.id.menu_principal_tv_dest);
        TextView tvInfo = findViewById(R.id.menu_principal_tv_info);
        // Both lines start out visible and are hidden again below when there is no trip or no
        // destination.
        tvDest.setVisibility(View.VISIBLE);
        tvInfo.setVisibility(View.VISIBLE);

        if (viagem == null) {
            tvStatus.setText(getString(R.string.AGUARDANDO_VIAGEM));
            tvDest.setVisibility(View.GONE);
            tvInfo.setVisibility(View.GONE);
        } else {
            tvStatus.setText(getString(R.string.STATUS_PROGRESSO));
            DBDestinos dbDestinos = new DBDestinos();
            FichaDestino destino = dbDestinos.getLastDestinoEmProgressoByViagem(viagem.getDocumento());
            // With a trip but no destination in progress, only the status and the info line with
            // the waiting text remain.
            if (destino == null) {
                tvDest.setVisibility(View.GONE);
                tvInfo.setText(R.string.STATUS_DESTINO_AGUARDANDO);
            }
            String dest = null;
            String tipoMovimento = "-";
            if (destino != null) {
                TabDestino tabDestino = new TabDestino();
                dest = tabDestino.getDescricao(destino.getCodidest());
                // If getDescTipo returns "T" and the table has no description for the code, the
                // line reads "T | -".
                dest = destino.getDescTipo(this) + " | " + (dest == null ? "-" : dest);
                // The status string picks the label: "2" gives STATUS_DESTINO_PROGRESSO, "5" gives
                // STATUS_DESTINO_AGUARDA_COLETA, "4" gives STATUS_DESTINO_AGUARDA_ENTREGA, and "6"
                // gives STATUS_DESTINO_AGUARDA_ENTREGA_COLETA. Any other value leaves "-".
                // Comparison ignores case, and a null status would throw here.
                if (destino.getStatus().equalsIgnoreCase("2")) {
                    tipoMovimento = getString(R.string.STATUS_DESTINO_PROGRESSO);
                } else if (destino.getStatus().equalsIgnoreCase("5")) {
                    tipoMovimento = getString(R.string.STATUS_DESTINO_AGUARDA_COLETA);
                } else if (destino.getStatus().equalsIgnoreCase("4")) {
                    tipoMovimento = getString(R.string.STATUS_DESTINO_AGUARDA_ENTREGA);
                } else if (destino.getStatus().equalsIgnoreCase("6")) {
                    tipoMovimento = getString(R.string.STATUS_DESTINO_AGUARDA_ENTREGA_COLETA);
                }
                tvDest.setText(dest);
                tvInfo.setText(tipoMovimento);
            }
        }
    }


    /**
     * Logs a SELECT_CONTENT event with the button id as category, alongside coletor and the
     * company name used on app open.
     */
    private void fireBaseButtonEvent(String id) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(coletor));
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, id);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, ParametrosLP.getInstance().getNomeEmpresaForFirebase());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Returns the activity itself so the lambdas above can pass it wherever a Context is required.
     */
    public Context getContext() {
        return this;
    }

    @Override
    protected boolean getUtilizaLogoutInatividade() {
        // Both inactivity logout settings are read from the module parameters on each call.
        return ParametrosLP.getInstance().getUtilizaLogoutInatividade();
    }

    @Override
    protected int getTempoInatividade() {
        return ParametrosLP.getInstance().getTempoInatividade();
    }

    @Override
    protected void acaoExclucao() {
        // The reset dialog is offered these four tables: DBViagem, DBDestinos, DBMateriais, and
        // DBFoto built with the same online configuration set in onCreate.
        ArrayList<DBTab> tabs = new ArrayList<>();
        tabs.add(new DBViagem());
        tabs.add(new DBDestinos());
        tabs.add(new DBMateriais());
        tabs.add(new DBFoto(configuraOnline));

        new DialogReset(this, tabs, null, new String[]{"bt"});
    }

    @Override
    protected void carregaListaItemMenu() {
        // The first three items are always added. The online query and map items are added only
        // when their boolean configs are true.
        addItemMenuLista(C_MENU_LIBERACAO_SAIDA);
        addItemMenuLista(C_MENU_VIAGEM);
        addItemMenuLista(C_MENU_CONSULTA);
        if (ParametrosLP.getInstance().getBooleanConfig("EXIBIR_BT_CONSULTA_ONLINE")) {
            addItemMenuLista(C_MENU_CONSULTA_ONLINE);
        }
        if (ParametrosLP.getInstance().getBooleanConfig("EXIBIR_BT_MAPA")) {
            addItemMenuLista(C_MENU_MAPA);
        }
    }
}
