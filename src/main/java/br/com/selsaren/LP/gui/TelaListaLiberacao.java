/*
 * Lists the trip records that DBViagem returns from getAllTipoLiberacao and lets the user act on
 * each one. onCreate builds the screen and the departure form (menuSaida inside dialogSaida), and
 * the list is reloaded on every onResume. Each row's options open the destination list or the
 * material screen, delete the record, or start a departure. A departure runs in this order:
 * iniciarSaida fills the shared form from the record, the OK button calls consisteFieldsAux,
 * onResult asks the user to confirm origin and destination, and iniciarSaidaViagem saves through
 * GravacaoViagem before runEnvioDados. The FieldAux members, menuSaida and dialogSaida belong to
 * the activity and are shared by every row holder.
 */
package br.com.selsaren.LP.gui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.selsaren.LP.R;
import br.com.selsaren.LP.cadastro.ConfiguracaoTelaCadastroLP;
import br.com.selsaren.LP.cadastro.ConsistenciaLP;
import br.com.selsaren.LP.cadastro.GravacaoViagem;
import br.com.selsaren.LP.cadastro.PersonalizacaoTelaCamposLP;
import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.LP.database.DBViagem;
import br.com.selsaren.LP.databinding.ItemListaLiberacaoBinding;
import br.com.selsaren.LP.databinding.MenuIniciarViagemBinding;
import br.com.selsaren.LP.databinding.TelaListaLiberacaoBinding;
import br.com.selsaren.LP.model.FichaDestino;
import br.com.selsaren.LP.model.FichaViagem;
import br.com.selsaren.LP.table.ParametrosLP;
import br.com.selsaren.LP.table.TabAuxiliar;
import br.com.selsaren.LP.table.TabDestino;
import br.com.selsaren.LP.table.TabMotorista;
import br.com.selsaren.cadastro.Consistencia;
import br.com.selsaren.cadastro.Field;
import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.gui.cadastro.TelaCadastro;
import br.com.selsaren.gui.dialogs.DialogAlerta;
import br.com.selsaren.gui.dialogs.DialogConsistencia;
import br.com.selsaren.model.BaseFieldsAux;
import br.com.selsaren.model.FieldAux;
import br.com.selsaren.online.Transmissao;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.TabConfigTela;
import br.com.selsaren.util.DataHora;
import br.com.selsaren.util.EdgeToEdgeUtil;
import br.com.selsaren.util.Global;
import br.com.selsaren.util.ToastUtil;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

/**
 * Members used without being declared here, such as personalizacao, idTela, fieldsFicha,
 * criarFieldAux, consisteFieldsAux, dialogAlerta and dialogErro, are inherited from BaseFieldsAux
 * or one of its ancestors.
 */
public class TelaListaLiberacao extends BaseFieldsAux {

    TelaListaLiberacaoBinding viewBind;
    /**
     * Inflated once and used as the view of dialogSaida, so every departure refills these same
     * views rather than creating new ones.
     */
    MenuIniciarViagemBinding menuSaida;
    AlertDialog dialogSaida;
    protected FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Replaced by each atualizarLista call. The adapter keeps a reference to this same list
     * object, so removing an item here also removes it from what the adapter shows.
     */
    ArrayList<FichaViagem> listaViagem = new ArrayList<>();
    LiberacaoAdapter adapter;

    /**
     * Rows of the departure form. Each one is null when the departure screen configuration has no
     * field for its id, and every use below checks for null first.
     */
    FieldAux fieldMotorista;
    FieldAux fieldAuxiliar;
    FieldAux fieldDestSaida;

    /**
     * fieldEmpr and fieldEspe also decide whether the equipment lookup is filtered, as shown in
     * getParametrosPesquisaLinha.
     */
    FieldAux fieldEmpr;
    FieldAux fieldEspe;
    FieldAux fieldEquip;
    FieldAux fieldMedicao;
    FieldAux fieldDataPrev;
    FieldAux fieldHoraPrev;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeUtil.setDecorFitsSystemWindows(getWindow());
        viewBind = TelaListaLiberacaoBinding.inflate(getLayoutInflater());
        // menuSaida is only inflated here and is not added to the content view; configTela
        // attaches it as the body of dialogSaida.
        menuSaida = MenuIniciarViagemBinding.inflate(getLayoutInflater());
        setContentView(viewBind.getRoot());
        
        EdgeToEdgeUtil.applyEdgeToEdge(viewBind.rootContainer, viewBind.contentContainer);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this); //Firebase
        // Any exception from building the screen or the form fields closes the activity through
        // erroFecharActivity, passing the exception message.
        try {
            configTela();
            configuraFields();
        } catch (Exception e) {
            erroFecharActivity(e.getMessage());
        }
    }

    /**
     * Builds the departure dialog, the action bar and the two buttons, and then does the first
     * list load. The dialog is not cancelable, so it closes only through the cancel button or a
     * successful save in iniciarSaidaViagem.
     */
    private void configTela() {

        //configuracao menu saida
        dialogSaida = new AlertDialog.Builder(this).setCancelable(false)
                .setView(menuSaida.getRoot()).create();

        setActionBar(getString(R.string.LIBERACAO), getString(R.string.LISTA_LIBERACAO));
        viewBind.btImportar.setOnClickListener(view -> abrirTelaImportarRegistros());

        // Logs an analytics event before opening the new-record screen, so the event is recorded
        // even when novaFicha stops early.
        viewBind.btCadastrar.setOnClickListener(view -> {
            fireBaseButtonEvent("BT_FICHA_LIBERACAO");
            novaFicha();
        });

        // onResume calls atualizarLista again, so the list is also loaded a second time right
        // after creation.
        atualizarLista();
    }

    /**
     * Returns true straight away when the CONSISTE_DATA setting is off. Otherwise DBConfiguracao
     * checks the device date and time; a false result or any exception shows a consistency dialog
     * and returns false, which stops novaFicha from opening the form.
     */
    protected boolean validarControleDataHoraGravacao() {

        //validacao controle de data e hora
        final ParametrosLP parametrosLP = ParametrosLP.getInstance();
        if (parametrosLP.getBooleanConfig("CONSISTE_DATA")) {
            try {
                if (!new DBConfiguracao(new DBSqlDDL_LP()).validarDataHoraGravacao()) {
                    alertaConsistencia(getString(R.string.G_CONSISTE_DATA_HORA));
                    return false;
                }

            } catch (Exception e) {
                // The message carries both getMessage and toString, so the exception type is
                // visible even when its message is null.
                alertaConsistencia(getString(R.string.G_CONSISTE_DATA_HORA) + " | " + e.getMessage() + " - " + e.toString());
                return false;
            }

        }
        return true;
    }

    private void alertaConsistencia(String msg) {
        new DialogConsistencia(DialogConsistencia.TIPO_OK, msg).exibeDialog(this, null);
    }

    /**
     * Opens the form only when two checks pass in order: the screen configuration for
     * ID_TELA_VIAGEM_LIBERACAO must be valid (otherwise a toast appears), and the date/time
     * control must pass. The new record shows up in the list on return, through onResume.
     */
    private void novaFicha() {
        //Tela de cadastro da ficha de liberacao (id 105)
        final TabConfigTela tabConfigTela = new TabConfigTela(new DBSqlDDL_LP());
        if (!tabConfigTela.validaConfiguracaoFicha(br.com.selsaren.LP.Global.ID_TELA_VIAGEM_LIBERACAO)) {
            Global.exibeMensagemToast(getContext(), getString(R.string.FICHA_INVALIDA));
            return;
        }

        if (validarControleDataHoraGravacao()) {
            startActivity(new Intent(getContext(), TelaCadastro.class)
                    .putExtra("id_tela", new int[]{br.com.selsaren.LP.Global.ID_TELA_VIAGEM_LIBERACAO})
                    .putExtra("configuracao", new ConfiguracaoTelaCadastroLP())
                    .putExtra("personalizacao", new PersonalizacaoTelaCamposLP()));
        }
    }

    /**
     * Sends a SELECT_CONTENT event in which the item id is the collector number, the category is
     * the given button tag and the item name is the company name from ParametrosLP.
     */
    private void fireBaseButtonEvent(String categoria) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(new DBConfiguracao(new DBSqlDDL_LP()).getNumeroColetor()));
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, categoria);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, ParametrosLP.getInstance().getNomeEmpresaForFirebase());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * The fields are loaded for ID_TELA_VIAGEM_SAIDA, not for the screen that novaFicha opens,
     * because they fill the departure dialog. A row whose field is missing in that configuration
     * is hidden and its member stays null.
     */
    private void configuraFields() throws Exception {
        personalizacao = new PersonalizacaoTelaCamposLP();
        idTela = new int[]{br.com.selsaren.LP.Global.ID_TELA_VIAGEM_SAIDA};
        fieldsFicha = new FieldsFicha(this, new DBSqlDDL_LP(), idTela);

        //Tela menu saida
        fieldDestSaida = configField(menuSaida.menuIniciarViagemFieldDestSaida.tablerow, br.com.selsaren.LP.Global.SAID_CODIDEST);
        fieldMotorista = configField(menuSaida.menuIniciarViagemFieldMotorista.tablerow, br.com.selsaren.LP.Global.SAID_CODIMOTO);
        fieldAuxiliar = configField(menuSaida.menuIniciarViagemFieldAuxiliar.tablerow, br.com.selsaren.LP.Global.SAID_CODIAUXI);
        fieldEmpr = configField(menuSaida.menuIniciarViagemFieldEmpresa.tablerow, br.com.selsaren.LP.Global.SAID_CODIEMPR);
        fieldEspe = configField(menuSaida.menuIniciarViagemFieldEspecie.tablerow, br.com.selsaren.LP.Global.SAID_CODIESPE);
        fieldEquip = configField(menuSaida.menuIniciarViagemFieldEquipamento.tablerow, br.com.selsaren.LP.Global.SAID_NUMEEQUI);
        fieldMedicao = configField(menuSaida.menuIniciarViagemFieldMedicao.tablerow, br.com.selsaren.LP.Global.SAID_MEDICAO);
        fieldDataPrev = configField(menuSaida.menuIniciarViagemFieldDataRetorno.tablerow, br.com.selsaren.LP.Global.SAID_DATA_PREV);
        fieldHoraPrev = configField(menuSaida.menuIniciarViagemFieldHoraRetorno.tablerow, br.com.selsaren.LP.Global.SAID_HORA_PREV);

        //configuracao botão cancelar menu saida
        menuSaida.menuIniciarViagemBtCancel.setOnClickListener(view ->
                dialogSaida.dismiss());
    }

    /**
     * Returns null and hides the row when the screen configuration has no field with this id.
     * Otherwise the view must be a TableRow, because the cast throws for any other view type.
     */
    private FieldAux configField(View view, int idobjeto) {
        final Field field = fieldsFicha.getField(idobjeto);
        if (field == null) {
            view.setVisibility(View.GONE);
            return null;
        }
        return criarFieldAux(field, (TableRow) view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list on each return to this screen, for example after a record is created or
        // imported. Errors here are shown to the user without closing the activity.
        try {
            atualizarLista();
        } catch (Exception e) {
            exibirErro(e.getMessage());
        }
    }

    /**
     * Each call runs a new query, replaces listaViagem, shows or hides the empty-list view, and
     * attaches a fresh adapter built over the new list.
     */
    public void atualizarLista() {

        final DBViagem dbViagem = new DBViagem();
        listaViagem = dbViagem.getAllTipoLiberacao();

        //Verificão da lista
        configEmptyList();

        //Configurando lista de itens
        adapter = new LiberacaoAdapter(handleListaLiberacao, listaViagem);
        viewBind.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBind.recyclerView.setHasFixedSize(true);
        viewBind.recyclerView.setAdapter(adapter);
    }

    /**
     * Caso a lista estiver vazia esconde a mesma e mostra a view de lista vazia
     */
    private boolean configEmptyList() {
        // A null list and a list with zero items are both treated as empty. Either one hides the
        // RecyclerView and shows listaVazia.
        final boolean isEmptyList = listaViagem == null || listaViagem.size() == 0;
        viewBind.recyclerView.setVisibility(isEmptyList ? View.GONE : View.VISIBLE);
        viewBind.listaVazia.setVisibility(isEmptyList ? View.VISIBLE : View.GONE);
        return isEmptyList;
    }

    private void abrirTelaImportarRegistros() {
        // Records imported there reach this list through the reload in onResume.
        startActivity(new Intent(getContext(), TelaImportarLiberacao.class));
    }

    @Override
    public ParametrosPesquisa getParametrosPesquisaLinha(Field field) {
        final int idObjeto = field.getIdObjeto();
        // The equipment lookup (SAID_NUMEEQUI) is filtered by the current company and species values, but
        // only when both rows exist. Otherwise the default parameters apply.
        if (idObjeto == br.com.selsaren.LP.Global.SAID_NUMEEQUI
                && fieldEmpr != null && fieldEspe != null) {
            // For example, with company "1" and species "3" on the form, the equipment search
            // receives EMPRESA=1 and ESPECIE=3, so it only offers equipment that matches both.
            ParametrosPesquisa parmPesquisa = new ParametrosPesquisa();
            parmPesquisa.addParametro(R.integer.EMPRESA, fieldEmpr.getValorCampo());
            parmPesquisa.addParametro(R.integer.ESPECIE, fieldEspe.getValorCampo());
            return parmPesquisa;
        } else {
            return super.getParametrosPesquisaLinha(field);
        }
    }

    /**
     * Builds the equipment description lookup on top of the filtered search parameters and adds
     * CAMPO with the typed equipment value. The inner call dispatches to this class's override,
     * and the same condition holds there, so it always returns the filtered parameters.
     */
    @Override
    public ParametrosPesquisa getParametrosDescricaoLinha(Field field) {
        final int idObjeto = field.getIdObjeto();
        if (idObjeto == br.com.selsaren.LP.Global.SAID_NUMEEQUI
                && fieldEmpr != null && fieldEspe != null) {
            ParametrosPesquisa parmPesquisa = getParametrosPesquisaLinha(field);
            parmPesquisa.addParametro(R.integer.CAMPO, field.getValorCampo());
            return parmPesquisa;
        } else {
            return super.getParametrosDescricaoLinha(field);
        }
    }

    /**
     * Gives the adapter and the row holders a way to reach the activity's context, remove a
     * deleted record and start the post-save action.
     */
    private interface HandleListaLiberacao {

        Context getCTX();

        void apagaFichaFromLista(FichaViagem fichaViagem);

        void runEnvioDados();
    }

    private final HandleListaLiberacao handleListaLiberacao = new HandleListaLiberacao() {

        @Override
        public Context getCTX() {
            return getContext();
        }

        @Override
        public void apagaFichaFromLista(FichaViagem fichaViagem) {
            // The removed record is the same object the holder was bound to. notifyDataSetChanged
            // is used because its position is not tracked, and the empty view is then updated, so
            // deleting the last record shows listaVazia.
            listaViagem.remove(fichaViagem);
            adapter.notifyDataSetChanged();
            configEmptyList();
        }

        @Override
        public void runEnvioDados() {
            // Runs the post-save action from PersonalizacaoTelaCamposLP with the activity, after a
            // departure has been saved.
            new PersonalizacaoTelaCamposLP().acaoAposGravarRegistro(TelaListaLiberacao.this.getActivity(), true);
        }
    };

    private class LiberacaoAdapter extends RecyclerView.Adapter<ViewHolderLiberacao> {

        HandleListaLiberacao handleListaLiberacao;
        ArrayList<FichaViagem> listaViagem;

        /**
         * Keeps the list reference it is given, not a copy, so changes made through
         * apagaFichaFromLista show up here.
         */
        private LiberacaoAdapter(HandleListaLiberacao handleListaLiberacao, ArrayList<FichaViagem> listaViagem) {
            this.handleListaLiberacao = handleListaLiberacao;
            this.listaViagem = listaViagem;
        }

        @Override
        public ViewHolderLiberacao onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolderLiberacao(
                    handleListaLiberacao.getCTX(),
                    ItemListaLiberacaoBinding.inflate(LayoutInflater.from(handleListaLiberacao.getCTX()), parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolderLiberacao holder, int position) {
            holder.onBind(listaViagem.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items, which matches configEmptyList.
            return listaViagem == null ? 0 : listaViagem.size();
        }
    }

    /**
     * Binds one record into a list row. fichaViagem is replaced on every bind, so the options,
     * delete and departure actions always act on the record the row currently shows.
     */
    private class ViewHolderLiberacao extends RecyclerView.ViewHolder {

        private final ItemListaLiberacaoBinding vb;
        private final DBViagem dbViagem;
        private final Context ctx;
        FichaViagem fichaViagem;

        private ViewHolderLiberacao(Context context, ItemListaLiberacaoBinding itemViewBind) {
            super(itemViewBind.getRoot());
            this.ctx = context;
            this.vb = itemViewBind;
            // Each holder gets its own DBViagem, which iniciarSaida uses to check whether a trip
            // is already in progress.
            this.dbViagem = new DBViagem();
        }


        /**
         * Fills the row from the record. Any exception, such as one from a driver or helper
         * description lookup, is shown as an error toast instead of stopping the list.
         */
        private void onBind(FichaViagem fichaViagem) {
            this.fichaViagem = fichaViagem;
            try {
                //Info header
                vb.tvCabecalho.setText(this.fichaViagem.getDocumento()); //Doc
                vb.tvDocSisma.setText(String.format("%s - %s",
                        this.fichaViagem.getSismaDiv2(),  //Serie
                        this.fichaViagem.getSismaDocu()   //Doc Sisma
                )); //D2 - DocSisma

                vb.tvDataHora.setText(String.format("%s - %s",
                        this.fichaViagem.getDataLib(),  //Data
                        this.fichaViagem.getHoraLib())); //Hora

                //Centro Info
                vb.tvFrota.setText(String.format("%s - %s - %s",
                        this.fichaViagem.getCodiespe(),  //Espécie
                        this.fichaViagem.getCodiempr(),  //Empresa
                        this.fichaViagem.getNumeequi()   //Equipamento
                )); //Espécie - Empresa - Equipamento

                // The driver description is always looked up. The helper is looked up only when
                // its code is not blank: a code of "  " or null shows "-".
                String descricao = new TabMotorista().getDescricao(this.fichaViagem.getCodimotoLib());
                vb.tvCodMoto.setText(String.format("%s - %s", this.fichaViagem.getCodimotoLib(), descricao));
                if (this.fichaViagem.getCodiauxiLib() != null
                        && this.fichaViagem.getCodiauxiLib().trim().length() > 0) {
                    descricao = new TabAuxiliar().getDescricao(this.fichaViagem.getCodiauxiLib());
                    vb.tvAuxMoto.setText(String.format("%s - %s", this.fichaViagem.getCodiauxiLib(), descricao));
                } else {
                    vb.tvAuxMoto.setText("-");
                }

                //Observacao
                vb.tvObs.setText(this.fichaViagem.getObsLib() != null ? this.fichaViagem.getObsLib() : "-");

                // The listener is set again on every bind, so a recycled row never keeps the
                // listener of the record it showed before.
                vb.llOpcoes.setOnClickListener(view -> exibirOpcoes());

            } catch (Exception e) {
                ToastUtil.showErro(ctx, e.getMessage());
            }
        }

        /**
         * Offers four options. The chosen one is matched by its text in the order departure,
         * destinations, initial collection, delete, so only the first option whose text matches is
         * run.
         */
        private void exibirOpcoes() {

            ArrayList<String> opcoes = new ArrayList<>();
            final String opcaoDestinos = ctx.getString(R.string.DESTINOS_CADASTRADOS);
            final String opcaoColeta = ctx.getString(R.string.COLETA_INICIAL);
            final String saida = ctx.getString(R.string.CONVERSAO_SAIDA);
            final String opcaoExcluir = ctx.getString(R.string.G_EXCLUIR);

            opcoes.add(opcaoDestinos);
            opcoes.add(opcaoColeta);
            opcoes.add(saida);
            opcoes.add(opcaoExcluir);

            AlertDialog.Builder dialog = new AlertDialog.Builder(ctx, R.style.AppTheme_AlertDialog)
                    .setIcon(R.drawable.bt_informacao)
                    .setCancelable(true)
                    .setTitle(ctx.getString(R.string.G_OPCOES))
                    .setItems(opcoes.toArray(new String[]{}), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        String opcao = opcoes.get(i);
                        if (opcao.equals(saida)) {
                            iniciarSaida();

                        } else if (opcao.equals(opcaoDestinos)) {
                            abrirTelaListaDestino();

                        } else if (opcao.equals(opcaoColeta)) {
                            abrirTelaApontamentosMateriais();

                        } else if (opcao.equals(opcaoExcluir)){
                            opcaoExcluir();
                        }
                    });
            dialog.create();
            dialog.show();
        }

        /**
         * Opens the material screen in initial-collection mode, passing the record's document as
         * the trip id.
         */
        private void abrirTelaApontamentosMateriais() {
            Intent intent = new Intent(getContext(), TelaApontamentoMateriais.class);
            intent.putExtra("EXTRA_IS_COLETA_INICIAL", true);
            intent.putExtra("EXTRA_ID_VIAGEM", fichaViagem.getDocumento());
            startActivity(intent);
        }

        private void abrirTelaListaDestino() {
            Intent intent = new Intent(getContext(), TelaListaDestinos.class);
            intent.putExtra("EXTRA_ID_VIAGEM", fichaViagem.getDocumento());
            startActivity(intent);
        }

        private void opcaoExcluir() {
            String mensagem = getString(R.string.EXCLUIR_FICHA_LIBERACAO).replace("@INFO@", String.valueOf(fichaViagem.getDocumento()));
            dialogAlerta(mensagem, excluirFicha(fichaViagem), null);
        }

        /**
         * Captures the record when the options are chosen. A positive deleted-row count removes it
         * from the list; a count of zero or less, or an exception, shows error G_E030 instead. For
         * example, a count of 1 removes the row, and a count of 0 leaves it and shows the error.
         */
        private View.OnClickListener excluirFicha(FichaViagem fichaViagem) {

            return view -> {
                int rowdel = 0;
                try {
                    rowdel = new DBViagem().excluirFicha(fichaViagem.getDocumento());
                    if (rowdel <= 0)
                        infoExclusaoErro(null);
                } catch (Exception e) {
                    infoExclusaoErro(e.getMessage());
                }
                if (rowdel > 0)
                    handleListaLiberacao.apagaFichaFromLista(fichaViagem);

            };
        }

        private void infoExclusaoErro(String message) {
            // A null message becomes empty, so the error text does not end with the word "null".
            message = message == null ? "" : message;
            dialogErro(ctx.getString(R.string.G_E030) + "\n\n" + message);
        }
        /**
         * Passed to consisteFieldsAux when OK is pressed. It supplies ConsistenciaLP as the
         * validation class, and onResult builds the confirmation that leads to the save.
         */
        private final IConsisteFieldsAux consisteFieldsAux = new IConsisteFieldsAux() {
            @Override
            public Consistencia getClasseConsistencia() {
                return new ConsistenciaLP(ctx);
            }
            @Override
            public void onResult() {
                //Dialog de confirmacao do inicio da viagem (origem -> destino)
                String msg = getString(R.string.ALERTA_INICIO_VIAGEM);
                // Origin and destination each become "code - description" when a description
                // exists, else just the code. For example, code 12 described as "Pátio" gives "12
                // - Pátio". Without the origin row the origin is empty, as iniciarSaidaViagem saves it.
                String origem = fieldDestSaida != null ? fieldDestSaida.getValorCampo() : "";
                String descrDestOrigem = new TabDestino().getDescricao(origem);
                origem += (descrDestOrigem != null ? " - " + descrDestOrigem : "");
                // The current destination is not null here, because iniciarSaida opens the dialog
                // only after checking it.
                String destino = fichaViagem.getFichaDestinoAtual().getCodidest();
                String descrDestino = new TabDestino().getDescricao(fichaViagem.getFichaDestinoAtual().getCodidest());
                destino += (descrDestino != null ? " - " + descrDestino : "");

                msg = msg.replace("@ORIG@", origem);
                msg = msg.replace("@DEST@", destino);

                // Confirming saves the departure. The post-save action runs only when
                // iniciarSaidaViagem returns true, so a failed save leaves the dialog open and
                // does not start it.
                new DialogAlerta(ctx, ctx.getString(R.string.G_A000), msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (iniciarSaidaViagem(fichaViagem)) {
                            handleListaLiberacao.runEnvioDados();
                        }
                    }
                }, null);
            }
        };

        /**
         * Three outcomes: with no current destination the user is offered the destination list;
         * with another trip in progress only an alert is shown; otherwise the departure dialog is
         * filled and opened.
         */
        private void iniciarSaida() {
            final FichaDestino fichaDestinoAtual = fichaViagem.getFichaDestinoAtual();

            if (fichaDestinoAtual == null) {
                dialogAlerta(getString(R.string.ALERTA_VIAGEM_SEM_DESTINO_ATUAL), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        abrirTelaListaDestino();
                    }
                });
            } else {
                if (dbViagem.possuiViagemEmProgresso()) {
                    dialogAlerta(getString(R.string.ALERTA_INICIAR_SAIDA_VIAGEM_PROGRESSO));

                } else {
                    //Mostrando menu saida
                    menuSaida.menuIniciarViagemTvDestItem.setText(fichaDestinoAtual.getSismaItemViagem());
                    menuSaida.menuIniciarViagemTvDestDesc.setText(fichaDestinoAtual.getDescricao());
                    menuSaida.menuIniciarViagemTvDestTipo.setText(fichaDestinoAtual.getDescTipo(getContext()));
                    menuSaida.menuIniciarViagemTvDataHora.setText(String.format("%s %s", fichaViagem.getDataLib(), fichaViagem.getHoraLib()));
                    menuSaida.menuIniciarViagemTvDocApp.setText(fichaViagem.getDocumento());
                    menuSaida.menuIniciarViagemTvDocSisma.setText(String.format("%s - %s", fichaViagem.getSismaDiv2(), fichaViagem.getSismaDocu()));

                    //Exibindo campos fixos
                    if (fieldDestSaida != null)
                        fieldDestSaida.setValorCampo("");

                    if (fieldMotorista != null)
                        fieldMotorista.setValorCampo(fichaViagem.getCodimotoLib());

                    if (fieldAuxiliar != null)
                        fieldAuxiliar.setValorCampo(fichaViagem.getCodiauxiLib());


                    if (fieldEmpr != null)
                        fieldEmpr.setValorCampo(fichaViagem.getCodiempr());

                    if (fieldEspe != null)
                        fieldEspe.setValorCampo(fichaViagem.getCodiespe());

                    if (fieldEquip != null)
                        fieldEquip.setValorCampo(fichaViagem.getNumeequi());

                    if (fieldMedicao != null)
                        fieldMedicao.setValorCampo("");

                    if (fieldDataPrev != null)
                        fieldDataPrev.setValorCampo(DataHora.getDataAtual());

                    if (fieldHoraPrev != null)
                        fieldHoraPrev.setValorCampo("");

                    //Mostrando dialog
                    dialogSaida.show();

                    //configuracao botao gravar menu saida
                    menuSaida.menuIniciarViagemBtOk.setOnClickListener(view ->
                            consisteFieldsAux(consisteFieldsAux,false)
                    );
                }
            }
        }

        /**
         * Copies the form values into the record, overwriting company, species and equipment as
         * well. It then checks the forecast and saves through GravacaoViagem, using the origin
         * row's value (empty when that row is absent). On success it closes the dialog and returns
         * true; on failure the dialog stays open and it returns false.
         */
        public boolean iniciarSaidaViagem(FichaViagem fichaViagem) {


            String destino = fieldDestSaida != null ? fieldDestSaida.getValorCampo() : "";

            if (fieldMotorista != null)
                fichaViagem.setCodimotoSai(fieldMotorista.getValorCampo());

            if (fieldAuxiliar != null)
                fichaViagem.setCodiauxiSai(fieldAuxiliar.getValorCampo());

            if (fieldEmpr != null)
                fichaViagem.setCodiempr(fieldEmpr.getValorCampo());

            if (fieldEspe != null)
                fichaViagem.setCodiespe(fieldEspe.getValorCampo());

            if (fieldEquip != null)
                fichaViagem.setNumeequi(fieldEquip.getValorCampo());

            if (fieldMedicao != null)
                fichaViagem.setMedicaoSai(fieldMedicao.getValorCampo());

            if (fieldDataPrev != null)
                fichaViagem.setDataPrev(fieldDataPrev.getValorCampo());

            if (fieldHoraPrev != null)
                fichaViagem.setHoraPrev(fieldHoraPrev.getValorCampo());

            // && binds tighter than ||, so the check is skipped only when both forecast rows are
            // absent. If only the date row exists, the time compared is the value the record
            // already held.
            boolean consisteDataHoraPrevisao = fieldDataPrev == null && fieldHoraPrev == null
                    || consisteDataHoraPrev(fichaViagem.getDataPrev(), fichaViagem.getHoraPrev());

            if (consisteDataHoraPrevisao) {
                try {
                    new GravacaoViagem(ctx).iniciarSaida(fichaViagem, destino);
                    dialogSaida.dismiss();
                    return true;
                } catch (Exception e) {
                    dialogErro(getString(R.string.G_ERRO_GRAVACAO) + "\n\n" + e.getMessage());
                }
            }
            return false;

        }

        /**
         * Compares the forecast with the current date and time. A result of 2 or 0 shows
         * PREVISAO_INVALDA and returns false; any other result returns true.
         */
        private boolean consisteDataHoraPrev(String dataPrev, String horaPrev) {
            int result = DataHora.comparaDataHora(dataPrev, horaPrev, DataHora.getDataAtual(), DataHora.getHoraAtual(false));

            // previsao anterior ou igual a data/hora atual e invalida
            if (result == 2 || result == 0) {
                dialogErro(getString(R.string.PREVISAO_INVALDA));
            } else {
                return true;
            }
            return false;
        }
    }

    /**
     * Does nothing on this screen, because the only save here goes through the departure dialog's
     * OK button.
     */
    @Override
    protected void tratamentoBtGravar() {

    }

    /**
     * Also does nothing here, for the same reason as tratamentoBtGravar.
     */
    @Override
    protected void tratamentoBtGravarFicha() {

    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly with finish.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code REQUEST_TRANSMISSAO also closes this screen. Any other code goes to the base class.
        if (requestCode == Transmissao.REQUEST_TRANSMISSAO){
            finish();
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
