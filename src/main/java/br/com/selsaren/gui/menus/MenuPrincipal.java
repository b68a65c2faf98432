package br.com.selsaren.gui.menus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import br.com.selsaren.cadastro.PersonalizacaoTelaCampos;
import br.com.selsaren.configuracao.ConfigPersonalizada;
import br.com.selsaren.database.DBSqlDDL;
import br.com.selsaren.gui.cadastro.BaseActivity;
import br.com.selsaren.gui.mapa.PersonalizacaoMapa;
import br.com.selsaren.login.LoginConfiguracao;
import br.com.selsaren.online.ConfiguracaoOnline;
import br.com.selsaren.table.Parametros;

/**
 * Main menu of a module: a grid of items (ItemMenu) of which the module lists the visible ones,
 * toolbar and drawer, module info, footer buttons, and logout after inactivity. The module sets the
 * protected fields before super.onCreate.
 */
public abstract class MenuPrincipal extends BaseActivity {

    protected int sistema;
    protected int modulo;
    protected DBSqlDDL dbSqlDDL;
    protected Parametros parametros;
    protected ConfiguracaoOnline configuraOnline;
    protected PersonalizacaoTelaCampos personalizacaoTelaCampos;
    protected PersonalizacaoMapa personalizacaoMapa;
    protected ConfigPersonalizada configPersonalizada;
    protected LoginConfiguracao loginConfiguracao;
    /** Collector number of the device. */
    protected String coletor;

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
        // TODO(#8)
    }

    @Override
    protected void onResume() {
        super.onResume();
        // TODO(#8)
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TODO(#8)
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

    protected abstract boolean getUtilizaLogoutInatividade();

    protected abstract int getTempoInatividade();

    protected void setGridAndScroll(int idGrid, int idScroll) {
        // TODO(#8)
    }

    protected void setToolBar(int idToolbar, int idTitulo, int idDrawerLayout, int idNavigationView) {
        // TODO(#8)
    }

    protected void setItensMenu(ItemMenu[] itensMenu) {
        // TODO(#8)
    }

    protected ItemMenu getItemMenu(int id) {
        return null; // TODO(#8)
    }

    protected void addItemMenuLista(int id) {
        // TODO(#8)
    }

    protected boolean containsItemMenuLista(int id) {
        return false; // TODO(#8)
    }

    protected void configuraInfoModulo() {
        // TODO(#8)
    }

    protected void configuraBotoesMenuFooter() {
        // TODO(#8)
    }

    protected void verificaAtualizacao() {
        // TODO(#8)
    }

    /**
     * false (and the user is sent to login) when the session expired.
     */
    protected boolean verificarSessaoAtiva() {
        return false; // TODO(#8)
    }
}
