/*
 * Activity that lists the destinations already recorded for one trip, chosen by the id passed in
 * the EXTRA_ID_VIAGEM intent extra. onCreate first loads the trip and closes the screen on
 * failure, and only then fills the trip header and builds the list, because both steps read
 * fichaViagem. atualizarLista loads the recorded destinations and resolves each distinct
 * destination code to a label once. DestinosAdapter pairs each row with its label, and
 * ViewHolderDestino turns type, dates, readings and status into display text and colour.
 */
package br.com.selsaren.LP.gui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.selsaren.LP.R;
import br.com.selsaren.LP.database.DBDestinos;
import br.com.selsaren.LP.database.DBViagem;
import br.com.selsaren.LP.model.FichaDestino;
import br.com.selsaren.LP.model.FichaViagem;
import br.com.selsaren.LP.table.TabDestino;
import br.com.selsaren.model.BaseFieldsAux;
import br.com.selsaren.util.Decimal;
import br.com.selsaren.util.EdgeToEdgeUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * fichaViagem is set only by validacaoInicial and is read afterwards by configTela and
 * atualizarLista.
 */
public class ListaConsultaApontamento extends BaseFieldsAux {

//*****************************************************************************************************************************************************
//******************************************************** VARIAVEIS **********************************************************************************
//*****************************************************************************************************************************************************

    private FichaViagem fichaViagem;

//*****************************************************************************************************************************************************
//***********************************************************VIEW HOLDER*******************************************************************************
//*****************************************************************************************************************************************************

    private class ViewHolderDestino extends RecyclerView.ViewHolder {
        private final TextView tvDestDesc;
        private final TextView tvItem;
        private final TextView tvTipo;
        private final TextView tvDataInic;
        private final TextView tvDataFina;
        private final TextView tvMedi;
        private final TextView tvStatus;

        private ViewHolderDestino(View itemView){
            super(itemView);
            tvDestDesc = itemView.findViewById(R.id.item_consulta_apontamento_tv_dest_desc);
            tvItem = itemView.findViewById(R.id.item_consulta_apontamento_tv_item);
            tvTipo = itemView.findViewById(R.id.item_consulta_apontamento_tv_tipo);
            tvDataInic = itemView.findViewById(R.id.item_consulta_apontamento_tv_data_inic);
            tvDataFina = itemView.findViewById(R.id.item_consulta_apontamento_tv_data_fina);
            tvMedi = itemView.findViewById(R.id.item_consulta_apontamento_tv_medi);
            tvStatus = itemView.findViewById(R.id.item_consulta_apontamento_tv_status);

        }

        /**
         * destDesc is the ready label from getHashMapDestinos; it is null when the destination
         * code was null, and "-" is shown instead.
         */
        private void onBind(Context ctx, FichaDestino fichaDestino, String destDesc){
            tvDestDesc.setText(destDesc == null ? "-" : destDesc);
            tvItem.setText(fichaDestino.getSismaItemViagem());

            // A type matching none of the four constants, compared ignoring case, stays "-".
            String tipo = "-";
            if(fichaDestino.getTipo().equalsIgnoreCase(DBDestinos.TIPO_COLETA)){
                tipo = ctx.getString(R.string.COLETA);
            }else if(fichaDestino.getTipo().equalsIgnoreCase(DBDestinos.TIPO_ENTREGA)){
                tipo = ctx.getString(R.string.ENTREGA);
            }else if(fichaDestino.getTipo().equalsIgnoreCase(DBDestinos.TIPO_DESLOCAMENTO)){
                tipo = ctx.getString(R.string.DESLOCAMENTO);
            }else if(fichaDestino.getTipo().equalsIgnoreCase(DBDestinos.TIPO_ENTR_COLE)){
                tipo = ctx.getString(R.string.ENTREGA_COLETA);
            }
            tvTipo.setText(tipo);

            // Only the date is checked for null; the hour is appended as is.
            String dataInic = "-";
            if(fichaDestino.getDataInic() != null) {
                dataInic = fichaDestino.getDataInic() + " " + fichaDestino.getHoraInic();
            }

            String dataFina = "-";
            if(fichaDestino.getDataFina() != null) {
                dataFina = fichaDestino.getDataFina() + " " + fichaDestino.getHoraFina();
            }
            tvDataInic.setText(dataInic);
            tvDataFina.setText(dataFina);

            // Commas from the formatter become dots, so a start formatted as "10,5" and an end as
            // "12,0" show as "10.5  -  12.0". With no end only the start is shown, and with no
            // start but an end the text is "-  -  12.0".
            String medi = fichaDestino.getMedicaoInicial() != null ? Decimal.formatDouble(fichaDestino.getMedicaoInicial(), 1).replace(",", ".") : "-";
            String medf = fichaDestino.getMedicaoFinal() == null ? null : Decimal.formatDouble(fichaDestino.getMedicaoFinal(), 1).replace(",", ".");
            medi += medf == null ? "" : "  -  " + medf;
            tvMedi.setText(medi);

            // Finished is red, in progress is green, and the three waiting states share light
            // blue. Any other status keeps the text "-" on white. getResources here belongs to the
            // enclosing activity.
            int cor;
            String status = "-";
            if(fichaDestino.getStatus().equalsIgnoreCase(DBDestinos.STATUS_FINALIZADO)){
                status = ctx.getString(R.string.STATUS_DESTINO_FINALIZADO);
                cor = getResources().getColor(R.color.vermelho_1);
            }else if(fichaDestino.getStatus().equalsIgnoreCase(DBDestinos.STATUS_EM_PROGRESSO)){
                status = ctx.getString(R.string.STATUS_DESTINO_PROGRESSO);
                cor = getResources().getColor(R.color.verde);
            }else if(fichaDestino.getStatus().equalsIgnoreCase(DBDestinos.STATUS_AGUARDANDO_COLETA)){
                status = ctx.getString(R.string.STATUS_DESTINO_AGUARDA_COLETA);
                cor = getResources().getColor(R.color.azul_claro_2);
            }else if(fichaDestino.getStatus().equalsIgnoreCase(DBDestinos.STATUS_AGUARDANDO_ENTREGA)){
                status = ctx.getString(R.string.STATUS_DESTINO_AGUARDA_ENTREGA);
                cor = getResources().getColor(R.color.azul_claro_2);
            }else if(fichaDestino.getStatus().equalsIgnoreCase(DBDestinos.STATUS_AGUARDANDO_ENTREGA_COLETA)){
                status = ctx.getString(R.string.STATUS_DESTINO_AGUARDA_ENTREGA_COLETA);
                cor = getResources().getColor(R.color.azul_claro_2);
            }else{
                cor = getResources().getColor(R.color.branco);
            }
            tvStatus.setText(status);
            tvStatus.setTextColor(cor);
        }
    }

//*****************************************************************************************************************************************************
//***********************************************************ADAPTERS**********************************************************************************
//*****************************************************************************************************************************************************

    private class DestinosAdapter extends RecyclerView.Adapter<ViewHolderDestino> {
        /**
         * The list and the map are kept as passed, not copied. The map is null only when the list
         * is null or empty, and then no row is ever bound.
         */
        private final Context ctx;
        private final ArrayList<FichaDestino> listaDestinos;
        private final HashMap<String, String> hashMapDestinos;

        private DestinosAdapter(Context ctx, ArrayList<FichaDestino> listaDestinos, HashMap<String, String> hashMapDestinos) {
            this.ctx = ctx;
            this.listaDestinos = listaDestinos;
            this.hashMapDestinos = hashMapDestinos;
        }

        @Override
        public ViewHolderDestino onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolderDestino(LayoutInflater.from(ctx).inflate(R.layout.item_lista_consulta_apontamento, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolderDestino viewHolderDestino, int position){
            // Codes that getHashMapDestinos skipped, including a null code, give a null label
            // here, which onBind shows as "-".
            FichaDestino fichaDestino = listaDestinos.get(position);
            String destDesc = hashMapDestinos.get(fichaDestino.getCodidest());
            // Any exception while filling a row is shown in an error dialog instead of ending the
            // activity, and that row is left partly filled.
            try{
                viewHolderDestino.onBind(ctx, fichaDestino, destDesc);
            }catch (Exception e){
                dialogErro(e.getMessage());
            }

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return listaDestinos == null ? 0 : listaDestinos.size();
        }

    }

//*****************************************************************************************************************************************************
//************************************************************METODOS**********************************************************************************
//*****************************************************************************************************************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Edge-to-Edge: desabilita o reservado automático do framework nessa Activity
        EdgeToEdgeUtil.setDecorFitsSystemWindows(getWindow());
        // The layout must be set before applyEdgeToEdge and every later findViewById, since they
        // look up views in it.
        setContentView(R.layout.lista_consulta_apontamento);
        // Edge-to-Edge: aplica no root e no container de conteúdo
        EdgeToEdgeUtil.applyEdgeToEdge(findViewById(R.id.root_container), findViewById(R.id.content_container));

        // When the trip cannot be loaded, the screen closes with the error message, and the return
        // keeps configTela and atualizarLista from reading a null fichaViagem.
        try{
            validacaoInicial();
        }catch (Exception e){
            e.printStackTrace();
            erroFecharActivity(e.getMessage());
            return;
        }
        configTela();
        atualizarLista();
    }

    private void validacaoInicial() throws Exception{
        // A missing intent, missing extras or an empty extras bundle all count as bad parameters.
        boolean erro = getIntent() == null || getIntent().getExtras() == null || getIntent().getExtras().size() == 0;
        if(!erro){
            // Recupera a ficha da viagem por meio da ID da viagem
            String idViagem = getIntent().getExtras().getString("EXTRA_ID_VIAGEM");
            // The extra is read as a String; if it is absent, idViagem is null and the lookup
            // decides the result.
            fichaViagem = new DBViagem().getViagemByID(idViagem);
            erro = fichaViagem == null;
        }

        // Both failure paths raise the same generic parameter error, which onCreate passes on to
        // erroFecharActivity.
        if(erro){
            throw new Exception(getString(R.string.G_ERRO_PARAMETROS));
        }
    }

    private void configTela(){
        // The trip header is filled by the shared include, using the trip loaded in
        // validacaoInicial.
        setActionBar(R.string.app_titulo, R.string.CONSULTA_APONTAMENTOS);
        (new IncludeInformacaoViagem()).init(getActivity(), fichaViagem);
    }

    private void atualizarLista() {
        // Destinations are looked up by the trip's document, not by the id received in the intent.
        ArrayList<FichaDestino> listaDestinos = (new DBDestinos()).getDestinosApontadosByViagem(fichaViagem.getDocumento());
        boolean listaVazia = listaDestinos == null || listaDestinos.size() == 0;

        // Labels are built only when there are rows, which skips the TabDestino work for an empty
        // trip.
        HashMap<String, String> hashMapDestinos = listaVazia ? null : getHashMapDestinos(listaDestinos);

        RecyclerView rvResultado = findViewById(R.id.lista_consulta_apontamento_recyclerview);
        // The list and the empty-state text are mutually exclusive, so exactly one of them is
        // visible.
        rvResultado.setVisibility(listaVazia ? View.GONE : View.VISIBLE);

        findViewById(R.id.lista_consulta_apontamento_tv_empty).setVisibility(listaVazia ? View.VISIBLE : View.GONE);

        // The adapter is attached even when the list is empty; it then reports zero rows.
        DestinosAdapter adapter = new DestinosAdapter(this, listaDestinos, hashMapDestinos);
        rvResultado.setLayoutManager(new LinearLayoutManager(this));
        rvResultado.setHasFixedSize(true);
        rvResultado.setAdapter(adapter);
    }

    /**
     * Builds one label per distinct destination code, so each code is looked up in TabDestino only
     * once however many rows share it. Destinations with a null code are skipped. The label is the
     * code, a dash, and the description, or "-" when TabDestino has none, e.g. code 015 with no
     * description gives "015 - -".
     */
    private HashMap<String, String> getHashMapDestinos(ArrayList<FichaDestino> listaDestinos){
        HashMap<String, String> hashMap = new HashMap<>();
        TabDestino tabDestino = new TabDestino();
        for(FichaDestino fichaDestino:listaDestinos){
            if(fichaDestino.getCodidest() == null || hashMap.containsKey(fichaDestino.getCodidest())) {
                continue;
            }
            String destDesc = tabDestino.getDescricao(fichaDestino.getCodidest());
            destDesc = fichaDestino.getCodidest() + " - " + (destDesc == null ? "-" : destDesc);
            hashMap.put(fichaDestino.getCodidest(), destDesc);
        }
        return hashMap;
    }

//*****************************************************************************************************************************************************
//***********************************************************LISTENERS*********************************************************************************
//*****************************************************************************************************************************************************

    @Override
    protected void tratamentoBtGravarFicha() {

    }

    @Override
    protected void tratamentoBtGravar() {

    }




    /**
     * Back always closes this screen directly, with nothing saved or confirmed first.
     */
    @Override
    public void onBackPressed() {
        this.finish();
    }
}
