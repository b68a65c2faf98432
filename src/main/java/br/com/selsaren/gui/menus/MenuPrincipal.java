/*
 * Base activity for a module's main menu. The subclass fills the protected fields before calling
 * super.onCreate, then calls setGridAndScroll, setToolBar and setItensMenu. Every onResume rereads
 * the collector, rebuilds the visible items through carregaListaItemMenu and refreshes the header.
 * Sync, transmission, settings and reset all pass through verificarSessaoAtiva, which logs out
 * after the inactivity period and otherwise renews the activity time. Logout clears the login
 * state and closes the menu.
 */
package br.com.selsaren.gui.menus;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import br.com.selsaren.R;
import br.com.selsaren.cadastro.PersonalizacaoTelaCampos;
import br.com.selsaren.configuracao.ConfigPersonalizada;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.database.DBSqlDDL;
import br.com.selsaren.database.DadosConfiguracao;
import br.com.selsaren.gui.cadastro.BaseActivity;
import br.com.selsaren.gui.dialogs.DialogAlerta;
import br.com.selsaren.gui.login.Login;
import br.com.selsaren.gui.mapa.PersonalizacaoMapa;
import br.com.selsaren.login.LoginConfiguracao;
import br.com.selsaren.online.ConfiguracaoMenuSincronismo;
import br.com.selsaren.online.ConfiguracaoOnline;
import br.com.selsaren.online.TelaSincronismo;
import br.com.selsaren.online.Transmissao;
import br.com.selsaren.table.Parametros;
import br.com.selsaren.util.AppPreferences;

import java.util.ArrayList;

/**
 * Main menu of a module: a grid of items (ItemMenu) of which the module lists the visible ones,
 * toolbar and drawer, module info, footer buttons, and logout after inactivity. The module sets the
 * protected fields before super.onCreate; the start hands over the ConfiguracaoMenuSincronismo in
 * EXTRA_CONFIGURACAO_MENU_SINCRONISMO.
 */
public abstract class MenuPrincipal extends BaseActivity {

    /**
     * Read again each time settings are opened, so this extra must stay in the intent that started
     * the menu.
     */
    public static final String EXTRA_CONFIGURACAO_MENU_SINCRONISMO = "CONFIGURACAO_MENU_SINCRONISMO";

    protected int sistema;
    protected int modulo;
    /**
     * DBConfiguracao reads the collector number, the device key and the server configuration
     * through this. It must be set before super.onCreate, because onCreate already uses it.
     */
    protected DBSqlDDL dbSqlDDL;
    protected Parametros parametros;
    /**
     * Handed to the sync and transmission screens as their online configuration.
     */
    protected ConfiguracaoOnline configuraOnline;
    protected PersonalizacaoTelaCampos personalizacaoTelaCampos;
    protected PersonalizacaoMapa personalizacaoMapa;
    /**
     * Used by the header and the version check, neither of which checks it for null.
     * configuraInfoModulo runs on every onResume, so this field must be set before the first
     * resume.
     */
    protected ConfigPersonalizada configPersonalizada;
    protected LoginConfiguracao loginConfiguracao;
    /** Collector number of the device. */
    protected String coletor;

    private ItemMenu[] itensMenu;
    /**
     * Holds the ids of the visible items. It is emptied and refilled by carregaListaItemMenu on
     * every montaMenu, so it reflects only the latest build.
     */
    private final ArrayList<Integer> listaItemMenu = new ArrayList<>();
    /**
     * Set by setGridAndScroll. montaMenu writes its adapter, so setGridAndScroll must be called
     * before setItensMenu.
     */
    private GridView grid;
    private DrawerLayout drawerLayout;
    /** Time of the last menu action, for the logout after inactivity. */
    private long ultimaAtividade;

    /**
     * One menu item: id, label, icon, grid cell layout and click action (may be null).
     */
    public static class ItemMenu {

        private final int id;
        private final String descricao;
        private final int idImagem;
        private final int idLayout;
        private final View.OnClickListener onClickListener;

        public ItemMenu(int id, String descricao, int idImagem, int idLayout, View.OnClickListener onClickListener) {
            this.id = id;
            this.descricao = descricao;
            this.idImagem = idImagem;
            this.idLayout = idLayout;
            this.onClickListener = onClickListener;
        }

        public int getId() {
            return id;
        }

        public String getDescricao() {
            return descricao;
        }

        public int getIdImagem() {
            return idImagem;
        }

        public int getIdLayout() {
            return idLayout;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here first, because the header's collector text depends on it.
        coletor = new DBConfiguracao(dbSqlDDL).getNumeroColetor();
        // The inactivity clock starts when the menu is created, and from then on each allowed
        // action renews it.
        ultimaAtividade = SystemClock.elapsedRealtime();
        // A database upgrade asks for the tables to be synced again before the menu is used.
        if (new AppPreferences(this).isForcarExecucaoSincronismo()) {
            // The forced sync passes through verificarSessaoAtiva like any other action, which
            // also renews the activity time.
            abrirSincronismo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sync may have changed the configuration: the visible items and the module info are
        // read again.
        coletor = new DBConfiguracao(dbSqlDDL).getNumeroColetor();
        // When setItensMenu already ran in onCreate, the menu is built a second time here;
        // montaMenu clears the id list first, so rebuilding does not pile up ids.
        montaMenu();
        // Refreshed on every resume, because coletor was just read again.
        configuraInfoModulo();
    }

    /**
     * Adds the ids of the visible items with addItemMenuLista.
     */
    protected abstract void carregaListaItemMenu();

    /**
     * Shows or hides the module's shortcut views by containsItemMenuLista.
     */
    protected abstract void configuraListaMenu();

    /**
     * The local data reset.
     */
    protected abstract void acaoExclucao();

    /**
     * When this returns false, verificarSessaoAtiva never logs out.
     */
    protected abstract boolean getUtilizaLogoutInatividade();

    /**
     * Minutes without a menu action before the logout.
     */
    protected abstract int getTempoInatividade();

    /**
     * The grid shows the items in portrait, the scroll of shortcut views in landscape.
     */
    protected void setGridAndScroll(int idGrid, int idScroll) {
        grid = findViewById(idGrid);
        // The orientation is read only when this method runs, and the two views keep that choice
        // until it is called again.
        boolean paisagem = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        grid.setVisibility(paisagem ? View.GONE : View.VISIBLE);
        findViewById(idScroll).setVisibility(paisagem ? View.VISIBLE : View.GONE);
        // A click goes to the ItemMenu behind the cell, taken from the adapter that montaMenu
        // sets, and an item without a listener does nothing. These clicks do not pass through
        // verificarSessaoAtiva unless the item's listener calls it.
        grid.setOnItemClickListener((parent, view, posicao, id) -> {
            View.OnClickListener listener = ((ItemMenu) parent.getItemAtPosition(posicao)).getOnClickListener();
            if (listener != null) {
                listener.onClick(view);
            }
        });
    }

    /**
     * Toolbar with the title, and the drawer with sync, transmission, settings, local reset and
     * logout.
     */
    protected void setToolBar(int idToolbar, int idTitulo, int idDrawerLayout, int idNavigationView) {
        Toolbar toolbar = findViewById(idToolbar);
        toolbar.setTitle(idTitulo);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(idDrawerLayout);
        // The toggle ties the toolbar's navigation button to the drawer, and syncState makes the
        // icon match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.LB_ABRIR_MENU, R.string.LB_FECHAR_MENU);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        LinearLayout navegacao = findViewById(idNavigationView);
        addItemDrawer(navegacao, R.string.LB_SINCRONIZAR, v -> abrirSincronismo());
        addItemDrawer(navegacao, R.string.LB_TRANSMITIR, v -> abrirTransmissao());
        addItemDrawer(navegacao, R.string.CONFIGURACAO, v -> abrirConfiguracao());
        // acaoExclucao runs only while the session is still active; otherwise the check has
        // already logged the user out.
        addItemDrawer(navegacao, R.string.LB_RESETAR, v -> {
            if (verificarSessaoAtiva()) {
                acaoExclucao();
            }
        });
        // Logout has no session check, so it always logs out and closes the menu.
        addItemDrawer(navegacao, R.string.LB_SAIR, v -> logout());
    }

    private void addItemDrawer(LinearLayout navegacao, int idTexto, View.OnClickListener acao) {
        Button botao = new Button(this);
        botao.setText(idTexto);
        botao.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // Every drawer button closes the drawer before running its action, whatever that action
        // does.
        botao.setOnClickListener(v -> {
            drawerLayout.closeDrawers();
            acao.onClick(v);
        });
        navegacao.addView(botao);
    }

    /**
     * Builds the menu at once, so the grid from setGridAndScroll must already exist.
     */
    protected void setItensMenu(ItemMenu[] itensMenu) {
        this.itensMenu = itensMenu;
        montaMenu();
    }

    /**
     * The visible items of carregaListaItemMenu, in the grid and in the shortcut views.
     */
    private void montaMenu() {
        // Nothing is built until setItensMenu has stored the items; for example, an onResume that
        // comes first just returns here.
        if (itensMenu == null) {
            return;
        }
        // Clearing first stops the ids of earlier builds from piling up, since
        // carregaListaItemMenu adds its ids again on every call.
        listaItemMenu.clear();
        carregaListaItemMenu();
        ArrayList<ItemMenu> visiveis = new ArrayList<>();
        // Visible items keep the order of itensMenu, not the order their ids were added. For
        // example, with items 1, 2, 3 and ids 3 and 1 listed, the grid shows 1 and then 3.
        for (ItemMenu item : itensMenu) {
            if (containsItemMenuLista(item.getId())) {
                visiveis.add(item);
            }
        }
        // A new adapter on every build. getItem returns the ItemMenu, which the grid's click
        // listener casts back.
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return visiveis.size();
            }

            @Override
            public Object getItem(int posicao) {
                return visiveis.get(posicao);
            }

            @Override
            public long getItemId(int posicao) {
                return visiveis.get(posicao).getId();
            }

            @Override
            public View getView(int posicao, View view, ViewGroup parent) {
                ItemMenu item = visiveis.get(posicao);
                // Each item can use its own cell layout, which must contain item_menu_imagem and
                // item_menu_titulo. The recycled view is ignored, so a new cell is inflated on
                // every call.
                View celula = getLayoutInflater().inflate(item.getIdLayout(), parent, false);
                ((ImageView) celula.findViewById(R.id.item_menu_imagem)).setImageResource(item.getIdImagem());
                ((TextView) celula.findViewById(R.id.item_menu_titulo)).setText(item.getDescricao());
                return celula;
            }
        });
        // Runs after the id list is filled, so the subclass can use containsItemMenuLista to set
        // up the landscape shortcuts.
        configuraListaMenu();
    }

    /**
     * A linear search over all items, visible or not, that returns null for an unknown id;
     * itensMenu must already be set.
     */
    protected ItemMenu getItemMenu(int id) {
        for (ItemMenu item : itensMenu) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    protected void addItemMenuLista(int id) {
        listaItemMenu.add(id);
    }

    protected boolean containsItemMenuLista(int id) {
        return listaItemMenu.contains(id);
    }

    /**
     * Header: module icon and name, version label, collector and device key.
     */
    protected void configuraInfoModulo() {
        ((ImageView) findViewById(R.id.menu_principal_header_iv_modulo)).setImageResource(configPersonalizada.getIDImgModulo());
        ((TextView) findViewById(R.id.menu_principal_header_tv_titulo)).setText(configPersonalizada.getDescModulo(this));
        ((TextView) findViewById(R.id.menu_principal_header_tv_versao)).setText(configPersonalizada.getLabelVersaoModulo(this));
        ((TextView) findViewById(R.id.menu_principal_header_tv_coletor)).setText(getString(R.string.G_COLETOR)
                .replace("@COLETOR@", String.valueOf(coletor))
                .replace("@IMEI@", String.valueOf(new DBConfiguracao(dbSqlDDL).getIMEI())));
    }

    protected void configuraBotoesMenuFooter() {
        // The footer buttons open the same three screens as the drawer, each behind the session
        // check.
        findViewById(R.id.menu_principal_footer_bt_sincronismo).setOnClickListener(v -> abrirSincronismo());
        findViewById(R.id.menu_principal_footer_bt_transmissao).setOnClickListener(v -> abrirTransmissao());
        findViewById(R.id.menu_principal_footer_bt_configuracao).setOnClickListener(v -> abrirConfiguracao());
    }

    private void abrirSincronismo() {
        if (verificarSessaoAtiva()) {
            startActivity(new Intent(this, TelaSincronismo.class)
                    .putExtra(TelaSincronismo.EXTRA_CONFIGURACAO_ONLINE, configuraOnline));
        }
    }

    private void abrirTransmissao() {
        if (verificarSessaoAtiva()) {
            // Started for a result with Transmissao.REQUEST_TRANSMISSAO; this class does not
            // override onActivityResult, so any handling of that result must be added by the
            // subclass.
            startActivityForResult(new Intent(this, Transmissao.class)
                    .putExtra(Transmissao.EXTRA_CONFIGURACAO_ONLINE, configuraOnline), Transmissao.REQUEST_TRANSMISSAO);
        }
    }

    private void abrirConfiguracao() {
        if (verificarSessaoAtiva()) {
            // Read from the intent on every open, not kept in a field. The extra must be present,
            // because it is used without a null check.
            ConfiguracaoMenuSincronismo configuracaoMenuSincronismo = getIntent().getParcelableExtra(
                    EXTRA_CONFIGURACAO_MENU_SINCRONISMO);
            configuracaoMenuSincronismo.exibeDialogConfiguracao(this);
        }
    }

    /**
     * Tells when the central service reported another version of the app (VERSAO_APP_WS of
     * CONFIGURACAO_SERVIDOR). Nothing is downloaded or installed.
     */
    protected void verificaAtualizacao() {
        // When no server configuration is stored, dados is null and no notice is shown.
        DadosConfiguracao dados = new DBConfiguracao(dbSqlDDL).getConfiguracao();
        String versaoServidor = dados == null ? null : dados.getVersaoAppWs();
        // Only the server value is trimmed before the comparison; for example, a server value of
        // "2.1 " matches a module version of "2.1". A missing or blank server version never shows
        // the notice.
        if (versaoServidor != null && !versaoServidor.trim().isEmpty()
                && !versaoServidor.trim().equals(configPersonalizada.getVersaoModulo())) {
            new DialogAlerta(this, getString(R.string.G_INFO), getString(R.string.NOVA_VERSAO_APP)
                    .replace("@VERSAO@", versaoServidor.trim()).replace("@ATUAL@", configPersonalizada.getVersaoModulo()), false);
        }
    }

    /**
     * false (and the user is logged out) when getUtilizaLogoutInatividade and more than
     * getTempoInatividade minutes passed since the last menu action; true otherwise, which counts
     * as a new action.
     */
    protected boolean verificarSessaoAtiva() {
        // elapsedRealtime is monotonic and keeps counting during sleep, so changing the wall clock
        // does not affect the timeout.
        long agora = SystemClock.elapsedRealtime();
        // The minutes are multiplied by 60000L as a long, which keeps the product from overflowing
        // int. For example, 30 minutes give 1800000 ms, and an action 1800001 ms after the last
        // one logs out, while one exactly 1800000 ms later does not.
        if (getUtilizaLogoutInatividade() && agora - ultimaAtividade > getTempoInatividade() * 60000L) {
            logout();
            return false;
        }
        // A passing check renews the time, so the timeout counts from the last allowed action, not
        // from login.
        ultimaAtividade = agora;
        return true;
    }

    private void logout() {
        // Clears the static login state and the stored preferences before finish, which closes
        // only this activity.
        Login.setDadosLogin(this, null);
        finish();
    }
}
