/*
 * Shows the materials of one trip in a list that can be filtered by status through four option
 * tabs. onCreate reads the trip id from the EXTRA_ID_VIAGEM extra and loads its FichaViagem, which
 * every later query uses. It then sets up the screen and lists all materials. Each tab click
 * restyles the tabs and calls atualizarLista, which queries DBMateriais, builds a map of
 * destination labels and installs a new MaterialAdapter. The adapter loads each row's collection
 * and delivery photos at bind time, and the ViewHolder turns them into status, counts and click
 * handlers that open ConsultaFoto or TelaListaTipoDocuMaterial.
 */
package br.com.selsaren.LP.gui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.selsaren.LP.Global;
import br.com.selsaren.LP.R;
import br.com.selsaren.LP.database.DBDestinos;
import br.com.selsaren.LP.database.DBMateriais;
import br.com.selsaren.LP.database.DBViagem;
import br.com.selsaren.LP.model.FichaDestino;
import br.com.selsaren.LP.model.FichaViagem;
import br.com.selsaren.LP.model.MaterialDestino;
import br.com.selsaren.LP.online.ConfiguracaoOnlineLP;
import br.com.selsaren.LP.table.TabDestino;
import br.com.selsaren.LP.util.LPConstants;
import br.com.selsaren.database.DBFoto;
import br.com.selsaren.gui.camera.Foto;
import br.com.selsaren.gui.consulta.ConsultaFoto;
import br.com.selsaren.gui.consulta.DadosFotoConsulta;
import br.com.selsaren.model.BaseFieldsAux;
import br.com.selsaren.util.EdgeToEdgeUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * fichaViagem is set once in validacaoInicial and is not null by the time configTela or
 * atualizarLista run. The four tab views are kept as fields so the shared click listener can reset
 * all of them on every click.
 */
public class ListaConsultaMaterial extends BaseFieldsAux {

    private TextView tvOpTodos;
    private TextView tvOpPendente;
    private TextView tvOpReserva;
    private TextView tvOpEntrega;
    private RecyclerView recyclerView;
    private FichaViagem fichaViagem;

    /**
     * Filter codes passed to atualizarLista. Any value other than 0, 1 or 2 falls through to the
     * delivered-status query, so STATUS_ENTREGUE is the default branch rather than an explicit
     * match.
     */
    private final int STATUS_TODOS = 0;
    private final int STATUS_PENDENTE = 1;
    private final int STATUS_RESERVA = 2;
    private final int STATUS_ENTREGUE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdgeUtil.setDecorFitsSystemWindows(getWindow());
        this.setContentView(R.layout.lista_consulta_material);
        View rootContainer = findViewById(R.id.root_container);
        View contentContainer = findViewById(R.id.content_container);
        EdgeToEdgeUtil.applyEdgeToEdge(rootContainer, contentContainer);

        // Validation runs after setContentView but before configTela. If the trip cannot be
        // loaded, the message goes to erroFecharActivity and onCreate returns, so no view setup or
        // query ever runs with a null fichaViagem.
        try {
            validacaoInicial();
        } catch (Exception e) {
            e.printStackTrace();
            erroFecharActivity(e.getMessage());
            return;
        }

        configTela();
        atualizarLista(STATUS_TODOS);
    }

    private void validacaoInicial() throws Exception {
        /** Outras activity que chamam esta deve enviar as informações via extra do intent. **/
        boolean erroParametros = getIntent() == null || getIntent().getExtras() == null
                || getIntent().getExtras().size() == 0;

        // Extras are read only when a non-empty Bundle is present. A missing intent, null extras
        // or an empty Bundle all count as a parameter error.
        if (!erroParametros) {
            // The trip id travels as a String extra. If no trip is found for it, fichaViagem stays
            // null, and that case is treated the same as missing extras.
            String idViagem = getIntent().getExtras().getString("EXTRA_ID_VIAGEM");
            fichaViagem = new DBViagem().getViagemByID(idViagem);

            if (fichaViagem == null) {
                erroParametros = true;
            }
        }

        if (erroParametros) {
            // The message is a localized string resource; onCreate catches this exception and
            // shows it through erroFecharActivity.
            throw new Exception(getString(R.string.G_ERRO_PARAMETROS));
        }
    }

    /**
     * Must run after validacaoInicial, because the trip header is initialised from fichaViagem.
     */
    private void configTela() {
        setActionBar(R.string.app_titulo, R.string.CONSULTA_MATERIAIS);

        IncludeInformacaoViagem includeInformacaoViagem = new IncludeInformacaoViagem();
        includeInformacaoViagem.init(getActivity(), fichaViagem);

        tvOpTodos = findViewById(R.id.lista_consulta_material_tv_op_todos);
        tvOpPendente = findViewById(R.id.lista_consulta_material_tv_op_pendente);
        tvOpReserva = findViewById(R.id.lista_consulta_material_tv_op_reserva);
        tvOpEntrega = findViewById(R.id.lista_consulta_material_tv_op_entrega);

        // All four tabs share one listener, which tells them apart by view id.
        tvOpTodos.setOnClickListener(onClickListenerOpcao);
        tvOpPendente.setOnClickListener(onClickListenerOpcao);
        tvOpReserva.setOnClickListener(onClickListenerOpcao);
        tvOpEntrega.setOnClickListener(onClickListenerOpcao);


        recyclerView = findViewById(R.id.lista_consulta_material_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is replaced on each filter change rather than updated, so the fixed-size
        // hint only covers the RecyclerView's own bounds.
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Adds at most one label per destination documento, so repeated documentos across materials
     * are resolved once. The lookup builds a FichaDestino from the documento alone and relies on
     * list equality matching it against the trip's destinations. Example: documento "7" whose
     * destination has codidest "12" and no description in TabDestino is stored as "12 - -". A
     * documento not found in the trip list gets no entry, and its row later shows "-".
     */
    private void insertDestinoHashMap(HashMap<String, String> hashMapDestinos,
                                      ArrayList<FichaDestino> listaDestinos,
                                      TabDestino tabDestino, String docuDestino) {
        if (!hashMapDestinos.containsKey(docuDestino)) {
            int index = listaDestinos.indexOf(new FichaDestino(docuDestino));

            if (index >= 0) {
                FichaDestino fichaDestino = listaDestinos.get(index);
                String descDestino = tabDestino.getDescricao(fichaDestino.getCodidest());

                hashMapDestinos.put(docuDestino, fichaDestino.getCodidest() + " - "
                        + (descDestino == null ? "-" : descDestino));
            }
        }
    }

    /**
     * Chooses one of four DBMateriais queries by opFilter, all scoped to the current trip's
     * documento. It then toggles the list and empty-message views and installs a fresh adapter.
     * Example: opFilter 2 runs the reserve query; opFilter 3 or any unknown value runs the
     * delivered query.
     */
    private void atualizarLista(int opFilter) {
        ArrayList<MaterialDestino> listaMaterial;

        if (opFilter == STATUS_TODOS) {
            listaMaterial = new DBMateriais().getMateriaisByViagem(fichaViagem.getDocumento());
        } else if (opFilter == STATUS_PENDENTE) {
            listaMaterial = new DBMateriais().getMateriaisByViagemAndStatusPendente(fichaViagem.getDocumento());
        } else if (opFilter == STATUS_RESERVA) {
            listaMaterial = new DBMateriais().getMateriaisByViagemAndStatusReserva(fichaViagem.getDocumento());
        } else {
            listaMaterial = new DBMateriais().getMateriaisByViagemAndStatusEntregue(fichaViagem.getDocumento());
        }

        // A null result and an empty list are handled alike. The destination map is built only
        // when there is something to show.
        boolean empty = listaMaterial == null || listaMaterial.size() == 0;
        HashMap<String, String> hashDestino = empty ? null : getHashMapDestinos(listaMaterial);

        // Exactly one of the list and the empty message is visible after each reload.
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        findViewById(R.id.lista_consulta_material_tv_empty).setVisibility(empty ? View.VISIBLE : View.GONE);

        // The adapter is created even when the list is empty or null. getItemCount then returns 0,
        // so the null map is never read.
        MaterialAdapter materialAdapter = new MaterialAdapter(this, listaMaterial, hashDestino);
        recyclerView.setAdapter(materialAdapter);
    }

    /**
     * Resets all four tabs to the white background and dark-blue text, then highlights only the
     * clicked one, so exactly one tab looks selected after each click.
     */
    private final View.OnClickListener onClickListenerOpcao = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            tvOpTodos.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_button_white));
            tvOpTodos.setTextColor(ContextCompat.getColor(getContext(), R.color.azul_escuro));
            tvOpPendente.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_button_white));
            tvOpPendente.setTextColor(ContextCompat.getColor(getContext(), R.color.azul_escuro));
            tvOpReserva.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_button_white));
            tvOpReserva.setTextColor(ContextCompat.getColor(getContext(), R.color.azul_escuro));
            tvOpEntrega.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_button_white));
            tvOpEntrega.setTextColor(ContextCompat.getColor(getContext(), R.color.azul_escuro));

            // The cast holds because this listener is attached only to the four TextView tabs in
            // configTela.
            TextView viewSel = ((TextView) v);
            viewSel.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_button_blue));
            viewSel.setTextColor(ContextCompat.getColor(getContext(), R.color.amarelo_1));

            // The reload happens after the restyle. A view whose id matches no case keeps the new
            // highlight but triggers no query.
            switch (v.getId()) {
                case R.id.lista_consulta_material_tv_op_todos:
                    atualizarLista(STATUS_TODOS);
                    break;
                case R.id.lista_consulta_material_tv_op_pendente:
                    atualizarLista(STATUS_PENDENTE);
                    break;
                case R.id.lista_consulta_material_tv_op_reserva:
                    atualizarLista(STATUS_RESERVA);
                    break;
                case R.id.lista_consulta_material_tv_op_entrega:
                    atualizarLista(STATUS_ENTREGUE);
                    break;
            }

        }
    };

    /**
     * Runs one destinations query for the trip and creates one TabDestino for the whole list. It
     * then adds labels for both the collection and the delivery destination of each material.
     * Null, blank or "0" documentos are skipped, so they never get a label. Example: materials
     * with docuDestCole "5" and docuDestEntr "0" add only the key "5".
     */
    private HashMap<String, String> getHashMapDestinos(ArrayList<MaterialDestino> listaMaterial) {
        HashMap<String, String> hashMapDestinos = new HashMap<String, String>();

        ArrayList<FichaDestino> listaDestinos = new DBDestinos().getDestinosByViagem(fichaViagem.getDocumento());
        TabDestino tabDestino = new TabDestino();

        for (MaterialDestino materialDestino : listaMaterial) {
            if (materialDestino.getDocuDestCole() != null
                    && materialDestino.getDocuDestCole().trim().length() > 0
                    && !materialDestino.getDocuDestCole().equalsIgnoreCase("0")) {
                insertDestinoHashMap(hashMapDestinos, listaDestinos, tabDestino,
                        materialDestino.getDocuDestCole());
            }
            if (materialDestino.getDocuDestEntr() != null
                    && materialDestino.getDocuDestEntr().trim().length() > 0
                    && !materialDestino.getDocuDestEntr().equalsIgnoreCase("0")) {
                insertDestinoHashMap(hashMapDestinos, listaDestinos, tabDestino,
                        materialDestino.getDocuDestEntr());
            }
        }

        return hashMapDestinos;
    }

    /**
     * Holds the material list and destination map for the current filter. A new instance replaces
     * the old one on every atualizarLista call.
     */
    private class MaterialAdapter extends RecyclerView.Adapter<ViewHolderMaterial> {
        private final Context ctx;
        private final ArrayList<MaterialDestino> listaMaterial;
        private final HashMap<String, String> hashMapDestinos;
        /**
         * One DBFoto, built with an online configuration, is shared by all photo lookups of this
         * adapter.
         */
        private DBFoto dbFoto;

        private MaterialAdapter(Context ctx, ArrayList<MaterialDestino> listaMaterial,
                                HashMap<String, String> hashMapDestinos) {
            this.ctx = ctx;
            this.listaMaterial = listaMaterial;
            this.hashMapDestinos = hashMapDestinos;
            this.dbFoto = new DBFoto(new ConfiguracaoOnlineLP());
        }


        @Override
        public ViewHolderMaterial onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ctx).inflate(R.layout.item_lista_consulta_material, parent, false);
            return new ViewHolderMaterial(view);
        }

        /**
         * Returns null for null or blank ids, or when the map has no label for the id. onBind
         * shows null as "-".
         */
        private String getDescricaoDestino(String idDestino) {
            if (idDestino != null && idDestino.trim().length() > 0) {
                return hashMapDestinos.get(idDestino);
            }

            return null;
        }

        /**
         * A documento that is not a number, or any failure in getFotos, yields an empty list, so
         * the row shows no photos instead of failing. tipoFoto is ID_FOTO_TIPO_COLETA or
         * ID_FOTO_TIPO_ENTREGA.
         */
        private ArrayList<Foto> getListaFoto(DBFoto dbFoto, String documento, int tipoFoto) {
            try {
                long idDocumento = Long.parseLong(documento);
                return dbFoto.getFotos(ctx, Global.FICHA_MATERIAL_VIAGEM, idDocumento, tipoFoto);
            } catch (Exception e) {
                return new ArrayList<>();
            }
        }

        /**
         * Photos are fetched from DBFoto on every bind, twice per row (collection and delivery),
         * so scrolling a row back into view queries again. Both lookups use the material's own
         * documento, not the destination documentos.
         */
        @Override
        public void onBindViewHolder(ViewHolderMaterial holder, int position) {
            MaterialDestino materialDestino = listaMaterial.get(position);
            String destinoColeta = getDescricaoDestino(materialDestino.getDocuDestCole());
            String destinoEntrega = getDescricaoDestino(materialDestino.getDocuDestEntr());

            ArrayList<Foto> listaFotoColeta = getListaFoto(dbFoto, materialDestino.getDocumento(), LPConstants.ID_FOTO_TIPO_COLETA);
            ArrayList<Foto> listaFotoEntrega = getListaFoto(dbFoto, materialDestino.getDocumento(), LPConstants.ID_FOTO_TIPO_ENTREGA);

            /** Define lista no material, para facilitar exibir a quantidade de fotos. **/
            materialDestino.setFotosColeta(listaFotoColeta);
            // The lists are stored on the shared MaterialDestino, so dialogFotos.getOpcoes later
            // reads the counts from this bind without querying again.
            materialDestino.setFotosEntrega(listaFotoEntrega);

            // A failure while filling the row is shown through dialogErro instead of ending the
            // bind with an exception.
            try {
                holder.onBind(ctx, materialDestino, destinoColeta, destinoEntrega);
            } catch (Exception e) {
                dialogErro(e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return listaMaterial == null ? 0 : listaMaterial.size();
        }
    }

    /**
     * Caches the row's views once per inflated layout. Its click handlers are reassigned on every
     * bind, so they always refer to the current material.
     */
    private class ViewHolderMaterial extends RecyclerView.ViewHolder {

        private final TextView tvMateID, tvMateDesc, tvDestCole, tvDestEntr, tvStatus, tvQtdFoto, tvQtdDocu, tvObs;
        private final TextView lbDestEntr;
        private final TableRow rowEntrega;
        private final LinearLayout llOpcoesFotos, llOpcoesDocu;

        private ViewHolderMaterial(View view) {
            super(view);
            tvMateID = view.findViewById(R.id.item_consulta_material_tv_mate_id);
            tvMateDesc = view.findViewById(R.id.item_consulta_material_tv_mate_desc);
            tvDestCole = view.findViewById(R.id.item_consulta_material_tv_dest_cole);
            tvDestEntr = view.findViewById(R.id.item_consulta_material_tv_dest_entr);
            tvStatus = view.findViewById(R.id.item_consulta_material_tv_status);
            tvQtdFoto = view.findViewById(R.id.item_consulta_material_tv_qtd_foto);
            tvQtdDocu = view.findViewById(R.id.item_consulta_material_tv_qtd_docu);
            tvObs = view.findViewById(R.id.item_consulta_material_tv_obs);

            lbDestEntr = view.findViewById(R.id.item_consulta_material_lb_dest_entr);
            rowEntrega = view.findViewById(R.id.item_consulta_material_row_entrega);

            llOpcoesFotos = view.findViewById(R.id.item_consulta_material_ll_opcoes_fotos);
            llOpcoesDocu = view.findViewById(R.id.item_consulta_material_ll_opcoes_docu);
        }

        /**
         * Fills one row. Null descriptions and empty observations become "-" and their views are
         * hidden. The status is then derived from the material's status and its delivery
         * destination.
         */
        private void onBind(Context ctx, MaterialDestino materialDestino, String destinoColeta, String destinoEntrega) {
            this.tvMateID.setText(materialDestino.getCodiMate());
            String obs = materialDestino.getObsCole();
            // TextUtils.isEmpty treats null and "" alike, so either hides the observation line.
            tvObs.setText(TextUtils.isEmpty(obs) ? "-" : obs);
            tvObs.setVisibility(TextUtils.isEmpty(obs) ? View.GONE : View.VISIBLE);

            this.tvMateDesc.setText(materialDestino.getDescMaterial() == null ?
                    "-" : materialDestino.getDescMaterial());
            tvMateDesc.setVisibility(materialDestino.getDescMaterial() == null ?
                    View.GONE : View.VISIBLE);

            this.tvDestCole.setText(destinoColeta == null ? "-" : destinoColeta);
            this.tvDestEntr.setText(destinoEntrega == null ? "-" : destinoEntrega);

            // True only when docuDestEntr parses to an integer above zero. Example: "15" gives
            // true, while "0", blank or "abc" give false, because the parse exception is caught.
            boolean exibirEntrega;
            try {
                exibirEntrega = materialDestino.getDocuDestEntr() != null
                        && Integer.parseInt(materialDestino.getDocuDestEntr()) > 0;
            } catch (Exception e) {
                exibirEntrega = false;
            }

            String sLbEntr;
            String sStatus;
            int colorStatus;

            // The delivered status wins even when exibirEntrega is false. Otherwise, a material
            // with no valid delivery destination is pending, and one with a delivery destination
            // is reserved. Example: status not delivered with docuDestEntr "15" shows the reserve
            // text in dark blue.
            if (materialDestino.getStatus().equalsIgnoreCase(DBMateriais.STATUS_ENTREGUE)) {
                sLbEntr = ctx.getString(R.string.ENTREGA_);
                sStatus = ctx.getString(R.string.ENTREGUE);
                colorStatus = getResources().getColor(R.color.verde_escuro_2);
            } else if (!exibirEntrega) {
                sStatus = ctx.getString(R.string.PENDENTE);
                sLbEntr = "-";
                colorStatus = getResources().getColor(R.color.vermelho_1);
            } else {
                sLbEntr = ctx.getString(R.string.RESERVA_);
                sStatus = ctx.getString(R.string.RESERVA);
                colorStatus = getResources().getColor(R.color.azul_escuro);
            }

            lbDestEntr.setText(sLbEntr);
            // The delivery row follows exibirEntrega alone, so a delivered material without a
            // valid delivery destination hides that row even though its label was set.
            rowEntrega.setVisibility(exibirEntrega ? View.VISIBLE : View.GONE);
            tvStatus.setText(sStatus);
            tvStatus.setTextColor(colorStatus);

            /** QUANTIDADE DE FOTOS JA ADICIONADAS **/
            int qtdFotoColeta =
                    materialDestino.getFotosColeta() == null ?
                            0 : materialDestino.getFotosColeta().size();
            int qtdFotoEntrega =
                    materialDestino.getFotosEntrega() == null ?
                            0 : materialDestino.getFotosEntrega().size();
            // Example: 2 collection photos and 1 delivery photo give 3, and the @QTD@ placeholder
            // becomes "3". A total of 0 shows "-".
            int qtdFoto = qtdFotoColeta + qtdFotoEntrega;
            String textoQtdFoto = getString(R.string.QTD_FOTO).replace("@QTD@",
                    (qtdFoto == 0 ? "-" : String.valueOf(qtdFoto)));
            tvQtdFoto.setText(textoQtdFoto);


            /** QUANTIDADE DE DOCUMENTOS JA ADICIONADOS **/
            int qtdDocu = materialDestino.getListaDocumentoMaterial().size();
            // Same placeholder rule as the photo count: 0 documents show "-".
            String textoQtdDocu = getString(R.string.QTD_FOTO).replace("@QTD@",
                    (qtdDocu == 0 ? "-" : String.valueOf(qtdDocu)));
            tvQtdDocu.setText(textoQtdDocu);


            /** Clique em fotos **/
            this.llOpcoesFotos.setOnClickListener(view -> exibirMenuOpcaoForList(materialDestino,
                    dialogFotos));

            /** Clique em documentos **/
            this.llOpcoesDocu.setOnClickListener(view -> {
                // qtdDocu is captured at bind time, so the check in consultarTipoDocu uses the
                // count shown in the row.
                consultarTipoDocu(materialDestino, qtdDocu);
            });
        }

        /**
         * One menu per ViewHolder. Its labels are built once from string resources, each joining a
         * photo-type label with the count template.
         */
        DialogMenuOpcaoForList dialogFotos = new DialogMenuOpcaoForList() {
            final String opColeta = getString(R.string.FOTOS_COLETA);
            final String opEntrega = getString(R.string.FOTOS_ENTREGA);
            final String qtdCol = opColeta + " " + getString(R.string.QTD_FOTO);
            final String qtdEnt = opEntrega + " " + getString(R.string.QTD_FOTO);

            @Override
            public ArrayList<String> getOpcoes(Object objeto) {
                MaterialDestino md = (MaterialDestino) objeto;
                int qtdFotoColeta = md.getFotosColeta() == null ?
                        0 : md.getFotosColeta().size();
                int qtdFotoEntrega = md.getFotosEntrega() == null ?
                        0 : md.getFotosEntrega().size();

                ArrayList<String> listaOpcoes = new ArrayList<>();
                listaOpcoes.add(qtdCol.replace("@QTD@", String.valueOf(qtdFotoColeta)));
                listaOpcoes.add(qtdEnt.replace("@QTD@", String.valueOf(qtdFotoEntrega)));

                return listaOpcoes;
            }

            @Override
            public void onResult(Object objeto, String valor) {
                int tipoFoto = valor.contains(opColeta) ? LPConstants.ID_FOTO_TIPO_COLETA :
                        valor.contains(opEntrega) ? LPConstants.ID_FOTO_TIPO_ENTREGA : 0;
                consultarFoto((MaterialDestino) objeto, tipoFoto);
            }
        };

        /**
         * The material documento must parse as an int, or parseInt throws before the photo screen
         * opens. Any type other than collection, including 0, is labelled as delivery.
         */
        public void consultarFoto(MaterialDestino materialDestino, int tipoFoto) {
            int idMaterialDestino = Integer.parseInt(materialDestino.getDocumento());

            String descTipoFoto = tipoFoto == LPConstants.ID_FOTO_TIPO_COLETA ? getString(R.string.COLETA) : getString(R.string.ENTREGA);
            ConfiguracaoOnlineLP configuracaoOnline = new ConfiguracaoOnlineLP();

            DadosFotoConsulta dadosFotoConsulta =
                    new DadosFotoConsulta(
                            Global.FICHA_MATERIAL_VIAGEM,
                            idMaterialDestino, tipoFoto,
                            descTipoFoto, configuracaoOnline);

            Context context = ListaConsultaMaterial.this.getContext();
            Intent intent = new Intent(context, ConsultaFoto.class);
            // ConsultaFoto reads the query parameters from the DADOS_FOTO_CONSULTA extra.
            intent.putExtra("DADOS_FOTO_CONSULTA", dadosFotoConsulta);
            startActivity(intent);
        }

        /**
         * When the row showed no documents, an alert is shown and no screen opens. Otherwise the
         * material documento is sent as EXTRA_ID_DESTINO, together with EXTRA_IS_CONSULTA_DOCU set
         * to true.
         */
        private void consultarTipoDocu(MaterialDestino materialDestino, int qtdDocu) {
            if (qtdDocu == 0) {
                dialogAlerta(getString(R.string.MATE_NAO_POSSUI_DOCU));
                return;
            }

            Intent intent = new Intent(getContext(), TelaListaTipoDocuMaterial.class);
            intent.putExtra("EXTRA_ID_DESTINO", materialDestino.getDocumento());
            intent.putExtra("EXTRA_IS_CONSULTA_DOCU", true);
            startActivity(intent);
        }

    }

    /**
     * Back simply finishes the activity, with no extra handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The save hooks from BaseFieldsAux do nothing here, since this screen only queries and
     * displays data.
     */
    @Override
    protected void tratamentoBtGravar() {

    }

    @Override
    protected void tratamentoBtGravarFicha() {

    }

}
