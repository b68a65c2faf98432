/*
 * Shows the destinations of one trip, identified by the "EXTRA_ID_VIAGEM" intent extra, in a
 * RecyclerView, and lets the user add, retype, cancel, delete or mark a destination as current.
 * onCreate checks the extras and loads the trip, then configTela wires up the add-destination
 * dialog. onResume and every successful change call atualizarLista, which re-reads the
 * destinations from DBDestinos and builds a fresh adapter. Each view holder colors its row by
 * state and builds an options menu that depends on the destination type and the trip's state. With
 * TIPO_PROCESSO_CONSULTA, the add button and the per-row options are hidden, so the screen is
 * read-only.
 */
package br.com.selsaren.LP.gui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.selsaren.LP.Global;
import br.com.selsaren.LP.R;
import br.com.selsaren.LP.cadastro.GravacaoDestino;
import br.com.selsaren.LP.cadastro.PersonalizacaoTelaCamposLP;
import br.com.selsaren.LP.database.DBDestinos;
import br.com.selsaren.LP.database.DBViagem;
import br.com.selsaren.LP.databinding.ItemListaDestinosBinding;
import br.com.selsaren.LP.databinding.MenuAdicionarDestinosBinding;
import br.com.selsaren.LP.databinding.TelaListaDestinosBinding;
import br.com.selsaren.LP.model.FichaDestino;
import br.com.selsaren.LP.model.FichaViagem;
import br.com.selsaren.LP.util.LPConstants;
import br.com.selsaren.model.BaseFieldsAux;
import br.com.selsaren.model.FieldAux;
import br.com.selsaren.table.Tabela;
import br.com.selsaren.util.EdgeToEdgeUtil;
import br.com.selsaren.util.ToastUtil;

import java.util.ArrayList;

/**
 * Holds the trip, the process type, the add dialog's binding and field, and the loaded destination
 * list; the inner adapter and view holder read fichaViagem and call back into this activity's
 * dialogs and atualizarLista.
 */
public class TelaListaDestinos extends BaseFieldsAux {

    /**
     * Read from the intent and compared against TIPO_PROCESSO_CONSULTA to hide editing controls;
     * it is also handed to every adapter that atualizarLista creates.
     */
    private int tipoProcesso;
    FichaViagem fichaViagem;
    TelaListaDestinosBinding vb;
    DestinosAdapter adapter;
    /**
     * Replaced on each atualizarLista call; it can become null if the database call returns null,
     * which the empty-state check and getItemCount both handle.
     */
    ArrayList<FichaDestino> listaDestinos = new ArrayList<>();
    /**
     * Inflated once and reused as the content of the single add dialog, so its field and radio
     * state persist between openings until abrirMenuAddDestino resets them.
     */
    MenuAdicionarDestinosBinding menuVb;
    FieldAux fieldDestino;
    AlertDialog dialogAddDestino;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdgeUtil.setDecorFitsSystemWindows(getWindow());

        vb = TelaListaDestinosBinding.inflate(getLayoutInflater());
        // Must be inflated before configTela runs, because configTela attaches its root to the
        // AlertDialog and its buttons to listeners.
        menuVb = MenuAdicionarDestinosBinding.inflate(getLayoutInflater());

        setContentView(vb.getRoot());
        EdgeToEdgeUtil.applyEdgeToEdge(vb.rootContainer, vb.contentContainer);

        setActionBar(getString(R.string.DESTINO), getString(R.string.LISTA_DESTINOS));
        personalizacao = new PersonalizacaoTelaCamposLP();

        // Any failure in validation or setup, including a trip that cannot be found, closes the
        // activity with the message through erroFecharActivity, so no half-configured screen is
        // left open.
        try {
            validacaoInicial();
            configTela();
        } catch (Exception e) {
            e.printStackTrace();
            erroFecharActivity(e.getMessage());
        }
    }

    /**
     * Throws with G_ERRO_PARAMETROS when the intent has no extras, the extras are empty, or the
     * trip id does not resolve to a trip. On success fichaViagem is non-null, which all later code
     * relies on.
     */
    private void validacaoInicial() throws Exception {
        String mensagemErro = null;
        if (getIntent() == null || getIntent().getExtras() == null || getIntent().getExtras().size() == 0) {
            mensagemErro = getString(R.string.G_ERRO_PARAMETROS);

        } else {
            // With no process type passed, this defaults to TIPO_PROCESSO_INSERT, which keeps editing enabled.
            tipoProcesso = getIntent().getExtras().getInt("EXTRA_TIPO_PROCESSO", LPConstants.TIPO_PROCESSO_INSERT);

            // A missing id extra gives null here, which is passed to getViagemByID; the result is
            // checked for null below.
            String idViagem = getIntent().getExtras().getString("EXTRA_ID_VIAGEM");
            DBViagem dbViagem = new DBViagem();
            fichaViagem = dbViagem.getViagemByID(idViagem);

            if (fichaViagem == null) mensagemErro = getString(R.string.G_ERRO_PARAMETROS);
        }

        // Single throw point for both error cases, so the catch in onCreate handles them the same
        // way.
        if (mensagemErro != null) throw new Exception(mensagemErro);
    }

    private void configTela() throws Exception {

        // Inclui as informações da viagem
        IncludeInformacaoViagem includeInfoViagem = new IncludeInformacaoViagem();
        // Fills the trip-information block of the layout from the loaded trip.
        includeInfoViagem.init(getActivity(), fichaViagem);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through its OK and Cancel buttons; both of
        // them dismiss it.
        builder.setCancelable(false);
        builder.setView(menuVb.getRoot());
        dialogAddDestino = builder.create();

        // Processo 2 é apenas consulta: não permite cadastrar destinos
        vb.btCadastrarDestino.setVisibility(tipoProcesso == LPConstants.TIPO_PROCESSO_CONSULTA ? View.GONE : View.VISIBLE);
        vb.btCadastrarDestino.setOnClickListener(v -> abrirMenuAddDestino());

        menuVb.btOk.setOnClickListener(v -> adicionarNovoDestino());

        menuVb.btCancel.setOnClickListener(v -> dialogAddDestino.dismiss());

        // Builds the destination input on the dialog's table row. The returned FieldAux is what
        // isInformacaoOK validates, and its value becomes the new destination code.
        fieldDestino = criarFieldAux(menuVb.fieldDestino.tablerow, Global.FIELD_DESTINO, true, false, false, getString(R.string.DESTINO));
        EditText etDestino = fieldDestino.getEtCampo();
        // Forces a numeric keyboard for the destination code.
        etDestino.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    // *********************************************************************************************
    //  ADICIONAR DESTINOS
    // *********************************************************************************************

    private void adicionarNovoDestino() {

        // Validation runs first. On failure the method returns before dismissing, so the dialog
        // stays open for correction. If saving throws, the error dialog is shown, but the add
        // dialog is still dismissed and the list is still refreshed.
        try {
            if (!isInformacaoOK(fieldDestino)) return;

            // Tipos: 1 = coleta, 2 = entrega, 3 = deslocamento, 4 = entrega/coleta
            String tipoDestino = null;
            // abrirMenuAddDestino preselects entrega/coleta on every opening, so one branch
            // normally applies; if no radio is checked, tipoDestino stays null and is passed on as
            // null.
            if (menuVb.radioEntrega.isChecked()) {
                tipoDestino = DBDestinos.TIPO_ENTREGA;
            } else if (menuVb.radioColeta.isChecked()) {
                tipoDestino = DBDestinos.TIPO_COLETA;
            } else if (menuVb.radioDeslo.isChecked()) {
                tipoDestino = DBDestinos.TIPO_DESLOCAMENTO;
            } else if (menuVb.radioEntrCole.isChecked()) {
                tipoDestino = DBDestinos.TIPO_ENTR_COLE;
            }

            GravacaoDestino gravacaoDestino = new GravacaoDestino(this);
            // Persists a new destination for this trip from the typed code and the chosen type
            // constant.
            gravacaoDestino.gravarNovoDestino(fichaViagem, fieldDestino.getValorCampo(), tipoDestino);

        } catch (Exception e) {
            dialogErro(e.getMessage());
        }

        dialogAddDestino.dismiss();
        // The refresh runs after the dismiss, so a newly saved destination appears in the list.
        atualizarLista();
    }

    /**
     * Returns false and shows an alert when the value is empty (field title plus G_C017) or when
     * the field's Tabela rejects it in consistencia. Without a table, only emptiness is checked.
     */
    private boolean isInformacaoOK(FieldAux fieldAux) {
        String info = fieldAux.getValorCampo();

        if (info.length() == 0) {
            String mensagemErro = fieldAux.getField().getTitulo() + " " + getString(R.string.G_C017);
            dialogAlerta(mensagemErro);
            return false;
        }

        Tabela tab = fieldAux.getTab();
        if (tab != null) {
            try {
                // The message of the exception thrown by consistencia becomes the alert text.
                tab.consistencia(this, new String[]{info});
            } catch (Exception e) {
                e.printStackTrace();
                dialogAlerta(e.getMessage());
                return false;
            }
        }
        return true;
    }

    // *********************************************************************************************
    //  ATUALIZAR LISTA DE DESTINOS
    // *********************************************************************************************

    @Override
    protected void tratamentoBtGravar() {
    }

    /**
     * Both save hooks inherited from BaseFieldsAux do nothing here; each dialog action writes its
     * change directly.
     */
    @Override
    protected void tratamentoBtGravarFicha() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every return to the screen, so changes made on screens opened from here, such
        // as material entries, show up.
        atualizarLista();
    }

    private void atualizarLista() {
        DBDestinos dbDestinos = new DBDestinos();
        // Queries by the trip's documento and replaces the list field instead of updating it in
        // place.
        listaDestinos = dbDestinos.getDestinosByViagem(fichaViagem.getDocumento());

        // With zero destinations the RecyclerView is hidden and listaVazia shown; with one or more
        // it is the reverse.
        boolean isVazio = listaDestinos == null || listaDestinos.size() == 0;
        vb.recyclerView.setVisibility(isVazio ? View.GONE : View.VISIBLE);
        vb.listaVazia.setVisibility(isVazio ? View.VISIBLE : View.GONE);

        // Builds a new adapter on each refresh, so holders created for it read the trip's current
        // destination id afresh.
        adapter = new DestinosAdapter(this, tipoProcesso, listaDestinos);
        vb.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        vb.recyclerView.setHasFixedSize(true);
        vb.recyclerView.setAdapter(adapter);
    }

    // *********************************************************************************************
    //  CONFIGURA MENU ADICIONAR DESTINO
    // *********************************************************************************************

    private void abrirMenuAddDestino() {
        // Clears the previous input and preselects entrega/coleta on every opening, because menuVb
        // is reused across openings.
        fieldDestino.setValorCampo("");
        menuVb.radioEntrCole.setChecked(true);
        dialogAddDestino.show();
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes the activity.
        finish();
    }

    // *********************************************************************************************
    //  ClASSE PARA SETTAR OS ITENS DO RECYCLERVIEW
    // *********************************************************************************************

    private class DestinosAdapter extends RecyclerView.Adapter<TelaListaDestinos.ViewHolderDestino> {

        private final Context ctx;
        private final int tipoProcesso;
        private final ArrayList<FichaDestino> listaDestino;

        /**
         * Keeps the list reference it receives; atualizarLista replaces the whole adapter rather
         * than changing this list.
         */
        private DestinosAdapter(Context ctx, int tipoProcesso, ArrayList<FichaDestino> listaDestino) {
            this.ctx = ctx;
            this.tipoProcesso = tipoProcesso;
            this.listaDestino = listaDestino;
        }

        @NonNull
        @Override
        public ViewHolderDestino onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passes false for attachToParent because RecyclerView adds the item view itself.
            ItemListaDestinosBinding vbItem = ItemListaDestinosBinding.inflate(LayoutInflater.from(ctx), parent, false);

            return new ViewHolderDestino(ctx, vbItem);
        }

        @Override
        public void onBindViewHolder(@NonNull TelaListaDestinos.ViewHolderDestino holder, int position) {
            FichaDestino fichaDestino = listaDestino.get(position);
            try {
                // Errors during binding are shown in an error dialog instead of propagating out of
                // the layout pass.
                holder.onBind(tipoProcesso, fichaDestino);

            } catch (Exception ex) {
                dialogErro(ex.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // A null list from the database gives an empty list on screen.
            if (listaDestino == null) return 0;
            return listaDestino.size();
        }
    }

    // *********************************************************************************************
    //  ITEM DA LISTA DE DESTINOS
    // *********************************************************************************************

    private class ViewHolderDestino extends RecyclerView.ViewHolder {

        private final Context ctx;
        private final DBViagem dbViagem;
        private FichaDestino fichaDestino;
        /**
         * The trip's current destination id, read once when the holder is created; isDestinoAtual
         * compares each bound destination's documento with it.
         */
        private final String destinoAtual;
        private final ItemListaDestinosBinding vb;
        /**
         * Set at bind time for entrega and entrega/coleta rows. definirAtual reads it to refuse
         * making an entrega without materials current.
         */
        private int qtdMate = 0;

        private ViewHolderDestino(Context ctx, ItemListaDestinosBinding vbItem) {
            super(vbItem.getRoot());
            this.ctx = ctx;
            this.vb = vbItem;

            // verifica destino atual
            dbViagem = new DBViagem();
            destinoAtual = dbViagem.getIDDestinoAtual(fichaViagem.getDocumento());
        }

        private void onBind(int tipoProcesso, FichaDestino fichaDestino) {
            this.fichaDestino = fichaDestino;

            vb.tvItem.setText(fichaDestino.getSismaItemViagem());
            vb.tvDestino.setText(String.format("%s - %s", fichaDestino.getCodidest(), fichaDestino.getDescricao()));

            // In consultation mode the options area is hidden, so the menu cannot be opened.
            vb.llOpcoes.setVisibility(tipoProcesso == LPConstants.TIPO_PROCESSO_CONSULTA ? View.GONE : View.VISIBLE);
            // The menu is built when clicked, so getOpcoes sees the destination currently bound to
            // this holder.
            vb.llOpcoes.setOnClickListener(v -> exibirMenuOpcao(menuOpcaoDestino));

            // Hidden first because holders are reused for different destinations; only entrega or
            // entrega/coleta rows show it. For example, qtdMate 0 shows NENHUM_MATE_INFORMADO and
            // 3 shows "3".
            vb.trQtdMate.setVisibility(View.GONE);
            if (fichaDestino.isEntrega() || fichaDestino.isEntregaColeta()) {
                vb.trQtdMate.setVisibility(View.VISIBLE);
                qtdMate = fichaDestino.getQtdMateriaisParaEntrega();
                if (qtdMate == 0) {
                    vb.tvQtdMateriais.setText(R.string.NENHUM_MATE_INFORMADO);
                } else if (qtdMate > 0) {
                    vb.tvQtdMateriais.setText(String.valueOf(qtdMate));
                }
            }

            // Checks run in the order entrega, coleta, deslocamento, entrega/coleta; a destination
            // matching none of them is labelled NAO_DEFINIDO.
            if (fichaDestino.isEntrega()) {
                vb.tvTipo.setText(R.string.ENTREGA);

            } else if (fichaDestino.isColeta()) {
                vb.tvTipo.setText(R.string.COLETA);

            } else if (fichaDestino.isDeslocamento()) {
                vb.tvTipo.setText(R.string.DESLOCAMENTO);

            } else if (fichaDestino.isEntregaColeta()) {
                vb.tvTipo.setText(R.string.ENTREGA_COLETA);

            } else {
                vb.tvTipo.setText(R.string.NAO_DEFINIDO);
            }

            // Colore o cabeçalho e corpo do item, e seta label de destino finalizado, cancelado ou atual

            if (fichaDestino.isDestinoFinalizado()) {
                // Finished takes precedence over cancelled, and cancelled over current. Finished
                // and cancelled rows also hide the materials count and the options, so those
                // destinations cannot be changed from this list.
                vb.layoutCab.setBackgroundColor(getResources().getColor(R.color.cinza_escuro_2));
                vb.layoutBody.setBackgroundColor(getResources().getColor(R.color.cinza_escuro));
                vb.destinoInicial.setVisibility(View.VISIBLE);
                vb.destinoInicial.setText(R.string.DESTINO_FINALIZADO_AUX);
                vb.trQtdMate.setVisibility(View.GONE);
                vb.llOpcoes.setVisibility(View.GONE);

            } else if (fichaDestino.isCancelado()) {
                vb.layoutCab.setBackgroundColor(getResources().getColor(R.color.vermelho_1));
                vb.layoutBody.setBackgroundColor(getResources().getColor(R.color.vermelho));
                vb.destinoInicial.setVisibility(View.VISIBLE);
                vb.destinoInicial.setText(R.string.DESTINO_CANCELADO_AUX);
                vb.trQtdMate.setVisibility(View.GONE);
                vb.llOpcoes.setVisibility(View.GONE);

            } else if (isDestinoAtual()) {
                // The current destination keeps its options and materials count; it is only
                // recolored and labelled.
                vb.layoutCab.setBackgroundColor(getResources().getColor(R.color.verde_escuro_2));
                vb.layoutBody.setBackgroundColor(getResources().getColor(R.color.verde));
                vb.destinoInicial.setVisibility(View.VISIBLE);
                vb.destinoInicial.setText(R.string.DESTINO_ATUAL_AUX);

            } else {
                // Setting GONE here clears a label left over from an earlier bind of this holder.
                vb.layoutCab.setBackgroundColor(getResources().getColor(R.color.azul_claro_3));
                vb.layoutBody.setBackgroundColor(getResources().getColor(R.color.azul_claro));
                vb.destinoInicial.setVisibility(View.GONE);
            }
        }

        private boolean isDestinoAtual() {
            // Calls equals on the destination's documento, so that value must be non-null; a null
            // or empty destinoAtual never matches.
            return fichaDestino.getDocumento().equals(destinoAtual);
        }

        //  MENU OPÇÕES

        BaseFieldsAux.DialogMenuOpcao menuOpcaoDestino = new BaseFieldsAux.DialogMenuOpcao() {

            // Labels are resolved once per holder. onResult identifies the chosen entry by
            // comparing the selected text with these, in branch order.
            final String editarTipo = getString(R.string.DEFINIR_TIPO);
            final String materiais = getString(R.string.CONSULTAR_MATERIAIS_ENTREGA);
            final String atual = getString(R.string.INFORMAR_PROXIMO_DESTINO);
            final String excluir = getString(R.string.G_EXCLUIR);
            final String cancelar = getString(R.string.CANCELAR_DESTINO);

            @Override
            public ArrayList<String> getOpcoes() {
                // Definir tipo is always offered; materials only for entrega or entrega/coleta.
                // Próximo destino, excluir and cancelar appear only when this is not the current
                // destination; excluir also needs a non-imported destination and a trip in
                // liberação, and cancelar needs a trip in saída. Example: a non-imported,
                // non-current coleta in a liberação trip that is not in saída gets definir tipo,
                // próximo destino and excluir.
                ArrayList<String> lista = new ArrayList<>();
                lista.add(editarTipo);

                if (fichaDestino.isEntrega() || fichaDestino.isEntregaColeta())
                    lista.add(materiais);

                if (!isDestinoAtual())
                    lista.add(atual);

                if (!fichaDestino.isImportado() && !isDestinoAtual() && fichaViagem.isLiberacao())
                    lista.add(excluir);

                if (!isDestinoAtual() && fichaViagem.isSaida())
                    lista.add(cancelar);

                return lista;
            }

            @Override
            public void onResult(String opcao) {
                // State-changing choices first ask for confirmation, with @ITEM@ and @DEST@
                // replaced by the item number and description; the action runs only from the
                // confirm callback.
                if (opcao.equals(atual)) {
                    String msg = getString(R.string.CONFIRMA_DESTINO_ATUAL)
                            .replace("@ITEM@", fichaDestino.getSismaItemViagem())
                            .replace("@DEST@", fichaDestino.getDescricao());

                    dialogAlerta(msg, v -> definirAtual(fichaDestino), null);

                } else if (opcao.equals(excluir)) {
                    String msg = getString(R.string.DESEJA_EXCLUIR_DESTINO)
                            .replace("@ITEM@", fichaDestino.getSismaItemViagem())
                            .replace("@DEST@", fichaDestino.getDescricao());

                    dialogAlerta(msg, v -> excluirRegistro(fichaDestino), null);

                } else if (opcao.equals(cancelar)) {
                    String msg = getString(R.string.DESEJA_CANCELAR_DESTINO)
                            .replace("@ITEM@", fichaDestino.getSismaItemViagem())
                            .replace("@DEST@", fichaDestino.getDescricao());

                    dialogAlerta(msg, v -> cancelarDestino(fichaDestino), null);

                } else if (opcao.equals(materiais)) {
                    abrirTelaApontamentosMateriais();

                } else if (opcao.equals(editarTipo)) {
                    // Changing the type of the current destination is refused unless the trip is
                    // in liberação.
                    if (isDestinoAtual() && !fichaViagem.isLiberacao()) {
                        dialogAlerta(getString(R.string.ALERTA_ALTERAR_TIPO_ATUAL));
                    } else {
                        exibirMenuOpcao(menuOpcaoEditarTipo);
                    }
                }
            }
        };

        BaseFieldsAux.DialogMenuOpcao menuOpcaoEditarTipo = new BaseFieldsAux.DialogMenuOpcao() {

            final String coleta = getString(R.string.COLETA);
            final String entrega = getString(R.string.ENTREGA);
            final String desloc = getString(R.string.DESLOCAMENTO);
            final String entr_cole = getString(R.string.ENTREGA_COLETA);

            @Override
            public ArrayList<String> getOpcoes() {
                // Offers deslocamento and entrega/coleta, leaving out whichever type the
                // destination already has.
                ArrayList<String> lista = new ArrayList<>();

                if (!fichaDestino.isDeslocamento()) lista.add(desloc);
                if (!fichaDestino.isEntregaColeta()) lista.add(entr_cole);
                return lista;
            }

            @Override
            public void onResult(String opcao) {
                try {
                    String tipoDestino = null;
                    // Maps the chosen label back to a DBDestinos type constant; an unmatched label
                    // leaves null.
                    if (opcao.equals(coleta)) tipoDestino = DBDestinos.TIPO_COLETA;
                    else if (opcao.equals(entrega)) tipoDestino = DBDestinos.TIPO_ENTREGA;
                    else if (opcao.equals(desloc)) tipoDestino = DBDestinos.TIPO_DESLOCAMENTO;
                    else if (opcao.equals(entr_cole)) tipoDestino = DBDestinos.TIPO_ENTR_COLE;

                    DBDestinos dbDestino = new DBDestinos();
                    // Writes the new type by the destination's documento, then shows success and
                    // reloads, so the row's label and options reflect the change.
                    dbDestino.atualizarTipoDestino(ctx, fichaDestino.getDocumento(), tipoDestino);

                    dialogSucesso(getString(R.string.DESTINO_ATUALIZADO_SUCESSO));
                    atualizarLista();

                } catch (Exception e) {
                    e.printStackTrace();
                    dialogErro(e.getMessage());
                }
            }
        };

        // Abre tela para consulta dos apontamento dos materiais
        private void abrirTelaApontamentosMateriais() {
            // Opens the material entries screen for this destination and trip, with the type fixed
            // to entrega.
            Intent it = new Intent(getContext(), TelaApontamentoMateriais.class);
            it.putExtra("EXTRA_ID_DESTINO", fichaDestino.getDocumento());
            it.putExtra("EXTRA_ID_VIAGEM", fichaViagem.getDocumento());
            it.putExtra("EXTRA_TIPO_ENTREGA_COLETA", DBDestinos.TIPO_ENTREGA);
            startActivity(it);
        }

        // Valida o tipo do destino antes de defini-lo como destino atual
        private void definirAtual(FichaDestino fichaDestino) {
            // Three outcomes: a destination with no known type gets ALERTA_DEFINIR_TIPO; a pure
            // entrega with qtdMate of zero or less gets ALERTA_ENTREGA_SEM_MATERIAL; anything else
            // is saved. Entrega/coleta skips the materials check.
            if (!fichaDestino.isEntrega() && !fichaDestino.isColeta() && !fichaDestino.isDeslocamento() && !fichaDestino.isEntregaColeta()) {
                dialogAlerta(getString(R.string.ALERTA_DEFINIR_TIPO));

            } else if (fichaDestino.isEntrega() && qtdMate <= 0) {
                dialogAlerta(getString(R.string.ALERTA_ENTREGA_SEM_MATERIAL));

            } else {
                atualizaDestinoAtual();
            }
        }

        // Função para atualizar destino atual
        private void atualizaDestinoAtual() {
            try {
                //  Atualiza o destino atual
                GravacaoDestino gravacaoDestino = new GravacaoDestino(ctx);
                // On success a toast is shown and the reload recolors the new current row green.
                // On failure the error dialog shows G_ERRO_GRAVACAO followed by the exception
                // message.
                gravacaoDestino.atualizarDestinoAtual(fichaViagem, fichaDestino);

                ToastUtil.showInfo(ctx, getString(R.string.DESTINO_SELEC_SUCESSO));
                atualizarLista();

            } catch (Exception e) {
                e.printStackTrace();
                dialogErro(String.format("%s\n\n%s", getString(R.string.G_ERRO_GRAVACAO), e.getMessage()));
            }
        }

        // Exclui o destino e, se for o destino atual, limpa o destino atual da viagem
        private void excluirRegistro(FichaDestino fichaDestino) {
            try {
                // DB Destinos
                DBDestinos dbDestinos = new DBDestinos();
                // The delete happens by documento first. If this row was the trip's current
                // destination, the trip's current-destination id is then set to an empty string.
                dbDestinos.excluirDestino(ctx, fichaDestino.getDocumento());

                if (isDestinoAtual()) {
                    // Limpa o destino atual da viagem
                    dbViagem.atualizaDestinoAtual(getContext(), "", fichaViagem.getDocumento());
                }

                ToastUtil.showInfo(ctx, getString(R.string.DESTINO_EXCLUIDO_SUCESSO));
                atualizarLista();

            } catch (Exception e) {
                e.printStackTrace();
                exibirErro(e.getMessage());
            }
        }

        // Cancela o destino
        private void cancelarDestino(FichaDestino fichaDestino) {
            try {
                // DB Destinos
                DBDestinos dbDestinos = new DBDestinos();
                // Marks the destination cancelled by documento; after the reload the row turns red
                // and its options are hidden.
                dbDestinos.cancelarDestino(ctx, fichaDestino.getDocumento());

                ToastUtil.showInfo(ctx, getString(R.string.DESTINO_CANCELADO_SUCESSO));
                atualizarLista();

            } catch (Exception e) {
                e.printStackTrace();
                exibirErro(e.getMessage());
            }
        }
    }
}
